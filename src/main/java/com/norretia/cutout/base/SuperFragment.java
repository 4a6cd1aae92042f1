/*
 * Gives fragments the same toast and parsing helpers as SuperActivity through its ParseHelper, so
 * failures likewise return null after the data_fail toast. There is no keyed parseData here.
 */
package com.norretia.cutout.base;

import androidx.fragment.app.Fragment;

import com.norretia.cutout.util.ToastUtil;

import java.lang.reflect.Type;

public abstract class SuperFragment extends Fragment {

    protected void showShortToast(String text) {
        ToastUtil.showShortToast(text);
    }

    protected void showShortToast(int id) {
        ToastUtil.showShortToast(getString(id));
    }

    protected ResultEntity parseResult(String response) {
        return SuperActivity.ParseHelper.parseResult(response);
    }

    protected <T> T parseData(String response, Type type) {
        return SuperActivity.ParseHelper.parseData(response, null, type);
    }
}
