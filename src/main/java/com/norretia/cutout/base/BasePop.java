/*
 * Abstract base for popup windows built on BasePopupWindow, with shortcuts for validation, toasts
 * and parsing JSON responses. The constructor stores the context and then calls initContentView
 * and initView. These hooks run inside the superclass constructor, so subclass fields with
 * initializers are still unset when they execute. The parse helpers log and toast on failure and
 * return null.
 */
package com.norretia.cutout.base;

import android.content.Context;

import com.norretia.cutout.R;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePop extends BasePopupWindow {
    protected Context context;

    public BasePop(Context context) {
        super(context);
        this.context = context;
        initContentView();
        initView();
    }

    //判断字符串是否为空
    protected boolean isEmpty(String text) {
        return StringUtil.isEmpty(text);
    }

    //匹配输入的手机号
    protected boolean isPhoneNumberValid(String phoneNumber) {
        return StringUtil.isPhoneNumberValid(phoneNumber);
    }

    protected void showShortToast(String text) {
        ToastUtil.showShortToast(text);
    }

    protected void showShortToast(int id) {
        // The string resource is resolved through the popup's context before it is shown.
        ToastUtil.showShortToast(getContext().getResources().getString(id));
    }

    /**
     * 初始化布局
     */
    protected abstract void initContentView();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 解析Result
     */
    protected ResultEntity parseResult(String response) {
        // Returns null after a toast when the text is not valid JSON for ResultEntity.
        try {
            return GsonUtil.getInstance().fromJson(response, ResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
        }
        return null;
    }

    /**
     * 解析数据
     */
    protected Object parseData(String response) {
        return parseData(response, null, null);
    }

    /**
     * 解析数据
     */
    protected Object parseData(String response, Type cls) {
        return parseData(response, null, cls);
    }

    /**
     * 解析数据
     */
    protected Object parseData(String response, String key, Type cls) {
        // Reads the "results" field, or the field named key inside "results". Without a type the
        // raw string is returned, and a missing field gives "". With {"results":{"list":[...]}},
        // key "list" and a list type, the array is parsed. A null response or a missing "results"
        // object falls into the catch and returns null.
        try {
            String newResponse = response.trim();
            if (StringUtil.isEmpty(key)) {
                newResponse = new JSONObject(newResponse).optString("results");
            } else {
                newResponse = new JSONObject(newResponse).optJSONObject("results").optString(key);
            }
            if (cls == null) {
                return newResponse;
            }
            return GsonUtil.getInstance().fromJson(newResponse, cls);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
        }
        return null;
    }

}
