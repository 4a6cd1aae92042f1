/*
 * Connects the paint panel's controls to the activity's CustomPaintView, which it finds by id.
 * Colour, width and eraser state live in this fragment and are pushed to the paint view whenever
 * one changes, and the brush preview mirrors them. Showing the fragment enables painting and
 * raises the paint view above its siblings so it receives touches; hiding or destroying it turns
 * painting off. A colour from the picker arrives later, when the activity calls setColor.
 */
package com.norretia.cutout.ui.bg.paint;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseFragment;
import com.norretia.cutout.databinding.PaintFragmentBinding;
import com.norretia.cutout.databinding.ViewSetStokeWidthBinding;

/**
 * Paint panel of BgActivity: colour swatches, "more" opens the colour picker (dialog id 2, result
 * comes back through the activity to setColor), the brush preview opens a width bar, the eraser
 * toggles erasing. Drives the activity's CustomPaintView, which only takes touches while this
 * fragment is visible.
 */
public class PaintFragment extends BaseFragment {
    /**
     * Dialog id given to the colour picker so its result can be told apart from other dialogs.
     */
    public static final int PAINT_DIALOG = 2;

    PaintFragmentBinding binding;
    private CustomPaintView mPaintView;
    private PopupWindow mStokePopWindow;
    private ViewSetStokeWidthBinding mStokeBinding;
    private boolean isEraser = false;
    private int mColor = Color.RED;
    /**
     * Pen and eraser width in pixels. It starts at 6 dp, like CustomPaintView's default pen, and
     * the width bar then sets it directly in pixels from 1 to 60.
     */
    private float mWidth;

    /**
     * Swatch colours, in the same order as the images in mPaintImg.
     */
    public int[] mPaintColors = {0xFF434343, 0xFF959595, 0xFFEEEEEE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    public int[] mPaintImg = {R.mipmap.color1, R.mipmap.color2, R.mipmap.color3, R.mipmap.color4, R.mipmap.color5, R.mipmap.color6, R.mipmap.color7, R.mipmap.color8, R.mipmap.color9};

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        return (binding = PaintFragmentBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    protected void initStateBar() {
        isBaseFragment = false;
    }

    @Override
    protected void initHeaderView() {
        initView();
    }

    @Override
    protected void initView() {
        mWidth = 6 * getResources().getDisplayMetrics().density;
        if (getActivity() != null) {
            // The paint view belongs to the activity layout. When it is missing, mPaintView stays
            // null and every paint-view call here is skipped.
            mPaintView = getActivity().findViewById(R.id.custom_paint_view);
        }
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.paintColorList.setLayoutManager(llm);
        ColorListAdapter adapter = new ColorListAdapter(mContext, mPaintImg, mPaintColors);
        binding.paintColorList.setAdapter(adapter);
        adapter.setColorChoseListener(new ColorListAdapter.IColorListAction() {
            @Override
            public void onColorSelected(int pos, int color) {
                setColor(color);
            }

            @Override
            public void onMoreSelected(int pos) {
                openColorPicker();
            }
        });
        binding.paintThumb.setPaintStrokeColor(mColor);
        binding.paintThumb.setPaintStrokeWidth(mWidth);
        // Pushes the starting colour, width and eraser state so the paint view matches the
        // preview.
        applyToPaintView();
        updateEraser();
        // Painting is on as soon as the panel is built.
        setPaintEnabled(true);
    }

    @Override
    protected void onViewClicked() {
        binding.paintThumb.setOnClickListener(v -> showStokeWidthPop());
        binding.paintEraser.setOnClickListener(v -> {
            // The eraser button toggles; choosing any colour switches it off again in setColor.
            isEraser = !isEraser;
            updateEraser();
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData(View view) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Paint touches follow visibility: while the panel is hidden, the paint view lets touches
        // through to the stickers.
        setPaintEnabled(!hidden);
        if (hidden && mStokePopWindow != null) {
            mStokePopWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Turned off before the view goes, so the paint view stops taking touches once the panel
        // is gone.
        setPaintEnabled(false);
        super.onDestroyView();
    }

    /**
     * Enabling also calls bringToFront, so the paint view sits above the stickers and is first to
     * get touches.
     */
    private void setPaintEnabled(boolean enabled) {
        if (mPaintView == null) {
            return;
        }
        mPaintView.setPaintEnabled(enabled);
        if (enabled) {
            mPaintView.bringToFront();
        }
    }

    /**
     * Colour from a swatch or from the picker (dialog id 2 via the activity); also leaves eraser
     * mode.
     */
    public void setColor(int color) {
        mColor = color;
        isEraser = false;
        // binding can be null when the picker result comes back after the panel's view is gone;
        // the paint view is still updated.
        if (binding != null) {
            binding.paintThumb.setPaintStrokeColor(color);
            updateEraser();
        }
        applyToPaintView();
    }

    /**
     * Uses binding without a check; it is only reached from places where the view exists.
     */
    private void updateEraser() {
        // The eraser button is at full opacity when active and half when not.
        binding.paintEraser.setAlpha(isEraser ? 1f : 0.5f);
        binding.paintThumb.setEraser(isEraser);
        if (mPaintView != null) {
            mPaintView.setEraser(isEraser);
        }
    }

    private void applyToPaintView() {
        if (mPaintView == null) {
            return;
        }
        mPaintView.setColor(mColor);
        mPaintView.setWidth(mWidth);
        mPaintView.setEraser(isEraser);
    }

    private void openColorPicker() {
        if (getActivity() == null) {
            return;
        }
        // Custom picker without presets but with an alpha slider, so a chosen colour can be
        // translucent. It starts at the current colour.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(PAINT_DIALOG)
                .setColor(mColor)
                .setShowAlphaSlider(true)
                .show(getActivity());
    }

    private void showStokeWidthPop() {
        // The popup and its seek bar are built once, on first use, and reused afterwards.
        if (mStokePopWindow == null) {
            mStokeBinding = ViewSetStokeWidthBinding.inflate(LayoutInflater.from(mContext));
            mStokePopWindow = new PopupWindow(mStokeBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mStokePopWindow.setFocusable(true);
            mStokePopWindow.setOutsideTouchable(true);
            mStokePopWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0xCC000000));
            mStokeBinding.stokeWidthSeekbar.setMax(60);
            mStokeBinding.stokeWidthSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 0 is raised to 1 px. The same width goes to both the pen and the
                    // eraser, so after the first change the eraser no longer keeps its own 20 dp
                    // default.
                    mWidth = Math.max(1, progress);
                    binding.paintThumb.setPaintStrokeWidth(mWidth);
                    if (mPaintView != null) {
                        mPaintView.setWidth(mWidth);
                        mPaintView.setEraserStrokeWidth(mWidth);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // The seek bar starts at the current width, cut to whole pixels: 6 dp at density 3 gives
        // 18.
        mStokeBinding.stokeWidthSeekbar.setProgress((int) mWidth);
        // Shown at the bottom of the window, lifted by the panel's height.
        mStokePopWindow.showAtLocation(binding.llPaint, Gravity.BOTTOM, 0, binding.llPaint.getHeight());
    }
}
