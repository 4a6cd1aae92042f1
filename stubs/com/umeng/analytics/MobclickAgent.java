/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics). Analytics only, and it never fills
 * an ad: it records nothing and sends nothing anywhere.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        MANUAL
    }
}
