// Small stand-in for the Qiniu Android SDK (com.qiniu.android.http), written from its callers.
package com.qiniu.android.http;

import org.json.JSONObject;

/** Outcome of one upload. */
public final class ResponseInfo {

    public static final int NetworkError = -1;
    public static final int InvalidArgument = -4;

    public final int statusCode;
    public final String error;
    public final JSONObject response;

    public ResponseInfo(int statusCode, String error, JSONObject response) {
        this.statusCode = statusCode;
        this.error = error;
        this.response = response;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null && response != null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
