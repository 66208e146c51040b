package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in for the kit's ApiException: an exception that carries a Status.
 */
public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
