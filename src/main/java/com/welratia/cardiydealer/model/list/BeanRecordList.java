package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.BeanRecord;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of BeanRecord (a mutable list; callers sort and add to it).
 */
public class BeanRecordList extends BaseResult {

    private List<BeanRecord> results;

    public BeanRecordList() {
    }

    public List<BeanRecord> getResults() {
        return results;
    }

    public void setResults(List<BeanRecord> results) {
        this.results = results;
    }
}
