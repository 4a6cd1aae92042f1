/*
 * Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads). It never fills an ad: a request built
 * from this class is always answered with ErrorCode.NO_AD.
 */
package com.huawei.hms.ads;

public class AdParam {

    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }

    public static final class ErrorCode {
        public static final int NO_AD = 3;

        private ErrorCode() {
        }
    }
}
