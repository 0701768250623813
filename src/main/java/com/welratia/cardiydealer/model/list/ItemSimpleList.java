package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.ItemSimple;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of ItemSimple (a mutable list; callers sort and add to it).
 */
public class ItemSimpleList extends BaseResult {

    private List<ItemSimple> results;

    public ItemSimpleList() {
    }

    public List<ItemSimple> getResults() {
        return results;
    }

    public void setResults(List<ItemSimple> results) {
        this.results = results;
    }
}
