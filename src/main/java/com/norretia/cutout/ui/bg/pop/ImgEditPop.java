/*
 * Top popup with four seek bars that adjust an image. The constructor sets each bar from its
 * argument and only then attaches listeners. Each listener stores the new value in its field and
 * posts an ImgEditEvent. The event holds the index of the bar that moved (0 to 3) and all four
 * current values, so a subscriber receives the full state on every change. The close icon only
 * dismisses; no event is posted when the popup closes.
 */
package com.norretia.cutout.ui.bg.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.ImgEditPopBinding;
import com.norretia.cutout.ui.bg.entity.ImgEditEvent;

import org.greenrobot.eventbus.EventBus;

public class ImgEditPop extends BasePop {
    ImgEditPopBinding binding;
    /**
     * Copies of the four bar values; they are kept so each event can carry every value, not just
     * the one that changed.
     */
    private int progress1;
    private int progress2;
    private int progress3;
    private int progress4;

    public ImgEditPop(Context context, int progress1, int progress2, int progress3, int progress4) {
        super(context);

        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.progress4 = progress4;
        // Setting progress before any listener is attached means the starting values post no
        // events.
        binding.sb1.setProgress(this.progress1);
        binding.sb2.setProgress(this.progress2);
        binding.sb3.setProgress(this.progress3);
        binding.sb4.setProgress(this.progress4);

        binding.sb1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Runs for user drags and programmatic changes alike, since the fromUser flag is
                // ignored.
                ImgEditPop.this.progress1 = progress;
                // Index 0 marks sb1 as the bar that changed; the other listeners use 1, 2 and 3.
                EventBus.getDefault().post(new ImgEditEvent(0, ImgEditPop.this.progress1, ImgEditPop.this.progress2,
                        ImgEditPop.this.progress3, ImgEditPop.this.progress4));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                ImgEditPop.this.progress2 = progress;
                // Same as sb1 but reports index 1 after storing into progress2.
                EventBus.getDefault().post(new ImgEditEvent(1, ImgEditPop.this.progress1, ImgEditPop.this.progress2,
                        ImgEditPop.this.progress3, ImgEditPop.this.progress4));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.sb3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                ImgEditPop.this.progress3 = progress;
                // Reports index 2 after storing into progress3.
                EventBus.getDefault().post(new ImgEditEvent(2, ImgEditPop.this.progress1, ImgEditPop.this.progress2,
                        ImgEditPop.this.progress3, ImgEditPop.this.progress4));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.sb4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                ImgEditPop.this.progress4 = progress;
                // Reports index 3 after storing into progress4.
                EventBus.getDefault().post(new ImgEditEvent(3, ImgEditPop.this.progress1, ImgEditPop.this.progress2,
                        ImgEditPop.this.progress3, ImgEditPop.this.progress4));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = ImgEditPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.img_edit_pop));
        // Anchored at the top and sized to its content, unlike the bottom-anchored popups beside
        // it.
        setPopupGravity(Gravity.TOP);
        setBackground(R.color.black_t10);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        // Closing posts nothing; the last values sent remain whatever the bars last reported.
        binding.imgClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // Slides in from one popup height below its resting place over 250 ms.
        showAnim.setDuration(250);
        return showAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation dismissAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);

        dismissAnim.setDuration(250);
        return dismissAnim;
    }
}
