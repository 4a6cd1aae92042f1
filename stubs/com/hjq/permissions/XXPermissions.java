// Small stand-in for the XXPermissions library (com.hjq.permissions), written from its callers.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions with Android's own calls. A headless fragment receives the
 * result when the context is a FragmentActivity; otherwise the request is only sent.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 1025;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        Context c = fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext();
        return new XXPermissions(c);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                if (p != null && !this.permissions.contains(p)) {
                    this.permissions.add(p);
                }
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        return permissions == null ? this : permission(permissions.toArray(new String[0]));
    }

    public void request(OnPermissionCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        if (isGranted(context, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) activity;
            FragmentManager fm = fa.getSupportFragmentManager();
            if (fm.isStateSaved() || fa.isFinishing()) {
                return;
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.setRequest(new ArrayList<>(permissions), callback);
            fm.beginTransaction().add(fragment, "xxpermissions_" + System.nanoTime()).commitAllowingStateLoss();
        } else if (activity != null) {
            // No fragment host: the request goes out but no result can be delivered
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    /** Opens the app's details page in the system settings. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        if (activity == null) {
            return;
        }
        // The permissions list is ignored, and this always opens the app's details page in this
        // stub, whereas the XXPermissions library chooses which settings page to open from the
        // permissions it is given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that sends the request and forwards the result. */
    public static class PermissionFragment extends Fragment {
        private List<String> requested;
        private OnPermissionCallback callback;
        private boolean sent;

        void setRequest(List<String> permissions, OnPermissionCallback callback) {
            this.requested = permissions;
            this.callback = callback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (requested == null) {
                // re-created after process death: nothing to deliver
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!sent) {
                sent = true;
                requestPermissions(requested.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (ok) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            if (permissions.length == 0 && requested != null) {
                // cancelled request: everything counts as denied
                denied.addAll(requested);
            }
            OnPermissionCallback cb = callback;
            callback = null;
            Activity activity = getActivity();
            if (!denied.isEmpty()) {
                boolean never = false;
                if (activity != null) {
                    for (String p : denied) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                            never = true;
                            break;
                        }
                    }
                }
                if (!granted.isEmpty()) {
                    cb.onGranted(granted, false);
                }
                cb.onDenied(denied, never);
            } else {
                cb.onGranted(granted, true);
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
