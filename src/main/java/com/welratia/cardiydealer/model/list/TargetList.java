package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Target;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Target (a mutable list; callers sort and add to it).
 */
public class TargetList extends BaseResult {

    private List<Target> results;

    public TargetList() {
    }

    public List<Target> getResults() {
        return results;
    }

    public void setResults(List<Target> results) {
        this.results = results;
    }
}
