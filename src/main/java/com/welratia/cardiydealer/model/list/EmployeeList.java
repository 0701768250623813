package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Employee (a mutable list; callers sort and add to it).
 */
public class EmployeeList extends BaseResult {

    private List<Employee> results;

    public EmployeeList() {
    }

    public List<Employee> getResults() {
        return results;
    }

    public void setResults(List<Employee> results) {
        this.results = results;
    }
}
