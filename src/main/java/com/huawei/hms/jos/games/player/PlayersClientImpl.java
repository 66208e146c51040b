/*
 * Client-side entry points for player requests. Each request method first opens an analytics
 * transaction with reportEntry, then runs checkAccess; if that yields an exception, the returned
 * task is already failed and nothing is sent. Otherwise the method builds a JSON body on top of
 * attachBaseRequest and wraps it, with the uri and transaction id, in a matching TaskApiCall
 * subclass. It passes that object to doWrite and returns doWrite's task; the reply is handled by
 * the subclass's doExecute. The three player getters share getPlayer and differ only in strategy
 * flag and api level.
 */
package com.huawei.hms.jos.games.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.game.KitVersion;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.Checker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Define PlayersClientImpl
 */
public class PlayersClientImpl extends GamesBaseClientImpl implements PlayersClient {
    /**
     * players client constructor
     *
     * @param activity the playersclient activity
     * @param account the playersclient account
     */
    public PlayersClientImpl(Activity activity, AuthHuaweiId account) {
        super(activity, account);
    }

    public PlayersClientImpl(Context context, AuthHuaweiId account) {
        super(context, account);
    }

    /**
     * Example trace: getCurrentPlayer passes (0, 1), so the body gets strategyFlag 0 and the
     * call's apiLevel is 1, which makes getMinApkVersion pick the lower threshold. getGamePlayer
     * passes (1, 2) and gets the higher one.
     */
    private Task<Player> getPlayer(int strategyFlag, int apiLevel) {
        // reportEntry runs before the access check, so a transaction id is created even for
        // requests that fail at once.
        String transactionId =
            HiAnalyticsClient.reportEntry(this.getContext(), "game.getCurrentPlayer", KitVersion.get(getContext()));

        // A non-null exception short-circuits with an already failed task, and doWrite is not
        // reached.
        ApiException e = this.checkAccess();
        if (e != null) {
            TaskCompletionSource<Player> taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.setException(e);
            return taskCompletionSource.getTask();
        }

        JSONObject requestBody = this.attachBaseRequest(new JSONObject());
        try {
            requestBody.put("strategyFlag", strategyFlag);
        } catch (JSONException jsonException) {
            HMSLog.e("PlayersClientImpl", "base requestBody create failed. ");
        }
        PlayerTaskApiCall playerTaskApiCall =
            new PlayerTaskApiCall("game.getCurrentPlayer", requestBody.toString(), this.getAuthHuaweiId(),
                transactionId);
        // Set before doWrite so the call carries the chosen level, rather than the default 0, from
        // the moment it is submitted.
        playerTaskApiCall.setApiLevel(apiLevel);
        return this.doWrite(playerTaskApiCall);
    }

    /**
     * Returns a 7005 error only when both openId and playerId are empty, with null counting as
     * empty for TextUtils.isEmpty. Either one alone is enough: openId "" with playerId "p1" passes
     * and yields null.
     */
    private ApiException checkPlayerInfo(AppPlayerInfo info) {
        if (TextUtils.isEmpty(info.getOpenId()) && TextUtils.isEmpty(info.getPlayerId())) {
            HMSLog.e("PlayersClientImpl", "openid and playerid all empty");
            return new ApiException(new Status(7005, "openid and playerid all empty"));
        }
        return null;
    }

    @Override
    /**@hide**/
    public Task<String> getCachePlayerId() {
        // The body carries only the base request fields; the task resolves to the player id
        // string, or to null when the reply is empty.
        String transactionId =
            HiAnalyticsClient.reportEntry(this.getContext(), "game.getCachePlayerId", KitVersion.get(getContext()));

        ApiException e = this.checkAccess();
        if (e != null) {
            TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.setException(e);
            return taskCompletionSource.getTask();
        }
        JSONObject requestBody = this.attachBaseRequest(new JSONObject());
        PlayerIdTaskApiCall playerIdTaskApiCall =
            new PlayerIdTaskApiCall("game.getCachePlayerId", requestBody.toString(), transactionId);
        return this.doWrite(playerIdTaskApiCall);
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        // Strategy flag 0 with api level 1; this is the only getter that uses the lower minimum
        // version.
        return getPlayer(0, 1);
    }

    @Override
    public Task<Player> getGamePlayer() {
        return getPlayer(1, 2);
    }

