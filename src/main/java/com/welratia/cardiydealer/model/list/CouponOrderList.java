package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.CouponOrder;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of CouponOrder (a mutable list; callers sort and add to
 * it).
 */
public class CouponOrderList extends BaseResult {

    private List<CouponOrder> results;

    public CouponOrderList() {
    }

    public List<CouponOrder> getResults() {
        return results;
    }

    public void setResults(List<CouponOrder> results) {
        this.results = results;
    }
}
