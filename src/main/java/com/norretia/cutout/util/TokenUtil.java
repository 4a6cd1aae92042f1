/*
 * Stores the user id and a device id in MainUtil's settings, and builds a token from the user id.
 */
package com.norretia.cutout.util;

/**
 * The logged-in user's id and the token that tells the server who is calling.
 */
public class TokenUtil {

    public static String getUid() {
        return MainUtil.getInstance().getString("uid");
    }

    public static void setUid(String uid) {
        MainUtil.getInstance().putString("uid", uid);
    }

    public static String getDeviceUid() {
        return MainUtil.getInstance().getString("device_uid");
    }

    public static void setDeviceUid(String uid) {
        MainUtil.getInstance().putString("device_uid", uid);
    }

    public static String getToken() {
        // Returns "" when no user id is saved.
        return getToken(getUid());
    }

    public static String getToken(String uid) {
        // The token is the MD5 hex of the id followed by "cutout". A blank id gives "" instead of
        // being hashed.
        return StringUtil.isEmpty(uid) ? "" : MD5Util.encode(uid + "cutout");
    }
}
