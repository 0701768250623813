package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.TargetSecond;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of TargetSecond (a mutable list; callers sort and add to
 * it).
 */
public class TargetSecondList extends BaseResult {

    private List<TargetSecond> results;

    public TargetSecondList() {
    }

    public List<TargetSecond> getResults() {
        return results;
    }

    public void setResults(List<TargetSecond> results) {
        this.results = results;
    }
}
