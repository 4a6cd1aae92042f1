/*
 * Shows a short toast through the context returned by MyApp.getContext().
 */
package com.norretia.cutout.util;

import android.widget.Toast;

import com.norretia.cutout.base.MyApp;

public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
