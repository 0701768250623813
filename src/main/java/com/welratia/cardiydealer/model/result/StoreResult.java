package com.welratia.cardiydealer.model.result;

import com.welratia.cardiydealer.model.Store;

/**
 * Server reply whose results is one Store (null when error is not 0).
 */
public class StoreResult extends BaseResult {

    private Store results;

    public StoreResult() {
    }

    public Store getResults() {
        return results;
    }

    public void setResults(Store results) {
        this.results = results;
    }
}
