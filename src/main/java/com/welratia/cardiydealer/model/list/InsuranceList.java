package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Insurance;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Insurance (a mutable list; callers sort and add to it).
 */
public class InsuranceList extends BaseResult {

    private List<Insurance> results;

    public InsuranceList() {
    }

    public List<Insurance> getResults() {
        return results;
    }

    public void setResults(List<Insurance> results) {
        this.results = results;
    }
}
