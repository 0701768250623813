/*
 * Mutable bean holding one question, its answer and a creation time, all as strings set through
 * plain accessors.
 */
package com.welratia.cardiydealer.model;

/**
 * Question and answer about a kind of goods.
 */
public class GoodsQA {

    private int id;
    private String question;
    /**
     * Null on a new instance until setAnswer is called, so a reader may meet a question with no
     * answer.
     */
    private String answer;
    /**
     * Kept as raw text, not parsed into a date type.
     */
    private String createtime;

    public GoodsQA() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
