/*
 * Centered popup, 90% of the screen wide, where the user enters an exact output width and height
 * for BgCropActivity. Confirming parses both fields and rejects values below 16 with a toast.
 * Otherwise it dismisses and posts BgCropSizeEvent, which BgCropActivity.onMessageEvent receives.
 */
package com.norretia.cutout.ui.crop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.CropSizePopBinding;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class CorpSizePop extends BasePop {

    CropSizePopBinding binding;

    public CorpSizePop(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        binding =  CropSizePopBinding.bind(getContentView());
    }


    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.crop_size_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        double width = ScreenUtil.getScreenWidth(context);
        // Example: a 1080-pixel-wide screen gives a 972-pixel popup.
        setWidth((int) (width * 0.9));
        setBackground(R.color.black_t10);
    }

    @Override
    protected void initView() {
        // Swaps the two fields' text, e.g. turning 1920 by 1080 into 1080 by 1920.
        binding.imgChange.setOnClickListener(v -> {
            String width  = binding.etWidth.getText().toString();
            String height  = binding.etHeight.getText().toString();

            binding.etWidth.setText(height);
            binding.etHeight.setText(width);
        });

        binding.tvNeg.setOnClickListener(v -> {
            dismiss();
        });

        binding.tvPos.setOnClickListener(v -> {
            String widthStr  = binding.etWidth.getText().toString();
            String heightStr  = binding.etHeight.getText().toString();
            int width;
            int height;
            // Empty or non-numeric text fails to parse and shows the same minimum-size toast.
            try {
                width = Integer.parseInt(widthStr);
                height = Integer.parseInt(heightStr);
            } catch (NumberFormatException e) {
                ToastUtil.showShortToast("最小宽高不得小于16！");
                return;
            }
            if (width < 16 || height < 16) {
                ToastUtil.showShortToast("最小宽高不得小于16！");
                return;
            }

            // The popup is dismissed before posting, and the event carries only values that passed
            // both checks.
            dismiss();
            EventBus.getDefault().post(new BgCropSizeEvent(width, height));
        });
    }
}
