package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Goods (a mutable list; callers sort and add to it).
 */
public class GoodsList extends BaseResult {

    private List<Goods> results;

    public GoodsList() {
    }

    public List<Goods> getResults() {
        return results;
    }

    public void setResults(List<Goods> results) {
        this.results = results;
    }
}
