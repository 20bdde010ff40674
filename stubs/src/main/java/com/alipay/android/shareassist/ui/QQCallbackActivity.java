package com.alipay.android.shareassist.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.framework.service.impl.ShareConstant;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.Tencent;
import com.alipay.android.shareassist.api.QQShareApi;
import com.alipay.android.shareassist.api.QZoneShare;

import java.util.ArrayList;

/**
 * Stand-in for the share bundle's invisible QQ screen: it shares the "ShareContent" extra to QQ
 * (share type 512) or QZone (256) and reports the QQ client's answer to the ShareService listener
 * through QQCallbackListener, then closes.
 */
public class QQCallbackActivity extends Activity {
    ShareService.ShareActionListener shareActionListener;
    int shareType;
    private QQCallbackListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shareType = intent.getIntExtra("shareType", 512);
        ShareContent content = (ShareContent) intent.getSerializableExtra("ShareContent");
        ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        if (shareService != null) {
            shareActionListener = shareService.getShareActionListener();
        }
        listener = new QQCallbackListener(this);
        if (content == null) {
            finish();
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", ShareConstant.APP_NAME);
        params.putString("title", content.getTitle());
        params.putString("summary", content.getContent());
        params.putString("targetUrl", content.getUrl());
        if (shareType == 256) {
            ArrayList<String> images = new ArrayList<String>();
            if (content.getImgUrl() != null) {
                images.add(content.getImgUrl());
            }
            params.putStringArrayList("imageUrl", images);
            new QzoneShare(Tencent.createInstance(QZoneShare.appId, this).getQQToken()).shareToQzone(this, params, listener);
        } else {
            params.putString("imageUrl", content.getImgUrl());
            new QQShare(Tencent.createInstance(QQShareApi.appId, this).getQQToken()).shareToQQ(this, params, listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            listener.onComplete(data);
        } else {
            listener.onCancel();
        }
        finish();
    }
}
