package com.alipay.android.shareassist.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.shareassist.api.WeiboNativeApi;
import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

/**
 * Stand-in for the share bundle's invisible Weibo screen: it shares the "ShareContent" extra
 * through the installed Weibo client (WeiboNativeApi) and reports the client's answer under share
 * type 4, then closes.
 */
public class WeiboCallbackActivity extends Activity {
    private final WeiboNativeApi weiboNativeApi = new WeiboNativeApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareContent content = (ShareContent) getIntent().getSerializableExtra("ShareContent");
        ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        ShareService.ShareActionListener listener = shareService == null ? null : shareService.getShareActionListener();
        weiboNativeApi.shareToWeibo(new ContextWrapper(this), content, listener);
        if (content == null) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            CallBackUtils.notifyComplete(4);
        } else {
            CallBackUtils.notifyException(4, 1001);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        weiboNativeApi.recycleBitmap();
        super.onDestroy();
    }
}
