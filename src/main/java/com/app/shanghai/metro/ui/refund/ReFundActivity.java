/*
 * Shows the refund instructions page in a WebView, with a refund button that passes the account
 * from the launching Intent to RefundPresenter, which then picks the dialog to show. Dagger fills
 * the presenter in initInjector, setPresenter attaches this activity as its view, and initData
 * reads accountInfo. Clicks go through checkRefund, and confirming the dialog calls submitRefund.
 * A success callback shows a message and closes the screen, while failures come back through
 * onError. Page start/end and resume/pause are reported to MobclickAgent under the page name
 * refundInstructions.
 */
package com.app.shanghai.metro.ui.refund;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.widget.MessageDialog;
import com.umeng.analytics.MobclickAgent;

public class ReFundActivity extends BaseActivity implements RefundContract.View2 {
    @BindView(R.id.web_refund) WebView webRefund;
    @Inject RefundPresenter presenter;

    /**
     * Account snapshot read from the launching Intent in initData and passed unchanged to
     * checkRefund, so it must be set before the refund button is clicked.
     */
    private MetroPayAccountInfo accountInfo;

    @Override public int getContentLayout() {
        return com.app.shanghai.metro.R.layout.activity_refund;
    }

    @Override public void initInjector() {
        getDataServiceComponent().visitReFund(this);
    }

    @Override public void setActionBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the two strings must stay
        // in step or visits will not match up.
        MobclickAgent.onPageStart("refundInstructions");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("refundInstructions");
        MobclickAgent.onPause(this);
    }

    @Override public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Only button_refund is bound here; the presenter decides the outcome, and this activity only
     * shows the dialog it asks for.
     */
    @OnClick({R.id.button_refund,}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_refund:
                presenter.checkRefund(this, accountInfo);
                break;
        }
    }

    @Override public void initView() {
        setActivityTitle(getString(R.string.refund_title));
        // The right-side title action opens the refund detail screen, which lists past refund
        // applications.
        setActivityRight(getString(R.string.refund_description), view -> {
            IntentNavigator.openRefundDetail((Context) this);
        });

        WebSettings webSettings = webRefund.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//使用宽视口，大视图模式
        webSettings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSupportZoom(true); //是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true); //是否使用内置的缩放机制，默认false
        webSettings.setDisplayZoomControls(false); //不显示原生的缩放控件
        // With LOAD_CACHE_ELSE_NETWORK a cached copy is used even when it is stale, so changes to
        // the page may not appear until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存，没有缓存时从网络加载
        webSettings.setAllowFileAccess(false); //设置不允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否自动打开窗口
        webSettings.setLoadsImagesAutomatically(true); //是否加载图像资源
        webSettings.setDefaultTextEncodingName("utf-8");//编码格式
        webRefund.loadUrl("http://www.anijue.com/p/q/jac7ci9b/pages/home/index.html");
        // Ties the activity's loading indicator to page loads: it is shown on every page start and
        // hidden on finish, including for navigations inside the page.
        webRefund.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }
        });
    }

    @Override public void initData() {
        accountInfo = (MetroPayAccountInfo) IntentNavigator.getSerializableExtra(this);
    }

    @Override public void showRefundUnavailable() {
        new MessageDialog(this, getString(R.string.message_tips), getString(R.string.message_no_refund),
                false, null).show();
    }

    @Override public void showRefundNotAllowed() {
        new MessageDialog(this, getString(R.string.message_tips), getString(R.string.message_refund_yes),
                false, null).show();
    }

    /**
     * Unlike the two info dialogs above, this one takes a listener whose sure button calls
     * submitRefund; the chained calls set the labels of the cancel and confirm buttons and their
     * colours.
     */
    @Override public void showRefundConfirm() {
        new MessageDialog(this, getString(R.string.message_tips), getString(R.string.message_refund_account),
                true, new MessageDialog.OnSelectListener() {
            @Override public void OnSureClick() {presenter.submitRefund();}
        }, 604242120).showDialog().setCancelValue(getString(R.string.message_cancel))
                .setSureValue(getString(R.string.message_confirm))
                .setSureColor().setCancelColor();
    }

    /**
     * Reached both after a successful submit and when refreshAccountState finds the account
     * FROZED; finishing returns to the previous screen.
     */
    @Override public void onRefundSuccess() {
        showMsg(getString(R.string.refund_success));
        finish();
    }

    /**
     * Used for submit failures; the presenter has already started an account refresh before this
     * message is shown.
     */
    @Override public void onError(String msg) {
        showMsg(msg);
    }
}
