/*
 * Receives POI search results, stores them on the activity and posts 1000 for a non-empty list or
 * 1003 otherwise to the handler.
 */
package com.alipay.android.mapassist.ui;

import android.os.Message;

import com.alipay.mobile.framework.service.OnPoiSearchListener;

import java.util.List;

final class PoiSearchResultListener
        implements OnPoiSearchListener {
    final MapMainActivity activity;

    PoiSearchResultListener(MapMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    public final void onPoiSearched(List list, int pageNum, int pageCount) {
        activity.dismissProgressDialog();
        // Stored before the message is posted because the 1000 branch reads poiItems again. The
        // page arguments are unused.
        activity.poiItems = list;
        if (activity.poiItems != null && activity.poiItems.size() > 0)
            activity.handler.sendMessage(Message.obtain(activity.handler, 1000));
        else
            activity.handler.sendMessage(Message.obtain(activity.handler, 1003));
    }
}
