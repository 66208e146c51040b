/*
 * Resolves a current-player request into a Player built from the reply string and the account
 * passed in at construction, or into null when the reply is empty. Non-zero status or error codes
 * fail the task with an ApiException, and the analytics exit is reported afterwards either way.
 * The caller sets an api level after construction. getApiLevel exposes that level, and
 * getMinApkVersion uses it to choose between two minimum version thresholds.
 */
package com.huawei.hms.jos.games.player;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.game.KitVersion;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.log.HMSLog;

/**
 * Define PlayerTaskApiCall
 */
public class PlayerTaskApiCall extends TaskApiCall<GameHmsClient, Player> {
    /**
     * Account given to each Player built on success; it is not read anywhere else.
     */
    private AuthHuaweiId authHuaweiId;

    /**
     * Stays 0 unless setApiLevel is called, which makes getMinApkVersion return the lower
     * threshold; PlayersClientImpl sets 1 or 2 before submitting.
     */
    private int apiLevel;

    PlayerTaskApiCall(String uri, String body, AuthHuaweiId account, String transactionId) {
        super(uri, body, transactionId);
        this.authHuaweiId = account;
    }

    void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    @Override
    protected void doExecute(GameHmsClient client, ResponseErrorCode errorCode, String strResult,
        TaskCompletionSource<Player> taskCompletionSource) {
        HMSLog.i("PlayerTaskApiCall", "PlayerTaskApiCall onResult " + errorCode.getStatusCode());

        if (errorCode.getStatusCode() == 0 && errorCode.getErrorCode() == 0) {
            if (!TextUtils.isEmpty(strResult)) {
                taskCompletionSource.setResult(new Player(strResult, authHuaweiId));
            } else {
                taskCompletionSource.setResult(null);
            }
        } else {
            ApiException e = new ApiException(new Status(errorCode.getErrorCode(), errorCode.getErrorReason()));
            taskCompletionSource.setException(e);
        }

        HiAnalyticsClient.reportExit(client.getContext(), getUri(), getTransactionId(), errorCode.getStatusCode(),
            errorCode.getErrorCode(), KitVersion.get(client.getContext()));
    }

    @Override
    public int getApiLevel() {
        return this.apiLevel;
    }

    @Override
    public int getMinApkVersion() {
        // api level 2 and above needs a newer HMS apk
        if (this.apiLevel >= 2) {
            return 50002000;
        } else {
            return 30000000;
        }
    }
}
