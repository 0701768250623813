package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Activity;
import com.welratia.cardiydealer.model.result.BaseResult;

import java.util.List;

/**
 * Reply of store/activity/getlist: error, message and one page of store activities.
 */
public class ActivityList extends BaseResult {

    private List<Activity> results;

    public List<Activity> getResults() {
        return results;
    }

    public void setResults(List<Activity> results) {
        this.results = results;
    }
}
