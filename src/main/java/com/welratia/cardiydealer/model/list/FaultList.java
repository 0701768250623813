package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Fault;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Fault (a mutable list; callers sort and add to it).
 */
public class FaultList extends BaseResult {

    private List<Fault> results;

    public FaultList() {
    }

    public List<Fault> getResults() {
        return results;
    }

    public void setResults(List<Fault> results) {
        this.results = results;
    }
}
