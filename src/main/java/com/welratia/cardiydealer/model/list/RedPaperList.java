package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.RedPaper;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of RedPaper (a mutable list; callers sort and add to it).
 */
public class RedPaperList extends BaseResult {

    private List<RedPaper> results;

    public RedPaperList() {
    }

    public List<RedPaper> getResults() {
        return results;
    }

    public void setResults(List<RedPaper> results) {
        this.results = results;
    }
}
