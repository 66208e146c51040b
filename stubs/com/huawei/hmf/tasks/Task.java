package com.huawei.hmf.tasks;

/**
 * Stand-in for the tasks library's Task: the outcome of one call, a result or an exception.
 */
public class Task<T> {
    T result;

    Exception exception;

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Reports a never-completed task as successful, since only a missing exception is checked;
     * library tasks succeed only once complete.
     */
    public boolean isSuccessful() {
        return exception == null;
    }
}
