/*
 * Builder for a dialog whose title, message, buttons and divider start hidden, each appearing only
 * once it is set. builder inflates the layout and creates the Dialog, so it must run before the
 * other methods. The button setters record which buttons exist and wire their clicks. show then
 * decides which buttons and the divider are visible, and displays the dialog.
 */
package com.norretia.cutout.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norretia.cutout.R;
import com.norretia.cutout.databinding.ViewAlertdialogBinding;

/**
 * A message dialog with a title and up to two buttons; a button closes it after its listener.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private ViewAlertdialogBinding binding;
    /**
     * Set by the button setters and read by show to choose which buttons and whether the divider
     * appear.
     */
    private boolean hasNeg;
    private boolean hasPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        binding = ViewAlertdialogBinding.inflate(LayoutInflater.from(context));
        binding.txtTitle.setVisibility(View.GONE);
        binding.txtMsg.setVisibility(View.GONE);
        binding.btnNeg.setVisibility(View.GONE);
        binding.btnPos.setVisibility(View.GONE);
        binding.imgLine.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(binding.getRoot());
        return this;
    }

    public AlertDialog setTitle(String title) {
        binding.txtTitle.setText(title);
        binding.txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        binding.txtMsg.setText(msg);
        binding.txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPos = true;
        binding.btnPos.setText(text);
        // The caller's listener runs before dismiss. A null listener just closes the dialog.
        binding.btnPos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNeg = true;
        binding.btnNeg.setText(text);
        binding.btnNeg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        if (!hasPos && !hasNeg) {
            // When no button was set, a positive button with a fixed label and no listener is
            // added, so the dialog still has a way to close.
            setPositiveButton("确定", null);
        }
        binding.btnPos.setVisibility(hasPos ? View.VISIBLE : View.GONE);
        binding.btnNeg.setVisibility(hasNeg ? View.VISIBLE : View.GONE);
        // The divider shows only when both buttons are shown.
        binding.imgLine.setVisibility(hasPos && hasNeg ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
