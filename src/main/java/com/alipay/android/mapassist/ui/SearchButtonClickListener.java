/*
 * Posts code 2005 when tapped; MapMainMessageHandler accepts that code and takes no action for it.
 */
package com.alipay.android.mapassist.ui;

import android.os.Message;
import android.view.View;

final class SearchButtonClickListener
        implements android.view.View.OnClickListener {
    final MapMainActivity activity;

     SearchButtonClickListener(MapMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    public final void onClick(View view) {
        activity.handler.sendMessage(Message.obtain(activity.handler, 2005));
    }
}
