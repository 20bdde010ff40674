/*
 * Shows one coupon passed in through the launching intent with the same header as the other
 * details page, but loads useIntroduce into a WebView instead of drawing codes. The use button is
 * shown only when linkType has text; pressing it sends an APP link to an in-app function and any
 * other link to an H5 page. It keeps the same static instance field and the same floating-view
 * attach and release as the other details page.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.utils.AmountUtils;
import com.app.shanghai.metro.utils.StringUtils;

public class MyLotteriesDetailsHelpActivity extends BaseActivity implements MyLotteriesDetailsContract.View2 {

    public static MyLotteriesDetailsHelpActivity instance;

    @BindView(R.id.btn_go_use)Button btn_go_use;
    @BindView(R.id.webview)WebView webview;
    @BindView(R.id.iv_img)ImageView iv_img;
    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.tv_unit)TextView tv_unit;
    @BindView(R.id.tv_price)TextView tv_price;
    @BindView(R.id.tv_date)TextView tv_date;
    @BindView(R.id.tvDiscount)TextView tvDiscount;

    @Inject
    MyLotteriesDetailsPresenter presenter;

    private UserCoupon coupon;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_lotteries_details_help;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitMyLotteriesDetailsHelp(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.my_lotteries_title));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        instance = this;
        coupon =(UserCoupon) IntentNavigator.getSerializableExtra(this);
        // WebView settings apply to loads made after they are set, so this setup must stay ahead
        // of the loadUrl call in initData.
        initWebView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载后台悬浮窗口
        doFloating();
        // 还原显示
        FloatViewManager.getInstance().attach(this);
        FloatViewManager.getInstance().restore();
        FloatViewManager.getInstance().show();
    }

    @Override
    public void initData() {

        if (coupon != null){
            com.bumptech.glide.Glide.with(this).load(coupon.imgUrl).error(R.mipmap.jy_default_loding_icon)
                    .placeholder(R.mipmap.jy_default_loding_icon)
                    .fallback(R.mipmap.jy_default_loding_icon)
                    .into(iv_img);
            tv_title.setText(coupon.prizeName);
            tv_date.setText(getString(R.string.my_lotteries_effective_date)+
                    DateUtil2.formatMillis(coupon.activeTime,"yyyy-MM-dd")+
                    "至"+DateUtil2.formatMillis(coupon.expiryTime,"yyyy-MM-dd"));
            // prizeType must be non-null; DECREASE_COUPON shows prizeAmount with the unit label,
            // otherwise discountPercent times 10 appears with the discount label, so 0.5 shows as
            // 5.0.
            if (coupon.prizeType.equals("DECREASE_COUPON")){
                tv_price.setText(AmountUtils.changeF2Y(coupon.prizeAmount));
                tv_unit.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.GONE);
            }else {
                tv_price.setText(coupon.discountPercent*10f+"");
                tv_unit.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.VISIBLE);
            }
            // With an empty useIntroduce nothing is loaded and the WebView stays blank.
            if (!TextUtils.isEmpty(coupon.useIntroduce)){
                webview.loadUrl(coupon.useIntroduce);
            }
            // Hides the button when there is no link type, matching the list rows, where the use
            // action is hidden for an empty linkType.
            btn_go_use.setVisibility(TextUtils.isEmpty(coupon.linkType)?View.GONE:View.VISIBLE);
        }
    }
    private void initWebView() {
        WebSettings settings = webview.getSettings();
        // JavaScript is on for the rule page; LOAD_NO_CACHE fetches from the network instead of
        // the cache, and the wide viewport, overview mode and single-column layout fit the page to
        // the screen width.
        settings.setJavaScriptEnabled(true);//JS
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @OnClick({R.id.btn_go_use})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.btn_go_use:  // 立即使用
                // Without a coupon from the intent the click does nothing.
                if(coupon!=null){
                    if(StringUtils.equals(coupon.linkType,"APP")){
                        IntentNavigator.openFunctionWithData(this,coupon.linkUrl,coupon);
                    }else{
                        IntentNavigator.openH5Page(this,"",coupon.linkUrl);
                    }
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the floating view attached in onResume and clears the static instance before
        // the base teardown.
        FloatViewManager.getInstance().release();
        instance = null;
        super.onDestroy();
    }
}
