/*
 * Shows a centered popup with three HTML-formatted text lines and closes it when the confirm view
 * is tapped. The constructor fills the texts through binding, so onViewCreated must already have
 * assigned binding by the time super(context) returns. initContentView sizes the window and gives
 * it a half-transparent black background.
 */
package com.norretia.cutout.ui.ad.vip;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.NumPopBinding;
import com.norretia.cutout.util.ScreenUtil;

public class NumPop extends BasePop {
    /**
     * Declared without an initializer, so a value assigned while the super constructor runs is not
     * reset afterwards.
     */
    NumPopBinding binding;

    public NumPop(Context context, String info1, String info2, String info3) {
        super(context);
        // Html.fromHtml turns markup in the passed strings into styled text, so tags render
        // instead of showing literally.
        binding.tvInfo1.setText(Html.fromHtml(info1));
        binding.tvInfo2.setText(Html.fromHtml(info2));
        binding.tvInfo3.setText(Html.fromHtml(info3));
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = NumPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.num_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses 90% of the screen width, so a 1080-pixel screen gives 972; the height follows the
        // content.
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);

    }

    @Override
    protected void initView() {
        binding.tvSure.setOnClickListener(view -> dismiss());
    }
}
