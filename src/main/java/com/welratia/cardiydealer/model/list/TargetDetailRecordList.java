package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.TargetDetailRecord;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of TargetDetailRecord (a mutable list; callers sort and add
 * to it).
 */
public class TargetDetailRecordList extends BaseResult {

    private List<TargetDetailRecord> results;

    public TargetDetailRecordList() {
    }

    public List<TargetDetailRecord> getResults() {
        return results;
    }

    public void setResults(List<TargetDetailRecord> results) {
        this.results = results;
    }
}
