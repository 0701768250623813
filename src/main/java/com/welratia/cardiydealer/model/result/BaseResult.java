package com.welratia.cardiydealer.model.result;

/**
 * Server reply with no payload: error is 0 when the call succeeded, message says why it did not.
 * The list and result wrappers add their results to these two fields.
 */
public class BaseResult {

    private int error;
    private String message;

    public BaseResult() {
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
