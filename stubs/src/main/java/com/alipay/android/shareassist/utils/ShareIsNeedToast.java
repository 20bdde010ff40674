package com.alipay.android.shareassist.utils;

import com.alipay.mobile.common.share.ShareContent;

/**
 * Stand-in for the share bundle's toast switch: a channel shows its own failure toasts unless the
 * share content's extra info carries "isNeedToast" = false.
 */
public final class ShareIsNeedToast {
    private ShareIsNeedToast() {
    }

    public static boolean isNeedToast(ShareContent content) {
        if (content == null || content.getExtraInfo() == null) {
            return true;
        }
        Object flag = content.getExtraInfo().get("isNeedToast");
        return !(Boolean.FALSE.equals(flag) || "false".equals(flag));
    }
}
