/*
 * Relays the QQ SDK's share outcome to CallBackUtils under 512, with 1001 for cancel and 1003 for
 * error. It then frees the QQShare held by the QQShareApi that built this listener.
 */
package com.alipay.android.shareassist.api;

import com.alipay.android.shareassist.utils.CallBackUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QQShareListener implements IUiListener {

    final QQShareApi shareApi;

    QQShareListener(QQShareApi shareApi) {
        this.shareApi = shareApi;
    }

    @Override
    public final void onCancel() {
        CallBackUtils.notifyException(512, 1001);
        this.shareApi.releaseQQShare();
    }

    @Override
    public final void onError(UiError error) {
        CallBackUtils.notifyException(512, 1003);
        this.shareApi.releaseQQShare();
    }

    @Override
    public final void onComplete(Object response) {
        CallBackUtils.notifyComplete(512);
        this.shareApi.releaseQQShare();
    }
}
