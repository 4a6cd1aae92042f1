// Small stand-in for the Qiniu Android SDK (com.qiniu.android.storage), written from its callers.
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

/** Extra form fields and mime type of an upload; callers pass null. */
public final class UploadOptions {
    public final Map<String, String> params;
    public final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType) {
        this.params = params == null ? new HashMap<>() : params;
        this.mimeType = mimeType;
    }
}
