package com.huawei.hmf.tasks;

/**
 * Stand-in for the tasks library's TaskCompletionSource: completes its task with a result or an
 * exception.
 */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public void a(T result) {
        task.result = result;
    }

    public void a(Exception exception) {
        task.exception = exception;
    }

    public Task<T> a() {
        return task;
    }
}
