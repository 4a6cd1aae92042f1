/*
 * Gives activities shared helpers: string checks and toasts pass straight to the util classes, and
 * reply parsing goes through the nested ParseHelper, which SuperFragment also calls. Both parsers
 * report failure the same way: they log, show the data_fail toast and return null. Callers must
 * therefore check for null rather than catch an exception.
 */
package com.norretia.cutout.base;

import androidx.appcompat.app.AppCompatActivity;

import com.norretia.cutout.R;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.util.ToastUtil;

import org.json.JSONObject;

import java.lang.reflect.Type;

public abstract class SuperActivity extends AppCompatActivity {

    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    protected boolean isPhoneNumberValid(String phoneNumber) {
        return StringUtil.isPhoneNumberValid(phoneNumber);
    }

    protected void showShortToast(String text) {
        ToastUtil.showShortToast(text);
    }

    protected void showShortToast(int id) {
        ToastUtil.showShortToast(getString(id));
    }

    /**
     * The reply as a ResultEntity; null, with the data_fail toast, when it can't be read.
     */
    protected ResultEntity parseResult(String response) {
        return ParseHelper.parseResult(response);
    }

    /**
     * The reply's "results" read as the given type; null, with the data_fail toast, on failure.
     */
    protected <T> T parseData(String response, Type type) {
        return ParseHelper.parseData(response, null, type);
    }

    /**
     * With a key, "results" must be a JSON object, and the value under that key is what gets
     * parsed; for example, {"results":{"list":[...]}} with key "list" parses the array.
     */
    protected <T> T parseData(String response, String key, Type type) {
        return ParseHelper.parseData(response, key, type);
    }

    /**
     * The parsing that activities and fragments share.
     */
    static class ParseHelper {

        static ResultEntity parseResult(String response) {
            try {
                return GsonUtil.getInstance().fromJson(response, ResultEntity.class);
            } catch (Exception e) {
                LogUtil.e("Result json parse error");
                ToastUtil.showShortToast(MyApp.getContext().getString(R.string.data_fail));
            }
            return null;
        }

        static <T> T parseData(String response, String key, Type type) {
            try {
                // A null response throws here and, like malformed JSON, ends in the catch block.
                // trim drops surrounding whitespace before parsing.
                JSONObject json = new JSONObject(response.trim());
                // When "results" is missing or is not an object, optJSONObject gives null and the
                // chained call throws into the catch. Without a key, a missing "results" passes an
                // empty string to the parser.
                String data = StringUtil.isEmpty(key) ? json.optString("results") : json.optJSONObject("results").optString(key);
                return GsonUtil.getInstance().fromJson(data, type);
            } catch (Exception e) {
                LogUtil.e("Result json parse error");
                ToastUtil.showShortToast(MyApp.getContext().getString(R.string.data_fail));
            }
            return null;
        }
    }
}
