/*
 * Lets the user type and colour the text shown on the hosting activity's TextStickerView. Typed
 * text is trimmed and pushed to the sticker after each edit. A colour tapped in the horizontal
 * list updates both the preview swatch and the sticker, and the "more" entry opens a custom colour
 * picker dialog. initView, which initHeaderView calls, sets imm and mTextStickerView; the text
 * listener, colour handlers and show/hide methods all use them, so it must run first. Hiding the
 * fragment hides the keyboard and the sticker's help box, and showing it brings the sticker to the
 * front.
 */
package com.norretia.cutout.ui.bg.text;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseFragment;
import com.norretia.cutout.databinding.AddTextFragmentBinding;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.ui.bg.paint.ColorListAdapter;

public class AddTextFragment extends BaseFragment implements TextWatcher {

    private int mTextColor = 0xFFFFFFFF;//默认颜色 白色
    private TextStickerView mTextStickerView;
    AddTextFragmentBinding binding;
    private InputMethodManager imm;

    /**
     * Passed with mPaintImg to ColorListAdapter; both hold nine entries in matching order.
     */
    public int[] mPaintColors = {0xFF434343, 0xFF959595, 0xFFEEEEEE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    public int[] mPaintImg = {R.mipmap.color1, R.mipmap.color2, R.mipmap.color3, R.mipmap.color4, R.mipmap.color5, R.mipmap.color6, R.mipmap.color7, R.mipmap.color8, R.mipmap.color9};

    @Override
    protected void setData() {

    }

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        // Keeps the binding so later methods can reach the input field, swatch and list.
        return (binding = AddTextFragmentBinding.inflate(inflater,container,false)).getRoot();
    }

    @Override
    protected void initStateBar() {
        isBaseFragment = false;
    }

    @Override
    protected void loadData(View view) {
    }

    @Override
    protected void initHeaderView() {
        initView();
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The sticker view belongs to the activity's layout, so it is looked up through the
        // activity rather than the binding.
        mTextStickerView = getActivity().findViewById(R.id.text_sticker_panel);
        mTextStickerView.setEditText(binding.textInput);
        initColorListView();
    }

    @Override
    protected void onViewClicked() {
        // From here on every edit reaches afterTextChanged, which forwards the text to the
        // sticker.
        binding.textInput.addTextChangedListener(this);

    }



    private ColorListAdapter.IColorListAction mColorListAction = new ColorListAdapter.IColorListAction() {
        @Override
        public void onColorSelected(int pos, int color) {
            setColor(color);

        }

        @Override
        public void onMoreSelected(int pos) {
            initStokeColorPopWindow();
        }

    };


    public void setColor(int color){

        changeTextColor(color);


    }


    /**
     * Nothing here receives the picked colour; the dialog reports it to the activity under
     * BgActivity.TEXT_DIALOG. The picker opens on black, with an alpha slider and no presets.
     */
    private void initStokeColorPopWindow() {
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(BgActivity.TEXT_DIALOG)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(getActivity());
    }







    private void initColorListView() {

        binding.recyclerView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(llm);

        ColorListAdapter mColorListAdapter = new ColorListAdapter(mContext, mPaintImg, mPaintColors);
        binding.recyclerView.setAdapter(mColorListAdapter);
        mColorListAdapter.setColorChoseListener(mColorListAction);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onHiddenChanged does not fire for the first display, so the sticker is brought forward
        // here as well.
        onShow();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            backToMain();
        } else {
            onShow();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed before display, so "  hi " shows as "hi" and whitespace-only input shows as
        // empty.
        mTextStickerView.setText(s.toString().trim());
    }


    /**
     * Updates the stored colour, the preview swatch and the sticker together so they stay in step.
     */
    private void changeTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        binding.textColor.setBackgroundColor(this.mTextColor);
        mTextStickerView.setTextColor(this.mTextColor);
    }



    public void hideInput() {
        // Each guard avoids a call on a missing activity or focused view; the hide request is
        // skipped when imm reports nothing active.
        if (getActivity() != null && getActivity().getCurrentFocus() != null && isInputMethodShow()) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isInputMethodShow() {
        return imm.isActive();
    }


    public void backToMain(){
        hideInput();
        // Turns off the sticker's help box when leaving this panel.
        mTextStickerView.setShowHelpBox(false);
    }


    public void onShow(){
        mTextStickerView.bringToFront();
        // Drops focus from the input so the keyboard is not raised on showing.
        binding.textInput.clearFocus();
    }
}
