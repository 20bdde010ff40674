package com.app.shanghai.metro.ui.arrivalreminding.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * Shows the full text of the running notices that a screen's notice bar cuts short, with a button
 * that closes it.
 */
public class RunInfoDialog extends Dialog {

    public RunInfoDialog(Context context, String notice) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(context);
        TextView text = new TextView(context);
        text.setText(notice);
        scroll.addView(text);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView close = new TextView(context);
        close.setText(context.getString(R.string.sure));
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, padding, 0, 0);
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        setContentView(root);
    }
}
