// Stand-in for the beehive video player: the error text shown over the player; a tap retries.
package com.alipay.mobile.beehive.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.beehive.R;

public class ErrorHintView extends BaseControllerView {

    TextView tvErrHint;

    public ErrorHintView(Context context) {
        super(context);
    }

    public ErrorHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_error_hint;
    }

    @Override
    protected void viewInflated(Context context, View root) {
        tvErrHint = (TextView) root.findViewById(R.id.tv_player_error_hint);
        tvErrHint.setOnClickListener(new ErrorHintRetryListener(this));
    }

    /** A null hint keeps the current text. */
    public void setErrorHint(String hint) {
        runOnUIThread(new ErrorHintTextUpdater(this, hint));
    }
}
