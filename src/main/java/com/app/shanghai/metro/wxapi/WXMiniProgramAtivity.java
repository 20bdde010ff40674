/*
 * Opens a WeChat mini program named by the userName and path query parameters of the launching
 * intent's data URI, then closes itself at once.
 */
package com.app.shanghai.metro.wxapi;

import android.net.Uri;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.WechatMiniUtil;

/**
 * 根据链接参数打开微信小程序
 */
public class WXMiniProgramAtivity extends BaseActivity {


    @Override
    public int getContentLayout() {
        // No screen of its own: the same empty layout as the WeChat entry screen.
        return R.layout.wxentry;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        Uri uri = getIntent().getData();
        // Without a data URI nothing is launched. A missing query parameter reaches WechatMiniUtil
        // as null.
        if (uri != null) {
            String userName = uri.getQueryParameter("userName");
            String path = uri.getQueryParameter("path");
            WechatMiniUtil.callWxMiNiProgram(WXMiniProgramAtivity.this, userName, path);
        }
        // finish runs in both cases, so this activity never stays on screen.
        finish();
    }

    @Override
    public void initData() {

    }
}
