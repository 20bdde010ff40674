/*
 * Runs inside the player's interceptor chain at the pending-start stage. It reads the raw UPS
 * response held by the view's player, copies any "pay" and "trial" objects from its "data" node
 * into a new JSON object, and hands that object to the view's info listener under the bundle key
 * "pay-info". Parse errors are logged and do not stop the chain.
 */
package com.alipay.mobile.beehive.video.base.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.youku.playerservice.Chain;
import com.youku.playerservice.Interceptor;

final class PendingStartInterceptor implements Interceptor<Void> {
    PendingStartInterceptor(YoukuVideoPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void intercept(Chain<Void> chain) {
        String upsRawString;

        LogUtils.w(TAG, "PendingStart-interceptor, intercept");
        if (playView.mPlayer != null && playView.mPlayer.getVideoInfo() != null) {
            try {
                // A null or empty raw string skips parsing. A string that is not a JSON object
                // throws, and the catch below handles it.
                if (!TextUtils.isEmpty(upsRawString = playView.mPlayer.getVideoInfo().getUpsRawData())) {
                    JSONObject retObject = JSON.parseObject(upsRawString).getJSONObject("data");
                    if (retObject != null) {
                        // Set when at least one of the two keys is found, so the listener is never
                        // sent an empty payload. For example, data holding only "trial" yields
                        // {"trial":{...}}.
                        boolean exist = false;
                        JSONObject payObject = new JSONObject();
                        JSONObject object = retObject.getJSONObject("pay");
                        if (object != null) {
                            payObject.put("pay", object);
                            exist = true;
                        }
                        object = retObject.getJSONObject("trial");
                        if (object != null) {
                            payObject.put("trial", object);
                            exist = true;
                        }

                        if (playView.mInfoListener != null && exist) {
                            LogUtils.w(TAG, "PendingStart-interceptor, retString="  + payObject.toJSONString());

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pay-info", payObject);
                            // The payload travels only in the bundle; code 0 and the empty message
                            // carry nothing.
                            playView.mInfoListener.onInfo(0, "", bundle);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }

        // Sits outside the try, so later interceptors run whether or not the pay lookup succeeded.
        chain.proceed();
    }

    final YoukuVideoPlayView playView;

    private static final String TAG = "YoukuVideoPlayView";
}
