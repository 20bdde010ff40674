package com.alipay.mobile.antui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for the AntUI list dialog: one line per item (its name); a tap tells the listener the
 * item's position.
 */
public class AUListDialog {
    /** Told which item was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final AlertDialog dialog;

    public AUListDialog(Context context, List<PopMenuItem> items, final OnItemClickListener listener) {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        dialog = new AlertDialog.Builder(context).setItems(names, (d, which) -> {
            if (listener != null) {
                listener.onItemClick(which);
            }
        }).create();
    }

    public void show() {
        dialog.show();
    }
}
