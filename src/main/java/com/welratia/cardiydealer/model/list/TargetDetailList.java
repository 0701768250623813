package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.TargetDetail;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of TargetDetail (a mutable list; callers sort and add to
 * it).
 */
public class TargetDetailList extends BaseResult {

    private List<TargetDetail> results;

    public TargetDetailList() {
    }

    public List<TargetDetail> getResults() {
        return results;
    }

    public void setResults(List<TargetDetail> results) {
        this.results = results;
    }
}
