package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.Article;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of Article (a mutable list; callers sort and add to it).
 */
public class ArticleList extends BaseResult {

    private List<Article> results;

    public ArticleList() {
    }

    public List<Article> getResults() {
        return results;
    }

    public void setResults(List<Article> results) {
        this.results = results;
    }
}
