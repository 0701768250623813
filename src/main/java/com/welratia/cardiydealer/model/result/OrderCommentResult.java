package com.welratia.cardiydealer.model.result;

import com.welratia.cardiydealer.model.OrderComment;

/**
 * Server reply whose results is one OrderComment (null when error is not 0).
 */
public class OrderCommentResult extends BaseResult {

    private OrderComment results;

    public OrderCommentResult() {
    }

    public OrderComment getResults() {
        return results;
    }

    public void setResults(OrderComment results) {
        this.results = results;
    }
}
