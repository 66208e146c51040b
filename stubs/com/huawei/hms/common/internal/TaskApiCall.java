package com.huawei.hms.common.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

/**
 * Stand-in for the kit's TaskApiCall: one request (uri, JSON body, transaction id) whose answer
 * completes a task through doExecute.
 */
public abstract class TaskApiCall<C, T> {
    private final String uri;

    private final String requestJson;

    private final String transactionId;

    protected TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.transactionId = transactionId;
    }

    public String getUri() {
        return uri;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getApiLevel() {
        return 1;
    }

    public abstract int getMinApkVersion();

    protected abstract void doExecute(C client, ResponseErrorCode errorCode, String strResult,
        TaskCompletionSource<T> taskCompletionSource);

    /**
     * The way in for the connection to hand over the services app's answer.
     */
    public void onResponse(C client, ResponseErrorCode errorCode, String strResult,
        TaskCompletionSource<T> taskCompletionSource) {
        doExecute(client, errorCode, strResult, taskCompletionSource);
    }
}
