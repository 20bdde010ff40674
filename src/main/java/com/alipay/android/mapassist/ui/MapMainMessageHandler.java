/*
 * Maps integer codes posted to the activity's handler onto UI changes: dismissing the progress
 * dialog, calling showResult with a mode number, or showing a toast. The listeners in this package
 * post some of these codes: 1000 or 1003 after a POI search, 1000 when the panels are hidden, and
 * 2005 from the search button. The no-argument Handler constructor binds to the looper of the
 * constructing thread, so the handler must be created on a thread that has one, normally the UI
 * thread.
 */
package com.alipay.android.mapassist.ui;

import android.os.Handler;
import android.os.Message;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/*package*/ 
final class MapMainMessageHandler extends Handler {
    /**
     * Activity whose dialog, toasts, result list and location every branch reads or changes.
     */
    final MapMainActivity activity;

     MapMainMessageHandler(MapMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

     /**
      * Codes 1000 and 2007 to 2011 dismiss the progress dialog and then call showResult with a
      * different int per code; 2005 is accepted but does nothing, and unknown codes fall through
      * silently.
      */
     public final void handleMessage(Message message) {
        // Logs every incoming message before dispatch, including codes that no branch handles.
        LoggerFactory.getTraceLogger().info("MapMainActivity", (new StringBuilder("handleMessage msg = ")).append(message).toString());
        if (message.what == 1000) {
            activity.dismissProgressDialog();
            // With a null or empty list the dialog is still dismissed but nothing is shown.
            if (activity.poiItems != null && activity.poiItems.size() > 0) {
                activity.showResult(1);
            }
        } else if (2007 == message.what) {
            activity.dismissProgressDialog();
            activity.showResult(3);
        } else if (2011 == message.what) {
            activity.dismissProgressDialog();
            activity.showResult(6);
        } else if (2008 == message.what) {
            activity.dismissProgressDialog();
            activity.showResult(4);
        } else if (2009 == message.what) {
            activity.dismissProgressDialog();
            activity.showResult(5);
        } else
            if (2002 == message.what)
                activity.dismissProgressDialog();
            else if (2005 != message.what) {
                // 2005 is ignored here
                if (2006 == message.what) {
                    // Acts only while no location is known: it shows a toast and calls locate;
                    // once myLocation is set, 2006 does nothing.
                    if (activity.myLocation == null) {
                        activity.toast("\u9644\u8fd1\u6682\u65e0\u60a8\u67e5\u627e\u7684\u7f51\u70b9", 0);
                        activity.locate();
                    }
                } else if (1001 == message.what) {
                    // Codes 1001, 1003, 1004 and 2004 each dismiss the dialog and then show a
                    // fixed toast; 1004 and 2004 share the same text.
                    activity.dismissProgressDialog();
                    activity.toast("\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5", 0);
                } else if (1003 == message.what) {
                    activity.dismissProgressDialog();
                    activity.toast("\u9644\u8fd1\u6682\u65e0\u60a8\u67e5\u627e\u7684\u7f51\u70b9", 0);
                } else if (1004 == message.what) {
                    activity.dismissProgressDialog();
                    activity.toast("\u6682\u65f6\u65e0\u6cd5\u83b7\u53d6\u8def\u5f84", 0);
                } else if (2004 == message.what) {
                    activity.dismissProgressDialog();
                    activity.toast("\u6682\u65f6\u65e0\u6cd5\u83b7\u53d6\u8def\u5f84", 0);
                }
            }
    }
}
