package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.UserGroup;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of UserGroup (a mutable list; callers sort and add to it).
 */
public class UserGroupList extends BaseResult {

    private List<UserGroup> results;

    public UserGroupList() {
    }

    public List<UserGroup> getResults() {
        return results;
    }

    public void setResults(List<UserGroup> results) {
        this.results = results;
    }
}
