package com.alipay.android.shareassist.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.app.ui.BaseActivity;

/**
 * Stand-in for the share bundle's Weibo post screen, used when the Weibo client is not installed:
 * the user edits the text of the "share_content" extra and sends it through the Weibo web API with
 * the saved token (signing in on WeiboAuthActivity first when there is none). Clearing cancels.
 */
public class WeiboEditActivity extends BaseActivity implements WeiboEditView.ShareListener {
    static final String TAG = "WeiboEditActivity";
    private static final int REQUEST_AUTH = 1;

    ShareContent shareContent;
    private WeiboEditView editView;
    private Oauth2AccessToken accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareContent = (ShareContent) getIntent().getSerializableExtra("share_content");
        if (shareContent == null) {
            finish();
            return;
        }
        editView = new WeiboEditView(this);
        editView.setShareListener(this);
        editView.setText(shareContent.getContent());
        setContentView(editView);
        accessToken = savedToken();
        if (!accessToken.isSessionValid()) {
            startActivityForResult(new Intent(this, WeiboAuthActivity.class), REQUEST_AUTH);
        }
    }

    private Oauth2AccessToken savedToken() {
        SharedPreferences sp = getSharedPreferences("weibo_auth_setting", Context.MODE_PRIVATE);
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken(sp.getString("access_token", ""));
        token.setExpiresTime(sp.getLong("expires_in", 0L));
        token.setRefreshToken(sp.getString("refresh_token", ""));
        token.setUid(sp.getString("uid", ""));
        return token;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AUTH) {
            return;
        }
        Oauth2AccessToken token = data == null ? null : (Oauth2AccessToken) data.getSerializableExtra("weibo_token");
        if (resultCode != RESULT_OK || token == null) {
            CallBackUtils.notifyException(4, 1001);
            finish();
            return;
        }
        accessToken = token;
        getSharedPreferences("weibo_auth_setting", Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getToken())
                .putLong("expires_in", token.getExpiresTime())
                .putString("refresh_token", token.getRefreshToken())
                .putString("uid", token.getUid()).commit();
    }

    @Override
    public void onClear() {
        CallBackUtils.notifyException(4, 1001);
        finish();
    }

    @Override
    public void onSubmit(String content) {
        shareContent.setContent(content);
        new WeiboApi().share(shareContent, accessToken, new WeiboEditRequestListener(this));
        finish();
    }
}
