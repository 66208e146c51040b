/*
 * Gives the games clients one shared path: a GameHmsClient built from the context, the signed-in
 * account, checkAccess to refuse when no account is held, attachBaseRequest to add that account's
 * openId to a body, and doWrite to run a call. checkAccess has to come before attachBaseRequest,
 * which dereferences the account and throws NullPointerException when it is null.
 */
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Define GamesBaseClientImpl, the base of the games clients
 */
public class GamesBaseClientImpl {
    private final GameHmsClient gameHmsClient;

    private final AuthHuaweiId authHuaweiId;

    public GamesBaseClientImpl(Activity activity, AuthHuaweiId account) {
        // The cast selects the Context constructor, so an Activity and a plain Context build the
        // same client.
        this((Context) activity, account);
    }

    public GamesBaseClientImpl(Context context, AuthHuaweiId account) {
        this.gameHmsClient = new GameHmsClient(context);
        this.authHuaweiId = account;
    }

    public Context getContext() {
        return gameHmsClient.getContext();
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }

    /**
     * A client with no signed-in account gets status 7002, and a signed-in one null.
     */
    protected ApiException checkAccess() {
        if (authHuaweiId == null) {
            HMSLog.e("GamesBaseClientImpl", "no signed-in account");
            return new ApiException(new Status(7002, "no signed-in account"));
        }
        return null;
    }

    /**
     * Changes the given JSONObject and returns that same object. A failed put is only logged, and
     * the body is still returned without openId.
     */
    protected JSONObject attachBaseRequest(JSONObject requestBody) {
        try {
            requestBody.put("openId", authHuaweiId.getOpenId());
        } catch (JSONException jsonException) {
            HMSLog.e("GamesBaseClientImpl", "base request create failed");
        }
        return requestBody;
    }

    protected <T> Task<T> doWrite(TaskApiCall<GameHmsClient, T> taskApiCall) {
        return gameHmsClient.execute(taskApiCall);
    }
}
