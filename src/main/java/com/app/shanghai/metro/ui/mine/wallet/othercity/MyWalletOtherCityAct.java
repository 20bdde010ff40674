/*
 * Wallet page for a city other than the home city. It shows a background image chosen by payment
 * channel, runs a rotating banner, and links to the wallet details and the debit-mode page.
 * initView reads the city code from the intent and sizes the background image. initData then
 * either maps one of eight hard-coded cities straight to a channel or asks the presenter, which
 * calls back showPayChannelBackground. The banner turns while the page is resumed and stops on
 * pause. Page analytics follow the same start/end pairing, and a static field points at the live
 * activity between initView and onDestroy.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 我的钱包
 */

public class MyWalletOtherCityAct extends BaseActivity implements MyWalletOtherCityContract.View2 {

    /**
     * Although the id says ll_pay_bgc, the field is an ImageView, and it is the view whose
     * drawable showPayChannelBackground replaces.
     */
    @BindView(R.id.ll_pay_bgc) ImageView ivPayBgc;
    @BindView(R.id.slideImageView) ConvenientBanner slideImageView;
    @BindView(R.id.view_balance) View viewBalance;
    @BindView(R.id.lay_account_id) LinearLayout layAccountId;

    @BindView(R.id.tv_open_name) TextView tvOpenName;
    @BindView(R.id.tv_card_tips) TextView tvCardTips;
    @BindView(R.id.tv_account_id) TextView tvAccountId;

    @BindView(R.id.lay_repayment) LinearLayout layRepayment;
    @BindView(R.id.lay_bank_card) LinearLayout layBankCard;
    @BindView(R.id.lay_help_center) LinearLayout layHelpCenter;
    @BindView(R.id.lay_balance) LinearLayout layBalance;
    @BindView(R.id.lay_sequence_way) LinearLayout laySequenceWay;
    @BindView(R.id.lay_pledge_amount) LinearLayout layPledgeAmount;
    @BindView(R.id.lay_debit_mode) LinearLayout layDebitMode;

    @BindView(R.id.view_repayment) View viewRepayment;
    @BindView(R.id.view_bank_card) View viewBankCard;
    @BindView(R.id.view_help_center) View viewHelpCenter;
    @BindView(R.id.view_line) View viewLine;
    @BindView(R.id.view_debit_mode) View viewDebitMode;

    @Inject MyWalletOtherCityPresenter presenter;

    /**
     * City code from the intent; initData uses it to pick the channel and the debit-mode click
     * forwards it.
     */
    private String cityCode;
    /**
     * Static reference to the running activity: set in initView, cleared in onDestroy, and null
     * outside that span.
     */
    public static MyWalletOtherCityAct instance;

    @Override public int getContentLayout() {
        return R.layout.act_mine_my_wallet_other;
    }

    @Override public void initInjector() {
        getDataServiceComponent().visitMyWalletOtherCity(this);
    }

    @Override public void setActionBar() {
        setActivityTitle(getString(R.string.str_my_wallet2));
    }

    @Override public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override protected void onResume() {
        super.onResume();
        // The "myWallet" label must match the one in onPageEnd so the analytics page start and end
        // pair up.
        MobclickAgent.onPageStart("myWallet"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Turns the banner every 3000 ms while the page is visible; onPause stops it so it does
        // not keep running in the background.
        slideImageView.startTurning(3000);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("myWallet"); //统计页面
        MobclickAgent.onPause(this);
        slideImageView.stopTurning();
    }

    @Override public void initView() {

        cityCode = IntentNavigator.getStringExtra(this);
        instance = this;

        // The cast assumes the image's parent is a FrameLayout; with any other parent this line
        // throws ClassCastException.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) ivPayBgc.getLayoutParams();

        //宽为屏幕宽减去24dp，高为宽的1/2.3
        int layWidth = ScreenUtils.getScreenWidth((Context) this) - DensityUtil2.dip2px(this, 24.0F);
        linearParams.width = layWidth;
        // Casting to int drops the fraction. For example, a 1080 px wide screen at density 3 gives
        // 1080 - 72 = 1008 px of width and 1008 / 2.3 = 438.26, stored as 438 px of height.
        linearParams.height = (int) (layWidth / 2.3);
        ivPayBgc.setLayoutParams(linearParams);
    }

    @Override public void initData() {
        // Prefixing "" turns each city code into a String so it can be compared with cityCode. Sz,
        // Wx and Cz map to the union channel, while Nj, HzNew, NbNew, XzNew and LzNew map to
        // alipay, all without a network call.
        if (StringUtils.equals(cityCode, "" + CityCode.CityCodeSz.getCityCode())) {
            showPayChannelBackground(CityPayCode.CityPayCodeUnion.getCityPayCode());
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeWx.getCityCode())) {
            showPayChannelBackground(CityPayCode.CityPayCodeUnion.getCityPayCode());
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())) {
            showPayChannelBackground(CityPayCode.CityPayCodeAlipay.getCityPayCode());
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeHzNew.getCityCode())) {
            showPayChannelBackground(CityPayCode.CityPayCodeAlipay.getCityPayCode());
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeNbNew.getCityCode())) {
            showPayChannelBackground(CityPayCode.CityPayCodeAlipay.getCityPayCode());
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeXzNew.getCityCode())) {
            showPayChannelBackground(CityPayCode.CityPayCodeAlipay.getCityPayCode());
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeCz.getCityCode())) {
            showPayChannelBackground(CityPayCode.CityPayCodeUnion.getCityPayCode());
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeLzNew.getCityCode())) {
            showPayChannelBackground(CityPayCode.CityPayCodeAlipay.getCityPayCode());
        } else {
            // Any other city asks the server for its channels, and the presenter picks the one to
            // show.
            presenter.loadChannelPay(cityCode);
        }
    }

    /**
     * The branches differ only in the error drawable given to Glide. A channel matching none of
     * the four codes uses the alipay drawable, the same as the alipay branch.
     */
    @Override public void showPayChannelBackground(String channelPay) {

        if (StringUtils.equals(channelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
            Glide.with(this)
                    .load("").error(R.mipmap.img_other_bgc_pay_alipay)
                    .into(ivPayBgc);
        } else if (StringUtils.equals(channelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
            Glide.with(this)
                    .load("").error(R.mipmap.img_other_bgc_pay_union)
                    .into(ivPayBgc);
        } else if (StringUtils.equals(channelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) {
            Glide.with(this)
                    .load("").error(R.mipmap.img_other_bgc_pay_we_chat)
                    .into(ivPayBgc);
        } else if (StringUtils.equals(channelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) {
            Glide.with(this)
                    .load("").error(R.mipmap.img_other_bgc_pay_jd)
                    .into(ivPayBgc);
        } else {
            Glide.with(this)
                    .load("").error(R.mipmap.img_other_bgc_pay_alipay)
                    .into(ivPayBgc);
        }
    }

    /**
     * lay_wallet_detail has no field here and is bound only for clicks; the debit-mode row
     * forwards the current cityCode to the next screen.
     */
    @OnClick({ R.id.lay_debit_mode, R.id.lay_wallet_detail }) void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_wallet_detail:
                IntentNavigator.openWalletDetail(this);
                break;
            case R.id.lay_debit_mode:
                IntentNavigator.openThirdCityCommonOpen(this, cityCode);
                break;
        }
    }

    @Override public void onError(String message) {
        showToast(message);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference after the base teardown keeps it from pointing at a
        // destroyed activity.
        instance = null;
    }
}
