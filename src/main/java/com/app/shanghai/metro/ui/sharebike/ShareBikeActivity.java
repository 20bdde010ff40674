/*
 * Hosts a bike-sharing web page inside an H5 container page and links it to native features.
 * initView reads the URL from the launching intent, installs a user-agent provider, builds the
 * page with its container options, mounts it in contentLayout, loads the URL and registers
 * JsBridge under the name "metro". The page calls JsBridge to request the camera and open the
 * scanner, or to ask for a location. Results go back by calling qrCodeCallback or
 * naLocationCallback in the page with a JSON argument. The scan result arrives through the event
 * bus in onScanCodeResult, and the LocationHelper created in initView is stopped in onDestroy.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.amap.api.location.AMapLocation;
import com.app.shanghai.library.R;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.service.LocationHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareBikeActivity extends BaseActivity {
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    /**
     * Assigned in initView; every other use here reads it without a null check, so initView must
     * run before them.
     */
    private H5Page h5Page;
    private String url;

    /**
     * Shared by getNALocation, which starts requests on it, and onDestroy, which stops it.
     */
    LocationHelper service;

    @Override
    public int getContentLayout() {
        return R.layout.activity_share_bike;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        // The back label mirrors onBackPressed: it steps back through the web history first and
        // closes the activity only when there is no earlier page.
        setActivityLeft(getString(R.string.backTxt), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (h5Page.getWebView().canGoBack()) {
                    h5Page.getWebView().goBack();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (h5Page.getWebView().canGoBack()) {
            h5Page.getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        url = IntentNavigator.getStringExtra(this);

        H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
        // Set on the service's provider manager before the page is created; the user agent becomes
        // the app name plus " metroApp", e.g. "X" gives "X metroApp".
        h5Service.getProviderManager().setProvider(H5UaProvider.class.getName(), new H5UaProvider() {
            @Override
            public String getUa(String appName) {
                return appName + " metroApp";
            }
        });

        service = new LocationHelper();

        Bundle bundle = new Bundle();
        bundle.putBoolean("showTitleBar", true);
        bundle.putBoolean("showToolBar", true);
        bundle.putBoolean("showLoading", false);
        bundle.putBoolean("pullRefresh", true);
        bundle.putBoolean("showOptionMenu", true);
        bundle.putBoolean("canPullDown", true);
        bundle.putBoolean("readTitle", true);
        bundle.putString("backBehavior", "back");
        H5Bundle h5Bundle = new H5Bundle();
        h5Bundle.setParams(bundle);

        h5Page = h5Service.createPage(this, h5Bundle);
        // Both constants are the shared ViewGroup MATCH_PARENT value, so the page view fills
        // contentLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(h5Page.getContentView(), params);

        APWebSettings apWebSettings = h5Page.getWebView().getSettings();
        // JavaScript must be on for the "metro" bridge and for the evaluateJavascript callbacks to
        // reach the page.
        apWebSettings.setJavaScriptEnabled(true);
        apWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Remote debugging of web contents is turned on only for debuggable builds on API 19 and
        // above, where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            h5Page.getWebView().setWebContentsDebuggingEnabled(true);
        }
        h5Page.getWebView().loadUrl(url);
        h5Page.getWebView().addJavascriptInterface(new JsBridge(), "metro");
        // Each title the page reports becomes the action bar title.
        h5Page.getWebView().setWebChromeClient(new TitleWebChromeClient(new TitleWebChromeClient.TitleCallback() {
            @Override
            public void onTitleReceived(String title) {
                setActivityTitle(title);
            }
        }));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the shared floating view every time the activity becomes visible again, not only
        // on first start.
        FloatViewManager.getInstance().show();
    }

    /**
     * Runs on the main thread, so the WebView can be used directly. The scanned text is wrapped as
     * {"bikeCodeResult": message} and handed to the page's qrCodeCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanCodeResult(EventModels.MessageEvent messageEvent) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bikeCodeResult", messageEvent.message);
        h5Page.getWebView().evaluateJavascript("javascript:qrCodeCallback(" + jsonObject.toJSONString() + ")", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        service.stopLocation();
    }

    public class JsBridge {
        /**
         * 扫码
         */
        @JavascriptInterface
        public void scanMobikeQRCode(String json) {
            // The permission request and the navigation need the UI thread, so they are posted
            // there. The json argument is ignored. The scanner opens only if the camera is
            // granted; a denial does nothing, and a scan result comes back later through
            // onScanCodeResult.
            runOnUiThread(() -> {
                RxPermissions permissions = new RxPermissions(ShareBikeActivity.this);
                permissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        IntentNavigator.openScanCode(ShareBikeActivity.this);
                    }
                });
            });
        }

        @JavascriptInterface
        public void getNALocation(String json) {
            // The json argument is ignored. Each reported location goes to naLocationCallback as
            // longitude, latitude, cityCode and the fixed coordinate type "GCJ02".
            service.requestLocation(ShareBikeActivity.this, new LocationHelper.LocationCallback() {
                @Override
                public void onLocated(AMapLocation location) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("longitude", location.getLongitude());
                    jsonObject.put("latitude", location.getLatitude());
                    jsonObject.put("type", "GCJ02");
                    jsonObject.put("cityCode", location.getCityCode());
                    // evaluateJavascript must run on the UI thread, and the thread of this
                    // callback is not fixed here, so the call is posted.
                    runOnUiThread(() -> {
                        h5Page.getWebView().evaluateJavascript("javascript:naLocationCallback(" + jsonObject.toJSONString() + ")", null);
                    });
                }
            });
        }
    }
}
