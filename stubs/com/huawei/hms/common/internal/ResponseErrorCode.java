package com.huawei.hms.common.internal;

/**
 * Stand-in for the kit's ResponseErrorCode: the status code, error code and reason of an answer
 * from the services app.
 */
public class ResponseErrorCode {
    private final int statusCode;

    private final int errorCode;

    private final String errorReason;

    public ResponseErrorCode(int statusCode, int errorCode, String errorReason) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
