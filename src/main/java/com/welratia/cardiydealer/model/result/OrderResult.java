package com.welratia.cardiydealer.model.result;

import com.welratia.cardiydealer.model.Order;

/**
 * Server reply whose results is one Order (null when error is not 0).
 */
public class OrderResult extends BaseResult {

    private Order results;

    public OrderResult() {
    }

    public Order getResults() {
        return results;
    }

    public void setResults(Order results) {
        this.results = results;
    }
}
