package com.norretia.cutout.ui.my;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.VipBuyTypePopBinding;
import com.norretia.cutout.util.ScreenUtil;

public class VipBuyTypePop extends BasePop {

    VipBuyTypePopBinding binding;

    public VipBuyTypePop(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = VipBuyTypePopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.vip_buy_type_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth((int) (0.8 * ScreenUtil.getScreenWidth(context)));
        setBackground(R.color.black_t10);
    }

    @Override
    protected void initView() {
        binding.tvWx.setOnClickListener(v -> {
            if (onClose != null) {
                onClose.close(1);
            }
            dismiss();
        });
        binding.tvAli.setOnClickListener(v -> {
            if (onClose != null) {
                onClose.close(0);
            }
            dismiss();
        });
    }

    public interface OnClose {
        void close(int type);
    }

    private OnClose onClose;

    public void setOnCloseListener(OnClose onClose) {
        this.onClose = onClose;
    }
}
