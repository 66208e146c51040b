/*
 * Bridges a TaskApiCall to the device's services app. execute makes a fresh completion source and
 * compares the call's minimum apk version with the current ServicesApp. It then either fails the
 * task or sends the uri and JSON body, and the reply completes the task through the call's
 * onResponse.
 */
package com.huawei.hms.jos.games;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.stub.ServicesApp;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

/**
 * Define GameHmsClient, the connection to the services app on the device
 */
public class GameHmsClient {
    private final Context context;

    public GameHmsClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A services app older than the call's min apk version fails the task with status 7003 and
     * gets no request; otherwise its answer goes to the call.
     */
    public <T> Task<T> execute(TaskApiCall<GameHmsClient, T> taskApiCall) {
        TaskCompletionSource<T> taskCompletionSource = new TaskCompletionSource<>();
        ServicesApp servicesApp = ServicesApp.get();
        // Only a strictly older app is refused: version 30000000 against a minimum of 40000000
        // fails, while an equal version passes.
        if (servicesApp.getVersion() < taskApiCall.getMinApkVersion()) {
            HMSLog.e("GameHmsClient", "services app " + servicesApp.getVersion() + " is older than "
                + taskApiCall.getMinApkVersion());
            taskCompletionSource.setException(new ApiException(new Status(7003, "services app too old")));
        } else {
            servicesApp.request(taskApiCall.getUri(), taskApiCall.getRequestJson(),
                (errorCode, strResult) -> taskApiCall.onResponse(this, errorCode, strResult, taskCompletionSource));
        }
        // ServicesApp replies inside request, so the task is already complete when returned here,
        // which lets the tests read getResult at once.
        return taskCompletionSource.getTask();
    }
}
