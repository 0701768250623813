package com.welratia.cardiydealer.model.result;

import com.welratia.cardiydealer.model.Cash;

/**
 * Server reply whose results is one Cash (null when error is not 0).
 */
public class CashResult extends BaseResult {

    private Cash results;

    public CashResult() {
    }

    public Cash getResults() {
        return results;
    }

    public void setResults(Cash results) {
        this.results = results;
    }
}
