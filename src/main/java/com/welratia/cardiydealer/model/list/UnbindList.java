package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Unbind;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Unbind (a mutable list; callers sort and add to it).
 */
public class UnbindList extends BaseResult {

    private List<Unbind> results;

    public UnbindList() {
    }

    public List<Unbind> getResults() {
        return results;
    }

    public void setResults(List<Unbind> results) {
        this.results = results;
    }
}
