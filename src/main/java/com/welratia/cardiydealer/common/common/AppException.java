package com.welratia.cardiydealer.common.common;

/** A failure of the other version's code, wrapping its cause. */
public class AppException extends Exception {

    public AppException(Throwable cause) {
        super(cause);
    }

    /** A failure to read an XML document. */
    public static AppException xml(Exception e) {
        return new AppException(e);
    }
}
