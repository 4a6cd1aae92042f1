// Small stand-in for the XXPermissions library (com.hjq.permissions), written from its callers.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all permissions granted; all is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions denied; never is true when the system will no longer ask. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
