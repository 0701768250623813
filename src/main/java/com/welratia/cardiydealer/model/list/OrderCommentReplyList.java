package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.OrderCommentReply;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of OrderCommentReply (a mutable list; callers sort and add
 * to it).
 */
public class OrderCommentReplyList extends BaseResult {

    private List<OrderCommentReply> results;

    public OrderCommentReplyList() {
    }

    public List<OrderCommentReply> getResults() {
        return results;
    }

    public void setResults(List<OrderCommentReply> results) {
        this.results = results;
    }
}
