package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Banner;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Banner (a mutable list; callers sort and add to it).
 */
public class BannerList extends BaseResult {

    private List<Banner> results;

    public BannerList() {
    }

    public List<Banner> getResults() {
        return results;
    }

    public void setResults(List<Banner> results) {
        this.results = results;
    }
}
