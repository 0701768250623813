package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Question;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Question (a mutable list; callers sort and add to it).
 */
public class QuestionList extends BaseResult {

    private List<Question> results;

    public QuestionList() {
    }

    public List<Question> getResults() {
        return results;
    }

    public void setResults(List<Question> results) {
        this.results = results;
    }
}
