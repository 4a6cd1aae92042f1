/*
 * Centered confirmation popup for deleting the user's account: the user must type the phrase shown
 * in the title, and only then is a cancel request sent to the user service. On a successful result
 * the stored uid is cleared, the OnClose callback runs and the popup closes, which also hides the
 * keyboard. Outside taps and the back key are ignored, so only the two buttons or a successful
 * request close it.
 */
package com.norretia.cutout.ui.setting;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.CancelPopBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelPop extends BasePop {
    CancelPopBinding binding;
    public OnClose onClose;

    public CancelPop(Context context) {
        super(context);
        // binding comes from onViewCreated, so this needs the base constructor to have bound the
        // content view; the phrase inside the font tag is drawn in its own color.
        binding.tvTitle.setText(Html.fromHtml("请在输入框中输入<font color='#7B68EE'>注销账户</font>完成注销"));
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = CancelPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.cancel_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvNeg.setOnClickListener(v -> dismiss());
        binding.tvPos.setOnClickListener(v -> {
            // the user must type the confirmation phrase before the account is cancelled
            if(binding.etSure.getText().toString().equals("注销账户")){
                cancelAccount();
            }else{
                showShortToast("请在输入框中输入“注销账户”~");
            }
        });
    }

    private void cancelAccount() {
        // Sends a fixed type string and this app's package name; the answer is handled
        // asynchronously in onResponse or onFailure.
        RetrofitUtil.getUserRequest().cancel("zhuxiao",PackageUtil.getPackageName(getContext()))
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit's body() is null for a non-2xx response; the resulting
                    // NullPointerException is caught below and ends in the load-failure toast.
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        showShortToast("账户已注销~");
                        // Runs before onClose.cancel, so the callback already reads the emptied
                        // uid.
                        TokenUtil.setUid("");
                        if (onClose != null){
                            onClose.cancel();
                        }
                        dismiss();
                    } else {
                        result.getError();
                    }

                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(binding.etSure.getWindowToken(), 0);
        }
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose{
        void cancel();
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed){
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
