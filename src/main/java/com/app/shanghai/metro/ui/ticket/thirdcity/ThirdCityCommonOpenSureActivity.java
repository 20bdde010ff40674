/*
 * Shows a city's agreement page inside an embedded H5 page, with close and confirm buttons.
 * initView builds the page in setupWebPage. initData then loads a URL chosen by the city code from
 * the string extra, but only if the page was created. Both buttons return RESULT_OK and finish, so
 * the caller cannot tell them apart by result code.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.sharebike.H5WebViewClient;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThirdCityCommonOpenSureActivity extends BaseActivity {

    @BindView(R.id.web_open_sure)
    FrameLayout webOpenSure;

    @BindView(R.id.cb_contract)
    CheckBox mCbContract;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private H5Page h5Page;
    private List<H5Plugin> h5Plugins = new ArrayList<>();


    /**
     * The city code read from the string extra in initData.
     */
    String cityCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_thirdcity_common_open_sure;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void initView() {
        setActivityTitle(getString(R.string.open_metro_extend_title));
        tvSure.setText(getString(R.string.open_metro_extend_y));

        setupWebPage();
    }

    @Override
    public void initData() {


        cityCode = IntentNavigator.getStringExtra(this);

        // When setupWebPage failed before assigning h5Page, nothing is loaded and the container
        // stays empty.
        if (h5Page != null) {
            // Appending "" leaves the code string unchanged. Only Wz, Xm, Sz, Qd, Wx and Cz have a
            // page; other codes load nothing.
            if (StringUtils.equals(cityCode, CityCode.CityCodeWz.getCityCode() + "")) {
                h5Page.getWebView().loadUrl("http://pages.example/p/q/jtthogy3");
            } else if (StringUtils.equals(cityCode, CityCode.CityCodeXm.getCityCode() + "")) {
                h5Page.getWebView().loadUrl("http://pages.example/p/q/jtzlo0qf");
            } else if (StringUtils.equals(cityCode, CityCode.CityCodeSz.getCityCode() + "")) {
                h5Page.getWebView().loadUrl("http://pages.example/p/q/jvhg931g");
            } else if (StringUtils.equals(cityCode, CityCode.CityCodeQd.getCityCode() + "")) {
                h5Page.getWebView().loadUrl("http://pages.example/p/q/jxpjwq0f");
            } else if (StringUtils.equals(cityCode, CityCode.CityCodeWx.getCityCode() + "")) {
                h5Page.getWebView().loadUrl("http://pages.example/p/q/7cc211b8");
            } else if (StringUtils.equals(cityCode, CityCode.CityCodeCz.getCityCode() + "")) {
                h5Page.getWebView().loadUrl("http://pages.example/p/q/d2c682c1");
            }
        }
    }


    @OnClick({R.id.iv_close, R.id.tv_sure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            // Close and confirm share one path, each setting RESULT_OK before finishing.
            case R.id.tv_sure:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Builds the H5 page parameters and installs a user-agent provider. It then creates the page,
     * registers the plugin list, and adds the page view to web_open_sure. Link navigations are
     * sent to a separate H5 screen, and DOM storage, database and app caching are enabled. Any
     * exception is swallowed, leaving h5Page null or partly set up.
     */
    public void setupWebPage() {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("showTitleBar", true);
            bundle.putBoolean("showToolBar", true);
            bundle.putBoolean("showLoading", false);
            bundle.putBoolean("pullRefresh", true);
            bundle.putBoolean("showOptionMenu", false);
            bundle.putBoolean("canPullDown", true);
            bundle.putBoolean("readTitle", true);

            bundle.putString("backBehavior", "back");

            H5Bundle h5Bundle = new H5Bundle();
            h5Bundle.setParams(bundle);

            H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
            // The provider is set on the service's provider manager rather than on this page. It
            // appends "app/metro" with no separator, so "X" becomes "Xapp/metro".
            h5Service.getProviderManager().setProvider(H5UaProvider.class.getName(), new H5UaProvider() {
                @Override
                public String getUa(String ua) {
                    return (ua + "app/metro");
                }
            });

            h5Page = h5Service.createPage(this, h5Bundle);

            // Registers h5Plugins, which is never filled in this activity, so the list is empty.
            h5Page.getPluginManager().register(h5Plugins);

            LinearLayout.LayoutParams h5PageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webOpenSure.addView(h5Page.getContentView(), h5PageParams);

            h5Page.getWebView().setWebViewClient(new H5WebViewClient(new H5WebViewClient.H5ClientCallback() {
                @Override
                public void onUrlLoading(String url) {
                    // Each navigated URL opens in its own H5 screen with an empty title.
                    IntentNavigator.openH5Page(ThirdCityCommonOpenSureActivity.this, "", url);
                }

                @Override
                public void onPageFinished() {
                    hideLoading();
                }
            }));

            APWebSettings webSettings = h5Page.getWebView().getSettings();
            //设置Dom缓存
            webSettings.setDomStorageEnabled(true);
            // 启用数据库缓存
            webSettings.setDatabaseEnabled(true);
            // 启用Application caches缓存
            webSettings.setAppCacheEnabled(true);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try block absorbs the failure when h5Page was never created.
        try {
            h5Page.getWebView().destroy();
        } catch (Exception e) {
        }
    }

}
