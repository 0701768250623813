package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.OrderComment;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of OrderComment (a mutable list; callers sort and add to
 * it).
 */
public class OrderCommentList extends BaseResult {

    private List<OrderComment> results;

    public OrderCommentList() {
    }

    public List<OrderComment> getResults() {
        return results;
    }

    public void setResults(List<OrderComment> results) {
        this.results = results;
    }
}
