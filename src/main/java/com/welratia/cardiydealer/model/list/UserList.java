package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.User;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of User (a mutable list; callers sort and add to it).
 */
public class UserList extends BaseResult {

    private List<User> results;

    public UserList() {
    }

    public List<User> getResults() {
        return results;
    }

    public void setResults(List<User> results) {
        this.results = results;
    }
}
