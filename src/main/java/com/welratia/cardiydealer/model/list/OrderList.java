package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Order;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Order (a mutable list; callers sort and add to it).
 */
public class OrderList extends BaseResult {

    private List<Order> results;

    public OrderList() {
    }

    public List<Order> getResults() {
        return results;
    }

    public void setResults(List<Order> results) {
        this.results = results;
    }
}
