package com.app.shanghai.metro.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.sharebike.TitleWebChromeClient;

/**
 * The app's H5 page host: campaign, banner and message pages. The page comes from the bundle
 * (title and url, or type and url) or, from a push, from the "unionCode" extra: a web address, or a
 * UnionPay page type whose address the presenter asks for. A page of type 1 comes from the splash
 * advert, which has finished itself, so closing it opens the main screen.
 */
public class H5ActivitiesActivity extends BaseActivity implements H5ActivitiesContract.View {

    /** The open page, for the WeChat and share callbacks that report back to it. */
    public static H5ActivitiesActivity instance;
    /** Set when the page closes itself after changing the user's ride code state. */
    public static final int resultCode = 2001;

    H5ActivitiesPresenter presenter;

    private H5Page h5Page;
    private int type;

    @Override
    public int getContentLayout() {
        return R.layout.activity_h5_activities;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitH5Activities(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityLeft(getString(R.string.backTxt), v -> onBackPressed());
    }

    @Override
    public void initView() {
        instance = this;
        Bundle params = new Bundle();
        params.putBoolean("showTitleBar", true);
        params.putBoolean("showLoading", false);
        params.putBoolean("readTitle", true);
        params.putString("backBehavior", "back");
        H5Bundle h5Bundle = new H5Bundle();
        h5Bundle.setParams(params);
        H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
        h5Page = h5Service.createPage(this, h5Bundle);
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.fl_h5_content);
        contentLayout.addView(h5Page.getContentView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        APWebSettings settings = h5Page.getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        h5Page.getWebView().addJavascriptInterface(new JsBridge(), "metro");
        h5Page.getWebView().setWebChromeClient(new TitleWebChromeClient(this::setActivityTitle));
    }

    @Override
    public void initData() {
        String url = null;
        Bundle bundle = IntentNavigator.getBundleExtra(this);
        if (bundle != null) {
            url = bundle.getString("url");
            type = bundle.getInt("type");
            setActivityTitle(bundle.getString("title"));
        }
        String unionCode = getIntent().getStringExtra("unionCode");
        if (!TextUtils.isEmpty(unionCode)) {
            if (unionCode.startsWith("http")) {
                url = unionCode;
            } else {
                presenter.loadUnionPage(unionCode);
                return;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            h5Page.getWebView().loadUrl(url);
        }
    }

    @Override
    public void showUnionPage(String url) {
        h5Page.getWebView().loadUrl(url);
    }

    /**
     * Tells the page whether the WeChat mini program it opened ended successfully.
     */
    public void sendResultToBridge(boolean success) {
        JSONObject result = new JSONObject();
        result.put("success", success);
        h5Page.getWebView().evaluateJavascript("javascript:miniProgramCallback(" + result.toJSONString() + ")", null);
    }

    /**
     * Tells the page whether the screenshot taken on it was shared.
     */
    public void sendScreenshotResult(boolean share) {
        JSONObject result = new JSONObject();
        result.put("share", share);
        h5Page.getWebView().evaluateJavascript("javascript:screenshotShareCallback(" + result.toJSONString() + ")", null);
    }

    @Override
    public void onBackPressed() {
        if (h5Page != null && h5Page.getWebView().canGoBack()) {
            h5Page.getWebView().goBack();
        } else {
            close();
        }
    }

    private void close() {
        if (type == 1) {
            IntentNavigator.openMain(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    public class JsBridge {
        /**
         * The page closes itself after changing the ride code state; the opener fetches a new
         * code on resultCode.
         */
        @JavascriptInterface
        public void closePage(String json) {
            runOnUiThread(() -> {
                setResult(resultCode);
                finish();
            });
        }
    }
}
