/*
 * Forwards the outcome of a share action to the ShareActionListener registered on the
 * ShareService, which is looked up from the launcher's micro-application context on every call.
 * Nothing is cached. If the service or its listener is null, the notice is dropped without error,
 * and callers cannot tell.
 */
package com.alipay.android.shareassist.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

public class CallBackUtils {
    public static void notifyException(int mShareType, int error) {
        ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        if (shareService != null) {
            LoggerFactory.getTraceLogger().info("CallBackUtils", "onException shareType = " + mShareType + "errCode = " + error);
            ShareService.ShareActionListener listener = shareService.getShareActionListener();
            if (listener != null) {
                // The int error code reaches listeners wrapped in a ShareException, not as a
                // separate argument.
                listener.onException(mShareType, new ShareException(error));
            }
        }
    }

    public static void notifyComplete(int mShareType) {
        ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        if (shareService != null) {
            ShareService.ShareActionListener listener = shareService.getShareActionListener();
            if (listener != null) {
                listener.onComplete(mShareType);
            }
        }
    }
}
