package com.huawei.hms.support.hwid.result;

/**
 * Sign-in stand-in: the signed-in account that a game hands to the client, with its openId and
 * display name. No sign-in happens here.
 */
public class AuthHuaweiId {
    private final String openId;

    private final String displayName;

    public AuthHuaweiId(String openId, String displayName) {
        this.openId = openId;
        this.displayName = displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
