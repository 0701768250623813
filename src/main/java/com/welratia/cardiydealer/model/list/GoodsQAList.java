package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.GoodsQA;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of GoodsQA (a mutable list; callers sort and add to it).
 */
public class GoodsQAList extends BaseResult {

    private List<GoodsQA> results;

    public GoodsQAList() {
    }

    public List<GoodsQA> getResults() {
        return results;
    }

    public void setResults(List<GoodsQA> results) {
        this.results = results;
    }
}
