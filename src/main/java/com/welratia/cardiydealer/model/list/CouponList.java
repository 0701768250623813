package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Coupon;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Coupon (a mutable list; callers sort and add to it).
 */
public class CouponList extends BaseResult {

    private List<Coupon> results;

    public CouponList() {
    }

    public List<Coupon> getResults() {
        return results;
    }

    public void setResults(List<Coupon> results) {
        this.results = results;
    }
}
