package com.huawei.hmf.tasks;

/**
 * Stand-in for the tasks library's TaskCompletionSource: completes its task with a result or an
 * exception.
 */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.result = result;
    }

    public void setException(Exception exception) {
        task.exception = exception;
    }

    public Task<T> getTask() {
        return task;
    }
}
