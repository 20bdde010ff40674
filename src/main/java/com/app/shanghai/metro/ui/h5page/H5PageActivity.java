/*
 * Shows one web page inside the H5 container, with its title and address taken from the intent
 * bundle. loadContent either builds a container page and adds its view to mContentLayout or, when
 * mNetStatus is false, adds the error view that initView inflated. The error view's button calls
 * loadContent again, but only once mNetStatus is true. Each created page gets a HideLoadingPlugin,
 * so the activity's loading indicator shown before the page is built is hidden when that page
 * reports it finished.
 */
package com.app.shanghai.metro.ui.h5page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.IntentNavigator;

public class H5PageActivity extends BaseActivity{

    @BindView(R.id.fl_h5_page_content_layout)
    FrameLayout mContentLayout;

    private View errorView;

    private String title;
    private String url;

    @Override
    public int getContentLayout() {
        return R.layout.activity_h5_page;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Inflated once with no parent and reused on every offline load; the removeAllViews at the
        // start of loadContent detaches it, which is what lets it be added again.
        errorView = LayoutInflater.from(this).inflate(R.layout.view_net_error, null);
        errorView.findViewById(R.id.tv_error_btn).setOnClickListener(v -> {
            // While still offline the tap is ignored and the error view stays in place.
            if (!mNetStatus) {
                return;
            }
            loadContent();
        });
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initData() {
        // A missing bundle leaves title and url null; a null url is then replaced below.
        Bundle mBundle = IntentNavigator.getBundleExtra(this);
        if(null!=mBundle){
            title = mBundle.getString("title");
            url = mBundle.getString("url");
        }
        setActivityTitle(title);
        // Both a null and an empty url fall back to a fixed default address.
        if(TextUtils.isEmpty(url))url = "https://m.baidu.com";
        loadContent();
    }

    @Override
    public void setActionBar() {
        setActivityTitle("");
    }

    /**
     * 加载内容
     */
    private void loadContent(){
        // Clearing first means the frame holds one child after each call, the error view or the
        // newly created page; a retry discards any earlier page view.
        mContentLayout.removeAllViews();
        if(!mNetStatus){
            FrameLayout.LayoutParams mErrorLPS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            mContentLayout.addView(errorView,mErrorLPS);
            return;
        }
        // Hidden again only by HideLoadingPlugin on h5PageFinished; the container's own loading is
        // switched off below so a single indicator shows.
        showLoading();
        Bundle params = new Bundle();
        params.putString("url", url);
        params.putBoolean("showTitleBar", true); //显示title
        params.putBoolean("showToolBar", true); //显示工具栏
        params.putBoolean("showLoading", false); //关闭容器自身loading
        params.putBoolean("pullRefresh", true);  //打开下拉刷新
        params.putBoolean("showOptionMenu", true);  //显示部分功能按钮
        params.putBoolean("canPullDown", true);  //允许下拉
        params.putBoolean("readTitle", true);  //h5自己拿到title

        params.putString("backBehavior", "back"); //返回键走back协议
        H5Bundle bundle = new H5Bundle();
        bundle.setParams(params);
        // The container service is looked up by its interface name on every load.
        H5Service h5service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
        H5Page h5Page = h5service.createPage(this, bundle);
        // Registered on this page only, so a page built by a later retry gets its own plugin.
        h5Page.getPluginManager().register(new HideLoadingPlugin());
        View contentView = h5Page.getContentView();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // These margins are raw pixel values, not dp.
        lp.setMargins(20, 32, 20, 32);
        mContentLayout.addView(contentView, lp);
    }

    /**
     * An inner, non-static class so interceptEvent can call the enclosing activity's hideLoading.
     */
    public class HideLoadingPlugin extends H5SimplePlugin {
        public HideLoadingPlugin(){}

        @Override
        public void onPrepare(H5EventFilter filter) {
            // Subscribing to this single action is what routes page-finished events to
            // interceptEvent.
            filter.addAction("h5PageFinished");
        }

        @Override
        public boolean interceptEvent(H5Event h5Event, H5BridgeContext h5BridgeContext) {
            if("h5PageFinished".equals(h5Event.getAction())){
                hideLoading();
            }
            // Returning false leaves the event unconsumed, so the container still handles it; the
            // plugin only observes it.
            return false;
        }
    }

}
