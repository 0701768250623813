package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.CashRecord;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of CashRecord (a mutable list; callers sort and add to it).
 */
public class CashRecordList extends BaseResult {

    private List<CashRecord> results;

    public CashRecordList() {
    }

    public List<CashRecord> getResults() {
        return results;
    }

    public void setResults(List<CashRecord> results) {
        this.results = results;
    }
}
