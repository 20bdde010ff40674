package com.alipay.android.mapassist.ui;

import android.os.Message;
import android.view.View;

final class HidePanelClickListener
        implements android.view.View.OnClickListener {
    final MapMainActivity activity;

     HidePanelClickListener(MapMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    /**
     * Both panels are hidden. Posting 1000 then shows the current POI results again if any exist.
     */
    public final void onClick(View view) {
        activity.listPanel.setVisibility(View.GONE);
        activity.detailPanel.setVisibility(View.GONE);
        activity.handler.sendMessage(Message.obtain(activity.handler, 1000));
    }
}
