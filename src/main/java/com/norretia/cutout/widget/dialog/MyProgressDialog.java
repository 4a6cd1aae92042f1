/*
 * Dialog that shows the given message in the progress layout. Touching outside it does not close
 * it. The back key can still cancel it, since cancelable is left unchanged.
 */
package com.norretia.cutout.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.norretia.cutout.R;
import com.norretia.cutout.databinding.ViewDialogProgressBinding;

/**
 * A small waiting dialog with a spinner and a message.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, String message) {
        super(context, R.style.AlertDialogStyle);
        ViewDialogProgressBinding binding = ViewDialogProgressBinding.inflate(LayoutInflater.from(context));
        binding.progressMessage.setText(message);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
    }
}
