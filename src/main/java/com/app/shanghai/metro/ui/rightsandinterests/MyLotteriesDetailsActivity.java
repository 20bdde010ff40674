/*
 * Shows one coupon passed in through the launching intent: image, title, validity dates, price or
 * discount, and a barcode plus a QR code of its couponCode, with a rule row shown only when
 * useIntroduce has text. The rule row opens useIntroduce as an H5 page, and the use button opens
 * station search with the coupon's businessName. A static instance field points at the page from
 * initView until onDestroy, and each resume attaches and shows the floating view that onDestroy
 * releases.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.utils.AmountUtils;
import com.app.shanghai.metro.utils.EncodingUtils;

public class MyLotteriesDetailsActivity extends BaseActivity implements MyLotteriesDetailsContract.View2 {

    /**
     * Assigned to the current page in initView and set back to null in onDestroy.
     */
    public static MyLotteriesDetailsActivity instance;

    @BindView(R.id.rl_rule)RelativeLayout rl_rule;
    @BindView(R.id.btn_go_use)Button btn_go_use;
    @BindView(R.id.img_bar_code)ImageView img_bar_code;
    @BindView(R.id.img_qr_code)ImageView img_qr_code;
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
        return R.layout.activity_my_lotteries_details;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitMyLotteriesDetails(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.my_lotteries_title));
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is handed back, so the presenter already has
        // its view when the base class receives it.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

        instance = this;

        // The coupon arrives as a serializable extra; if it is absent, coupon stays null and
        // initData fills no views.
        coupon =(UserCoupon) IntentNavigator.getSerializableExtra(this);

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

            com.bumptech.glide.Glide.with(this).load(coupon.imgUrl)
                    .error(R.mipmap.jy_default_loding_icon)
                    .placeholder(R.mipmap.jy_default_loding_icon)
                    .fallback(R.mipmap.jy_default_loding_icon)
                    .into(iv_img);

            tv_title.setText(coupon.prizeName);
            String str = getString(R.string.my_lotteries_effective_date)+
                    DateUtil2.formatMillis(coupon.activeTime,"yyyy-MM-dd")+
                    "至"+DateUtil2.formatMillis(coupon.expiryTime,"yyyy-MM-dd");
            tv_date.setText(str);

            // As in the list rows, prizeType must be non-null; DECREASE_COUPON shows prizeAmount
            // with the unit label, any other type shows discountPercent times 10 with the discount
            // label.
            if (coupon.prizeType.equals("DECREASE_COUPON")){
                tv_price.setText(AmountUtils.changeF2Y(coupon.prizeAmount));
                tv_unit.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.GONE);
            }else {
                tv_price.setText(coupon.discountPercent*10f+"");
                tv_unit.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.VISIBLE);
            }

            // Both codes are drawn from the same couponCode, so the barcode and QR code carry one
            // value.
            drawBarCode(coupon.couponCode);
            drawQrCode(coupon.couponCode);

            if (!TextUtils.isEmpty(coupon.useIntroduce)){
                rl_rule.setVisibility(View.VISIBLE);
            }else {
                rl_rule.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.rl_rule,R.id.btn_go_use})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.rl_rule:  // 使用规则
                // Reachable only while rl_rule is visible, which initData allows only for a
                // non-empty useIntroduce.
                IntentNavigator.openH5Page(this, getString(R.string.my_lotteries_usage_rule_title), coupon.useIntroduce);
                break;
            case R.id.btn_go_use:  // 立即使用
                // 到 搜索页 并搜索对应车站
                Intent intent = new Intent(this, SearchStationActivity.class);
                // SINGLE_TOP reuses the search page when it is already on top of the task; the
                // station name travels in the lotteries_station_name extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("lotteries_station_name", coupon.businessName);
                startActivity(intent);
                 break;
        }
    }

    /**
     * 条形码
     */
    private void drawBarCode(String couponCode) {

        // Width and height are read from the view's layout params, so the bitmap size follows the
        // layout's declared size rather than a measured one.
        ViewGroup.LayoutParams params = img_bar_code.getLayoutParams();
        Bitmap barCodeImg = EncodingUtils.createBarcode(couponCode, params.width , params.height, false);
        img_bar_code.setImageBitmap(barCodeImg);

    }
    private void drawQrCode(String couponCode) {

        ViewGroup.LayoutParams params = img_qr_code.getLayoutParams();
        // The QR code comes back as bytes that Glide decodes and shows, unlike the barcode, which
        // is set directly as a Bitmap.
        byte[] qrCodeByte = EncodingUtils.createQRCode(couponCode, params.width, params.height, null);
        com.bumptech.glide.Glide.with(this).load(qrCodeByte).into(img_qr_code);

    }


    @Override
    protected void onDestroy() {
        // Releases the floating view attached in onResume before the static instance is cleared.
        FloatViewManager.getInstance().release();
        instance = null;
        super.onDestroy();
    }
}
