package com.welratia.cardiydealer.model.result;

import com.welratia.cardiydealer.model.Employee;

/**
 * Server reply whose results is one Employee (null when error is not 0).
 */
public class EmployeeResult extends BaseResult {

    private Employee results;

    public EmployeeResult() {
    }

    public Employee getResults() {
        return results;
    }

    public void setResults(Employee results) {
        this.results = results;
    }
}
