package com.welratia.cardiydealer.model.result;

import com.welratia.cardiydealer.model.UserGroup;

/**
 * Server reply whose results is one UserGroup (null when error is not 0).
 */
public class UserGroupResult extends BaseResult {

    private UserGroup results;

    public UserGroupResult() {
    }

    public UserGroup getResults() {
        return results;
    }

    public void setResults(UserGroup results) {
        this.results = results;
    }
}
