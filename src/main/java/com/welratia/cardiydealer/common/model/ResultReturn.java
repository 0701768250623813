package com.welratia.cardiydealer.common.model;

/** The answer of an upload (file/upload_image.jsp). Gson binds the fields by their JSON names. */
public class ResultReturn extends JsonParcelable {

    private String error;
    private String url;

    public ResultReturn() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static final Creator<ResultReturn> CREATOR = creator(ResultReturn.class);
}
