package com.welratia.cardiydealer.model.result;

import com.welratia.cardiydealer.model.CouponOrder;

/**
 * Server reply whose results is one CouponOrder (null when error is not 0).
 */
public class CouponOrderResult extends BaseResult {

    private CouponOrder results;

    public CouponOrderResult() {
    }

    public CouponOrder getResults() {
        return results;
    }

    public void setResults(CouponOrder results) {
        this.results = results;
    }
}