    @Override
    public Task<Player> getGamePlayer(boolean checkInternal) {
        // true maps to strategy flag 2 and false to 1, so getGamePlayer(false) sends the same
        // request as getGamePlayer(); both use api level 2.
        int strategyFlag;
        if (checkInternal) {
            strategyFlag = 2;
        } else {
            strategyFlag = 1;
        }

        return getPlayer(strategyFlag, 2);
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String playerId) {
        String transactionId =
            HiAnalyticsClient.reportEntry(this.getContext(), "game.getPlayerExtraInfo", KitVersion.get(getContext()));

        // Created before the access check here, so the same source serves both the early failure
        // path and the JSON failure path.
        TaskCompletionSource<PlayerExtraInfo> taskCompletionSource = new TaskCompletionSource<>();
        ApiException e = this.checkAccess();
        if (e != null) {
            taskCompletionSource.setException(e);
            return taskCompletionSource.getTask();
        }
        JSONObject requestBody = this.attachBaseRequest(new JSONObject());
        try {
            requestBody.put("transactionId", playerId);
        } catch (JSONException jsonException) {
            HMSLog.e("PlayersClientImpl", "get player extra info parse json failed");
            // A JSONException fails the task with status 7001 instead of sending a partial body.
            taskCompletionSource.setException(new ApiException(new Status(7001, "save player parse json failed")));
            return taskCompletionSource.getTask();
        }
        GetPlayerExtraInfoTaskApiCall getPlayerExtraInfoTaskApiCall =
            new GetPlayerExtraInfoTaskApiCall("game.getPlayerExtraInfo", requestBody.toString(), transactionId);
        return this.doWrite(getPlayerExtraInfoTaskApiCall);
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        String transactionId =
            HiAnalyticsClient.reportEntry(this.getContext(), "game.savePlayerInfo", KitVersion.get(getContext()));
        Checker.checkNonNull(info);
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        ApiException e = this.checkAccess();

        if (e != null) {
            taskCompletionSource.setException(e);
            return taskCompletionSource.getTask();
        }

        // Runs only after access passes, so an access error takes precedence over an empty-id
        // error.
        e = this.checkPlayerInfo(info);
        if (e != null) {
            taskCompletionSource.setException(e);
            return taskCompletionSource.getTask();
        }

        JSONObject requestBody = this.attachBaseRequest(new JSONObject());
        // The player fields are nested as a playerInfo object inside the base body rather than
        // merged into it.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("rank", info.getRank());
            jsonData.put("role", info.getRole());
            jsonData.put("area", info.getArea());
            jsonData.put("sociaty", info.getSociaty());
            jsonData.put("playerId", info.getPlayerId());
            jsonData.put("openId", info.getOpenId());
            requestBody.put("playerInfo", jsonData);
        } catch (JSONException jsonException) {
            HMSLog.e("PlayersClientImpl", "save player parse json failed");
            taskCompletionSource.setException(new ApiException(new Status(7001, "save player parse json failed")));
            return taskCompletionSource.getTask();
        }
        // On success SavePlayerTaskApiCall resolves with null, so callers learn only completion or
        // failure.
        SavePlayerTaskApiCall savePlayerTaskApiCall =
            new SavePlayerTaskApiCall("game.savePlayerInfo", requestBody.toString(), transactionId);
        return this.doWrite(savePlayerTaskApiCall);
    }

    @Override
    public void setGameTrialProcess(GameTrialProcess gameTrialProcess) {
        // Unlike the other methods, this does no access check, analytics reporting or request
        // building; the callback goes straight to the shared GameTrialService instance.
        GameTrialService.getInstance().a(gameTrialProcess);
    }

    @Override
    /**@hide**/
    public Task<String> submitPlayerEvent(String eventId, String eventType) {
        // Same flow as the three-argument overload, but without playerId in the body; both
        // overloads use the game.submitPlayerEvent uri.
        String transactionId =
            HiAnalyticsClient.reportEntry(this.getContext(), "game.submitPlayerEvent", KitVersion.get(getContext()));
        Checker.checkNonEmpty(eventId);
        Checker.checkNonEmpty(eventType);
        TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        ApiException e = this.checkAccess();

        if (e != null) {
            taskCompletionSource.setException(e);
            return taskCompletionSource.getTask();
        }

        JSONObject requestBody = this.attachBaseRequest(new JSONObject());
        try {
            requestBody.put("eventId", eventId);
            requestBody.put("eventType", eventType);
        } catch (JSONException jsonException) {
            HMSLog.e("PlayersClientImpl", "submit player event parse json failed");
            taskCompletionSource.setException(new ApiException(new Status(7001, "save player parse json failed")));
            return taskCompletionSource.getTask();
        }

        SubmitPlayerEventTaskApiCall submitPlayerEventTaskApiCall =
            new SubmitPlayerEventTaskApiCall("game.submitPlayerEvent", requestBody.toString(), transactionId);
        return this.doWrite(submitPlayerEventTaskApiCall);
    }

    @Override
    /**@hide**/
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        String transactionId =
            HiAnalyticsClient.reportEntry(this.getContext(), "game.submitPlayerEvent", KitVersion.get(getContext()));
        Checker.checkNonEmpty(playerId);
        Checker.checkNonEmpty(eventId);
        Checker.checkNonEmpty(eventType);
        TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        ApiException e = this.checkAccess();

        if (e != null) {
            taskCompletionSource.setException(e);
            return taskCompletionSource.getTask();
        }

        JSONObject requestBody = this.attachBaseRequest(new JSONObject());
        try {
            // playerId sits beside eventId and eventType at the top level of the body, unlike
            // savePlayerInfo, which nests its fields.
            requestBody.put("playerId", playerId);
            requestBody.put("eventId", eventId);
            requestBody.put("eventType", eventType);
        } catch (JSONException jsonException) {
            HMSLog.e("PlayersClientImpl", "submit player event parse json failed");
            taskCompletionSource.setException(new ApiException(new Status(7001, "save player parse json failed")));
            return taskCompletionSource.getTask();
        }

        SubmitPlayerEventTaskApiCall submitPlayerEventTaskApiCall =
            new SubmitPlayerEventTaskApiCall("game.submitPlayerEvent", requestBody.toString(), transactionId);
        return this.doWrite(submitPlayerEventTaskApiCall);
    }
}
