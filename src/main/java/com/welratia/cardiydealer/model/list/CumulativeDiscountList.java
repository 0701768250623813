package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.CumulativeDiscount;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of CumulativeDiscount (a mutable list; callers sort and add
 * to it).
 */
public class CumulativeDiscountList extends BaseResult {

    private List<CumulativeDiscount> results;

    public CumulativeDiscountList() {
    }

    public List<CumulativeDiscount> getResults() {
        return results;
    }

    public void setResults(List<CumulativeDiscount> results) {
        this.results = results;
    }
}
