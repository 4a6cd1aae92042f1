/*
 * Shows a list of strings as a single-choice dialog and reports the chosen index to a listener.
 * initListPicker only stores its arguments. Each call to show builds a new AlertDialog and
 * pre-checks the selected index when it lies inside the list. dismiss closes the dialog built
 * last.
 */
package com.norretia.cutout.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column list picker shown as a dialog. Picking an item calls onOptionsSelect(index, 0, 0,
 * parent) and closes the dialog.
 */
public class MyPickerView {
    private Activity activity;
    private View parent;
    private int selected;
    private List<String> items;
    private OnOptionsSelectListener listener;
    private AlertDialog dialog;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private MyPickerView(Activity activity, View parent, int selected, List<String> items, OnOptionsSelectListener listener) {
        this.activity = activity;
        this.parent = parent;
        this.selected = selected;
        // A null list becomes an empty one, so show still builds a dialog, with no rows.
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
    }

    public static MyPickerView initListPicker(Activity activity, View parent, int selected, List<String> items, OnOptionsSelectListener listener) {
        return new MyPickerView(activity, parent, selected, items, listener);
    }

    public void show() {
        // No dialog is built when there is no activity or it is finishing.
        if (activity == null || activity.isFinishing()) return;
        String[] array = items.toArray(new String[0]);
        // An index outside the list becomes -1, which checks no row. For three items, both -1 and
        // 5 give -1.
        int checked = selected >= 0 && selected < array.length ? selected : -1;
        dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(array, checked, (d, which) -> {
                    // The dialog closes before the listener runs. The second and third indexes are
                    // always 0, and the view passed is the one given at creation.
                    d.dismiss();
                    if (listener != null) listener.onOptionsSelect(which, 0, 0, parent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
