/*
 * Relays the Qzone share outcome to CallBackUtils under 256, with 1001 for cancel and 1003 for
 * error. It then frees the QzoneShare held by the QZoneShare instance that built this listener.
 */
package com.alipay.android.shareassist.api;

import com.alipay.android.shareassist.utils.CallBackUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QZoneShareListener implements IUiListener {

    final QZoneShare shareApi;

    QZoneShareListener(QZoneShare shareApi) {
        this.shareApi = shareApi;
    }

    @Override
    public final void onCancel() {
        CallBackUtils.notifyException(256, 1001);
        this.shareApi.releaseQZoneShare();
    }

    @Override
    public final void onError(UiError error) {
        CallBackUtils.notifyException(256, 1003);
        this.shareApi.releaseQZoneShare();
    }

    @Override
    public final void onComplete(Object response) {
        CallBackUtils.notifyComplete(256);
        this.shareApi.releaseQZoneShare();
    }
}
