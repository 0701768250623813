package com.welratia.cardiydealer.model.result;

import com.welratia.cardiydealer.model.Goods;

/**
 * Server reply whose results is one Goods (null when error is not 0).
 */
public class GoodsResult extends BaseResult {

    private Goods results;

    public GoodsResult() {
    }

    public Goods getResults() {
        return results;
    }

    public void setResults(Goods results) {
        this.results = results;
    }
}
