/*
 * Builds a player from two sources: the id comes from the services app's JSON answer and the
 * display name from the signed-in account. The id stays null when the playerId key is missing or
 * the body is not JSON, since the parse error is only logged. A null account throws
 * NullPointerException at the display name.
 */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Define Player: the id from the services app's answer, the display name from the account
 */
public class Player {
    private String playerId;

    private final String displayName;

    public Player(String body, AuthHuaweiId account) {
        try {
            this.playerId = new JSONObject(body).optString("playerId", null);
        } catch (JSONException jsonException) {
            HMSLog.e("Player", "player parse json failed");
        }
        this.displayName = account.getDisplayName();
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
