/*
 * Shows a PermissionPop with a list of explanations when the requested permissions are not all
 * held yet.
 */
package com.norretia.cutout.ui.setting;

import android.content.Context;

import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionPopUtil {

    // shows the explanation popup only while the permissions are not yet granted
    public static PermissionPop showPermissionPop(Context context, List<PermissionEntity> list,
                                                  String... permission){
        if(!XXPermissions.isGranted(context, permission)){
            PermissionPop permissionPop = new PermissionPop(context,list);
            permissionPop.showPopupWindow();
            return permissionPop;
        }
        // Reached when the permissions are already granted; nothing is shown, so callers must
        // null-check the result before dismissing it.
        return null;
    }
}
