/*
 * Holds six nullable strings behind plain getters and setters with no checks, so any field may be
 * null or empty. PlayerExtraInfo extends it and fills the fields from a JSON answer, while games
 * and tests fill one by hand before saving it.
 */
package com.huawei.hms.jos.games;

/**
 * Define AppPlayerInfo, the player info a game saves
 */
public class AppPlayerInfo {
    private String rank;

    private String role;

    private String area;

    /**
     * PlayerExtraInfo reads the JSON key spelled the same way, so renaming this field means
     * changing that key as well.
     */
    private String sociaty;

    private String playerId;

    private String openId;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSociaty() {
        return sociaty;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
