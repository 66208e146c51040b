package com.huawei.hms.stub;

import com.huawei.hms.common.internal.ResponseErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Services-app stand-in: plays the games services app on the device, which GameHmsClient sends
 * each request to. It keeps its version, the requests it received and what they stored, and
 * computes each answer from the request. It is not the real app and talks to no server.
 */
public class ServicesApp {
    /**
     * Error code of the answer to a request it has nothing for, such as a player with nothing saved.
     */
    public static final int NOT_FOUND = 404;

    private static ServicesApp current = new ServicesApp();

    /**
     * Starts at Integer.MAX_VALUE, so every call passes GameHmsClient's version check until
     * setVersion lowers it, whereas a real services app reports its installed version.
     */
    private int version = Integer.MAX_VALUE;

    private final List<String> requests = new ArrayList<>();

    private final Map<String, String> playerInfos = new HashMap<>();

    private final List<String> events = new ArrayList<>();

    private String playerId;

    /**
     * The services app on this device.
     */
    public static ServicesApp get() {
        return current;
    }

    /**
     * Puts a fresh services app on the device, as a reinstall would, and returns it.
     */
    public static ServicesApp reinstall() {
        current = new ServicesApp();
        return current;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Each request received, as its uri, a space and its body.
     */
    public List<String> getRequests() {
        return requests;
    }

    public void request(String uri, String body, BiConsumer<ResponseErrorCode, String> reply) {
        requests.add(uri + " " + body);
        String answer = null;
        try {
            JSONObject json = new JSONObject(body);
            switch (uri) {
                case "game.getCurrentPlayer":
                    playerId = "player-" + json.optString("openId");
                    answer = new JSONObject().put("playerId", playerId).toString();
                    break;
                case "game.getCachePlayerId":
                    answer = playerId == null ? "" : playerId;
                    break;
                case "game.savePlayerInfo":
                    JSONObject info = json.getJSONObject("playerInfo");
                    String id = info.optString("playerId");
                    playerInfos.put(id.isEmpty() ? info.optString("openId") : id, info.toString());
                    answer = "";
                    break;
                case "game.getPlayerExtraInfo":
                    answer = playerInfos.get(json.optString("transactionId"));
                    break;
                case "game.submitPlayerEvent":
                    events.add(body);
                    answer = String.valueOf(events.size());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            answer = null;
        }
        if (answer == null) {
            reply.accept(new ResponseErrorCode(1, NOT_FOUND, "nothing for " + uri), null);
        } else {
            reply.accept(new ResponseErrorCode(0, 0, "success"), answer);
        }
    }
}
