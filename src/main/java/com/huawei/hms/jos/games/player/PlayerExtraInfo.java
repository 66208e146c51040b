/*
 * Fills the inherited AppPlayerInfo fields from a JSON body whose keys match the field names, and
 * a missing key leaves its field null. When the body is not valid JSON the error is only logged
 * and every field stays null, so the caller gets an empty object rather than an exception.
 */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Define PlayerExtraInfo: the player info the services app holds for a player
 */
public class PlayerExtraInfo extends AppPlayerInfo {
    public PlayerExtraInfo(String body) {
        try {
            JSONObject json = new JSONObject(body);
            setRank(json.optString("rank", null));
            setRole(json.optString("role", null));
            setArea(json.optString("area", null));
            setSociaty(json.optString("sociaty", null));
            setPlayerId(json.optString("playerId", null));
            setOpenId(json.optString("openId", null));
        } catch (JSONException jsonException) {
            HMSLog.e("PlayerExtraInfo", "player extra info parse json failed");
        }
    }
}
