/*
 * Agreement screen for a riding service in another city, rendered in an embedded H5 page rather
 * than a plain WebView. initView builds the page with fixed container options, a user-agent
 * suffix, a URL-handling client and enabled storage, then adds its content view to webOpenSure.
 * initData loads a page chosen by the city code from the intent. Both click ids post a CountEvent
 * with 4 on the default EventBus and close the screen. onDestroy destroys the page's WebView.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.os.Bundle;
import android.view.View;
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
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.sharebike.H5WebViewClient;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenThirdSureActivity extends BaseActivity {

    @BindView(604963430)
    FrameLayout webOpenSure;

    @BindView(604962968)
    CheckBox mCbContract;

    @BindView(604962970)
    TextView tvSure;

    private H5Page h5Page;
    /**
     * Registered as the page's plugin list. Nothing in this class ever adds to it, so it stays
     * empty.
     */
    private List<H5Plugin> plugins =new ArrayList<>();

    String cityCode;

    @Override
    public int getContentLayout() {
        return 604242086;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setActivityTitle(getString(604569707));
        initWebPage();
    }

    @Override
    public void initData() {
        cityCode= IntentNavigator.getStringExtra(this);
        // h5Page stays null when anything in initWebPage throws, and in that case nothing is
        // loaded. A city code matching none of the four branches also loads nothing.
        if(h5Page!=null){
            // City codes are compared as strings, so each enum's numeric code is first turned into
            // its decimal text before matching the extra.
            if(StringUtils.equals(cityCode,CityCode.CityCodeNb.getCityCode()+"")){
                h5Page.getWebView().loadUrl("http://h5.transit-pages.example/p/q/joqpj50c");
            }else if(StringUtils.equals(cityCode,CityCode.CityCodeHz.getCityCode()+"")){
                h5Page.getWebView().loadUrl("http://h5.transit-pages.example/p/q/joqpe9f0");
            }else if(StringUtils.equals(cityCode,CityCode.CityCodeWz.getCityCode()+"")){
                h5Page.getWebView().loadUrl("");
            }else if(StringUtils.equals(cityCode,CityCode.CityCodeNj.getCityCode()+"")){
                h5Page.getWebView().loadUrl("http://h5.transit-pages.example/p/q/jvonb5b9");
            }
        }

    }

    @OnClick({604962969, 604962970})
    void onClick(View v) {
        switch (v.getId()) {
            case 604962969: {
                // Both ids behave the same way, posting CountEvent with the fixed value 4 whatever
                // the city is.
                EventBus.getDefault().post(new EventModels.CountEvent(4));
                finish();

                break;
            }
            case 604962970: {
                EventBus.getDefault().post(new EventModels.CountEvent(4));
                finish();
            }

            default:
                break;
        }
    }


    public void initWebPage() {
        try {
            // These container options reach the page only through h5Bundle, so they must be set
            // before createPage is called.
            Bundle bd = new Bundle();
            bd.putBoolean("showTitleBar", true);
            bd.putBoolean("showToolBar", true);
            bd.putBoolean("showLoading", false);
            bd.putBoolean("pullRefresh", true);
            bd.putBoolean("showOptionMenu", false);
            bd.putBoolean("canPullDown", true);
            bd.putBoolean("readTitle", true);
            bd.putString("backBehavior", "back");

            H5Bundle h5Bundle = new H5Bundle();
            h5Bundle.setParams(bd);

            H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
            // The user-agent provider is installed on the service's provider manager before the
            // page is created. It appends a marker to whatever user-agent string it is given.
            h5Service.getProviderManager().setProvider(H5UaProvider.class.getName(), new H5UaProvider() {
                @Override
                public String getUa(String uaString) {
                    uaString += "app/metro";
                    return uaString;
                }
            });

            h5Page = h5Service.createPage(this, h5Bundle);
            h5Page.getPluginManager().register(plugins);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            webOpenSure.addView(h5Page.getContentView(), lp);

            // URLs reported through the client's onUrlLoading open in a new H5 screen, and
            // onPageFinished hides the activity's loading indicator.
            h5Page.getWebView().setWebViewClient(new H5WebViewClient(new H5WebViewClient.H5ClientCallback() {
                @Override
                public void onUrlLoading(String url) {
                    IntentNavigator.openH5Page(OpenThirdSureActivity.this, "", url);
                }

                @Override
                public void onPageFinished() {
                    hideLoading();
                }
            }));

            // DOM storage, database storage and the app cache are switched on for the embedded
            // page.
            APWebSettings apWebSettings = h5Page.getWebView().getSettings();
            apWebSettings.setDomStorageEnabled(true);
            apWebSettings.setDatabaseEnabled(true);
            apWebSettings.setAppCacheEnabled(true);

        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try covers h5Page still being null when page setup failed.
        try {
            h5Page.getWebView().destroy();
        } catch (Exception e) {
        }

    }
}
