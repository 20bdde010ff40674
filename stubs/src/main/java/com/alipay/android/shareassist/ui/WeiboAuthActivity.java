package com.alipay.android.shareassist.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alipay.android.shareassist.misc.AsyncWeiboRunner;
import com.alipay.android.shareassist.misc.WeiboParameters;

/**
 * Stand-in for the share bundle's Weibo web sign-in: it shows Weibo's OAuth 2 page, catches the
 * redirect to REDIRECT_URL, trades its code for a token (WeiboAuthRequestListener returns it as
 * "weibo_token") and is cancelled by an error, a denial or the back key.
 */
public class WeiboAuthActivity extends Activity {
    public static String APP_KEY = "";
    public static String APP_SECRET = "";
    public static String REDIRECT_URL = "https://redirect.example/";

    ProgressDialog progressDialog;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnCancelListener(new WeiboAuthCancelListener(this));
        webView = new WebView(this);
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WeiboAuthWebViewClient(this));
        setContentView(webView);
        webView.loadUrl(Uri.parse("https://open.weibo.cn/oauth2/authorize").buildUpon()
                .appendQueryParameter("client_id", APP_KEY)
                .appendQueryParameter("redirect_uri", REDIRECT_URL)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("display", "mobile").build().toString());
    }

    /** A redirect with a code gets the token; one without (a denial) cancels. */
    final void handleAuthRedirect(String url) {
        String code = Uri.parse(url).getQueryParameter("code");
        if (code == null) {
            onCancel();
            return;
        }
        WeiboParameters params = new WeiboParameters();
        params.addParam("client_id", APP_KEY);
        params.addParam("client_secret", APP_SECRET);
        params.addParam("grant_type", "authorization_code");
        params.addParam("code", code);
        params.addParam("redirect_uri", REDIRECT_URL);
        AsyncWeiboRunner.execute("https://api.weibo.com/oauth2/access_token", params, "POST",
                new WeiboAuthRequestListener(this));
    }

    final void onCancel() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
