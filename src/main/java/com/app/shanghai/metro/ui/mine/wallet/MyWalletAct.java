/*
 * Drives the wallet screen. initData asks the presenter for the account ID, the account info, the
 * pay type, the banners and the wallet configuration, and the presenter answers through the
 * WalletView callbacks here. The pay-type callbacks set walletMode and toggle rows. Later
 * callbacks, such as the background image, the invoice row and the banner click analytics, branch
 * on that mode, so while it is still 0 they show nothing mode-specific. Image sizes are recomputed
 * from the screen width at start and on each configuration change. Taps on the fixed rows go
 * through onViewClicked, which picks either a presenter call or a direct navigation depending on
 * checkIsUnionPay.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.R;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FinancialSupermarketModel;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.SystemConfigModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds walletMode as the screen's one piece of mode state: 0 until showMetroPay, showUnionPay or
 * showWechatPay sets it to 1, 2 or 3.
 */
public class MyWalletAct extends BaseActivity implements WalletContract.WalletView {

    /**
     * Filled by initInjector through visitMyWallet. setPresenter dereferences it, so injection has
     * to run before setPresenter, or attachView throws NullPointerException.
     */
    @Inject
    WalletPresenter presenter;

    @BindView(R.id.iv_pay_bgc)
    ImageView ivPayBgc;
    @BindView(R.id.layBalance)
    LinearLayout layBalance;
    @BindView(R.id.laySequenceWay)
    LinearLayout laySequenceWay;
    @BindView(R.id.layDebitMode)
    LinearLayout layDebitMode;
    @BindView(R.id.layJinRong)
    LinearLayout layJinRong;
    @BindView(R.id.slideImageView)
    ConvenientBanner slideImageView;
    @BindView(R.id.tvCardCenter)
    TextView tvCardCenter;
    @BindView(R.id.tvOpenName)
    TextView tvOpenName;
    @BindView(R.id.tvAccountId)
    TextView tvAccountId;
    @BindView(R.id.layAccountId)
    LinearLayout layAccountId;
    @BindView(R.id.layPledgeAmount)
    LinearLayout layPledgeAmount;
    @BindView(R.id.tvCardTips)
    TextView tvCardTips;
    @BindView(R.id.layBankCard)
    LinearLayout layBankCard;
    @BindView(R.id.layHelpCenter)
    LinearLayout layHelpCenter;
    @BindView(R.id.viewBalance)
    View viewBalance;
    @BindView(R.id.tvTravelService)
    TextView tvTravelService;
    @BindView(R.id.tvJinRongTitle)
    TextView tvJinRongTitle;
    @BindView(R.id.ivJinRong)
    ImageView ivJinRong;
    @BindView(R.id.layUnion)
    LinearLayout layUnion;
    @BindView(R.id.layRepayment)
    LinearLayout layRepayment;
    @BindView(R.id.viewRepayment)
    View viewRepayment;
    @BindView(R.id.viewHelpCenter)
    View viewHelpCenter;
    @BindView(R.id.viewTickCard)
    View viewTickCard;
    @BindView(R.id.layCardCenter)
    LinearLayout layCardCenter;
    @BindView(R.id.viewCardCenter)
    View viewCardCenter;
    @BindView(R.id.ivCardCenter)
    ImageView ivCardCenter;
    @BindView(R.id.layTravelService)
    LinearLayout layTravelService;
    @BindView(R.id.viewTravelService)
    View viewTravelService;
    @BindView(R.id.ivTravelService)
    ImageView ivTravelService;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.viewDebitMode)
    View viewDebitMode;
    @BindView(R.id.viewJinRong)
    View viewJinRong;
    @BindView(R.id.layEleInvoice)
    LinearLayout layEleInvoice;
    @BindView(R.id.viewEleInvoice)
    View viewEleInvoice;
    //我的钱包模式，1:支付宝，2:银联，3:微信
    private int walletMode;
    /**
     * Holds the last list passed to showBanners. The banner click listener indexes into this field
     * at click time, so a later showBanners call changes which ad a page index resolves to.
     */
    private List<BannerAd> bannerAds;
    /**
     * Rewritten on every tap of the pay-method row: 1 when the user's open code equals
     * "wechatmetropay", otherwise -1.
     */
    public int openCodeFlag = -1;

    /**
     * Static handle to this screen, set in initView and reset to null in onDestroy.
     */
    public static MyWalletAct instance = null;

    @Override
    public int getContentLayout() {
        return R.layout.act_my_wallet;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitMyWallet(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.wallet));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page start here pairs with page end in onPause, so the recorded page time covers only
        // the span when the screen is in front.
        MobclickAgent.onPageStart("myWallet");
        //友盟统计（手动页面）
        MobclickAgent.onResume(this);

        //开始自动翻页
        slideImageView.startTurning(3000L);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the page started in onResume. Banner paging also stops here and resumes in onResume
        // with a 3000 ms interval.
        MobclickAgent.onPageEnd("myWallet");
        //友盟统计（手动页面）
        MobclickAgent.onPause(this);

        //停止翻页
        slideImageView.stopTurning();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width changes on rotation, so the background and banner heights are derived again
        // from the new width.
        adjustLayoutSize();
    }

    @Override
    public void initView() {

        instance = this;
        //动态修改广告栏背景图尺寸
        adjustLayoutSize();
    }

    //动态修改广告栏背景图尺寸
    public void adjustLayoutSize() {
        // The casts require ivPayBgc to sit in a FrameLayout and the banner in a LinearLayout; any
        // other parent type throws ClassCastException here. Example: a 1080 px screen at density 3
        // gives a width of 1080 - 72 = 1008 px and a height of (int)(1008 / 2.3) = 438 px.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivPayBgc.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this) - DensityUtil2.dip2px(this, 24.0F);
        //宽高比例为2.3:1
        params.height = (int) (params.width / 2.3);

        ivPayBgc.setLayoutParams(params);

        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) slideImageView.getLayoutParams();
        // The banner height depends on screen width alone. On the same 1080 px screen it is
        // (int)(1080 / 4.01) = 269 px.
        bannerParams.height = (int) (ScreenUtils.getScreenWidth(this) / 4.01);
        slideImageView.setLayoutParams(bannerParams);
    }

    @Override
    public void initData() {

        //获取账户信息
        String openName = presenter.loadQrCode();
        // These three rows are made visible on every load. showWechatPay is the only callback in
        // this class that hides them again.
        layBalance.setVisibility(View.VISIBLE);
        laySequenceWay.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);

        //查询账户信息
        presenter.loadAccountInfo(null);

        //获取支付方式
        presenter.dispatchPayType();

        // The label is fixed text. The ID row itself stays as it was unless loadQrCode returned a
        // non-empty name.
        tvCardTips.setText("ID :");
        //显示账户ID
        if (!TextUtils.isEmpty(openName)) {
            layAccountId.setVisibility(View.VISIBLE);
            tvAccountId.setText(openName);
            // Lets the user select and copy the account ID.
            tvAccountId.setTextIsSelectable(true);
        }

        //加载广告栏
        presenter.loadBanners();
        //加载钱包配置信息
        presenter.loadSystemConfig();
    }

    @Override
    public void showPayAccountInfo(MetroPayAccountInfo payAccountInfo) {

    }

    @Override
    public void openUnionPage(String unionPageUrl) {
        // A null or empty URL is ignored, so no blank page opens.
        if (!TextUtils.isEmpty(unionPageUrl)) {
            IntentNavigator.openH5Page(this, "", unionPageUrl);
        }
    }

    @Override
    public void showMetroPay() {
        // Mode 1 changes no visibility. It only decides which fallback background, invoice divider
        // and per-mode analytics event are used later.
        walletMode = 1;
    }

    @Override
    public void showUnionPay() {
        // Only this mode makes the card, repayment and help rows and their dividers visible in
        // this class.
        layUnion.setVisibility(View.VISIBLE);
        layBankCard.setVisibility(View.VISIBLE);
        layRepayment.setVisibility(View.VISIBLE);
        layHelpCenter.setVisibility(View.VISIBLE);
        viewRepayment.setVisibility(View.VISIBLE);
        viewHelpCenter.setVisibility(View.VISIBLE);
        viewTickCard.setVisibility(View.VISIBLE);
        walletMode = 2;
    }

    @Override
    public void showWechatPay() {
        // Hides the balance and order rows and their dividers, undoing the visibility initData
        // set.
        viewBalance.setVisibility(View.GONE);
        layBalance.setVisibility(View.GONE);
        laySequenceWay.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        walletMode = 3;
    }

    /**
     * 显示是否质押
     * @param free
     */
    @Override
    public void showPledgeState(boolean isCashPledge) {
        //银联模式下，不显示质押金
        if (!AppUserInfoUitl.getInstance().checkIsUnionPay()) {
            // Reached only outside union-pay mode. In union-pay mode the pledge row keeps whatever
            // visibility it already had.
            if (isCashPledge) {
                //已经开通支付
                layPledgeAmount.setVisibility(View.VISIBLE);
            } else {
                //未开通支付
                layPledgeAmount.setVisibility(View.GONE);
            }
        }
    }

    //显示广告栏
    @Override
    public void showBanners(List<BannerAd> ads) {

        // Stored before the size check, so clicks read the newest list. An empty list returns
        // without touching the banner, which keeps its previous visibility and pages.
        bannerAds = ads;
        if (ads.size() > 0) {

            slideImageView.setVisibility(View.VISIBLE);

            // Adds one image URL per ad, in the same order, so a page index maps straight back to
            // the same position in bannerAds.
            List<String> imgUrls = new ArrayList<>();
            for (BannerAd postsModel : ads) {

                //设置图片
                imgUrls.add(postsModel.imageUrl);
            }

            // Looping is turned on only when there is more than one image. A single banner
            // therefore does not page onto itself.
            slideImageView.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imgUrls).setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .setOnItemClickListener(index -> {
                // A non-empty click URL takes priority: it logs analytics and opens a web page.
                // The local HTML built from tinyTitle and tinyContent opens only when the click
                // URL is empty. With both empty, the tap does nothing.
                if (!TextUtils.isEmpty(bannerAds.get(index).clickUrl)) {
                    MobUtil.onWalletEvent(this, bannerAds.get(index).title);
                    //极策统计广告点击
                    JiCeUtil.getInstance().clickStatistics(this, bannerAds.get(index));
                    IntentNavigator.openH5Page(this, bannerAds.get(index).title, bannerAds.get(index).clickUrl);

                    // Sends a per-mode event on top of the general one. While walletMode is still
                    // 0, no per-mode event is sent.
                    if (walletMode == 1) {
                        MobUtil.onAlipayWalletEvent(this, bannerAds.get(index).title);
                    } else if (walletMode == 2) {
                        MobUtil.onUnionWalletEvent(this, bannerAds.get(index).title);
                    } else if (walletMode == 3) {
                        MobUtil.onWechatWalletEvent(this, bannerAds.get(index).title);
                    }
                    //跳转到本地html
                } else if (!TextUtils.isEmpty(bannerAds.get(index).tinyContent)) {
                    IntentNavigator.openHtmlPage(this, new HtmlBean(bannerAds.get(index).tinyTitle, bannerAds.get(index).tinyContent));
                }

            }).setCanLoop(imgUrls.size() > 1);
        }
    }

    /**
     * 显示背景图
     *
     * @param bgImg
     */
    @Override
    public void showLogo(String bgImg) {
        // The fallback image is chosen by mode, and when walletMode is 0 nothing is loaded. In
        // mode 1 the saved "TicketType" city code decides: the two listed cities get only pay_bgc,
        // and every other value loads bgImg.
        if (walletMode == 1) {
            String type = SharePreferenceUtils.getString("TicketType");
            if (StringUtils.equals(type, CityCode.CityCodeNb.getCityCode())) {
                Glide.with(this).load("").placeholder(R.mipmap.pay_bgc).error(R.mipmap.pay_bgc).into(ivPayBgc);
            } else if (StringUtils.equals(type, CityCode.CityCodeHz.getCityCode())) {
                Glide.with(this).load("").placeholder(R.mipmap.pay_bgc).error(R.mipmap.pay_bgc).into(ivPayBgc);
            } else {
                Glide.with(this).load(bgImg).error(R.mipmap.pay_bgc).into(ivPayBgc);
            }
        } else if (walletMode == 2) {
            // Each mode has its own error image, which is shown when bgImg fails to load.
            Glide.with(this).load(bgImg).error(R.mipmap.union_bgc).into(ivPayBgc);
        } else if (walletMode == 3) {
            Glide.with(this).load(bgImg).error(R.mipmap.wechat_bgc).into(ivPayBgc);
        }
    }

    /**
     * 显示配置信息
     * @param otaTicketing  出行服务
     * @param cardPackage   卡券包
     * @param jinRongTicket 金融
     * @param invoiceConfig 电子发票
     * @param mobId         拼接在出行服务链接后的参数
     */
    @Override
    public void showSystemConfig(SystemConfigModel otaTicketing, SystemConfigModel cardPackage,
                                 SystemConfigModel jinRongTicket, SystemConfigModel invoiceConfig,
                                 String mobId) {

        //0、出行服务
        if (otaTicketing != null && StringUtils.equals(otaTicketing.configStatus, "on")) {

            // Each of the four sections runs only when its config is non-null and its status is
            // exactly "on". configDesc is parsed as JSON into a FinancialSupermarketModel that
            // carries the names, icon and URL.
            FinancialSupermarketModel afc = JsonUtil.jsonToObject(otaTicketing.configDesc, FinancialSupermarketModel.class);

            // An English UI uses name_en and any other language uses name_cn. An empty name leaves
            // the row's visibility unchanged, but the icon and click handler below are still set.
            if (StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "en")) {
                if (!TextUtils.isEmpty(afc.name_en)) {
                    //展示出行服务
                    tvTravelService.setText(afc.name_en);
                    layTravelService.setVisibility(View.VISIBLE);
                    viewTravelService.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(afc.name_cn)) {
                    //展示出行服务
                    tvTravelService.setText(afc.name_cn);
                    layTravelService.setVisibility(View.VISIBLE);
                    viewTravelService.setVisibility(View.VISIBLE);
                }
            }

            Glide.with(this).load(afc.icon).placeholder(R.mipmap.mind_ota).into(ivTravelService);

            layTravelService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mobId is appended straight after the URL with no separator. For example, a
                    // URL ending in "?id=" plus mobId "7" ends in "?id=7".
                    IntentNavigator.openH5Page(MyWalletAct.this, "", afc.url + mobId);
                }
            });

        }

        //1、卡券包
        if (cardPackage != null && StringUtils.equals(cardPackage.configStatus, "on")) {

            FinancialSupermarketModel cardPkg = JsonUtil.jsonToObject(cardPackage.configDesc, FinancialSupermarketModel.class);

            if (StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "en")) {
                if (!TextUtils.isEmpty(cardPkg.name_en)) {
                    //展示卡券中心
                    tvCardCenter.setText(cardPkg.name_en);
                    layCardCenter.setVisibility(View.VISIBLE);
                    viewCardCenter.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(cardPkg.name_cn)) {
                    //展示卡券中心
                    tvCardCenter.setText(cardPkg.name_cn);
                    layCardCenter.setVisibility(View.VISIBLE);
                    viewCardCenter.setVisibility(View.VISIBLE);
                }
            }

            Glide.with(this).load(cardPkg.icon).placeholder(R.mipmap.mind_card_center).into(ivCardCenter);

            // Unlike the travel and finance sections, this tap goes through the presenter instead
            // of opening the configured URL.
            layCardCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //进入卡券中心
                    presenter.openCardCouponCenter();

                }
            });

        }

        //2、金融服务
        if (jinRongTicket != null && StringUtils.equals(jinRongTicket.configStatus, "on")) {

            FinancialSupermarketModel jinRong = JsonUtil.jsonToObject(jinRongTicket.configDesc, FinancialSupermarketModel.class);

            if (StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "en")) {
                if (!TextUtils.isEmpty(jinRong.name_en)) {
                    //展示金融服务
                    tvJinRongTitle.setText(jinRong.name_en);
                    layJinRong.setVisibility(View.VISIBLE);
                    viewJinRong.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(jinRong.name_cn)) {
                    //展示金融服务
                    tvJinRongTitle.setText(jinRong.name_cn);
                    layJinRong.setVisibility(View.VISIBLE);
                    viewJinRong.setVisibility(View.VISIBLE);
                }
            }

            Glide.with(this).load(jinRong.icon).placeholder(R.mipmap.mind_jinrong).into(ivJinRong);

            layJinRong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    IntentNavigator.openH5Page(MyWalletAct.this, "", jinRong.url);
                }
            });

        }

        //3、电子发票服务
        if (invoiceConfig != null && StringUtils.equals("on", invoiceConfig.configStatus)) {

            // Mode 1 shows the ticket-card divider with the row, and mode 2 shows the invoice
            // divider. Modes 3 and 0 leave the invoice row untouched.
            if (walletMode == 1) {
                //支付宝
                layEleInvoice.setVisibility(View.VISIBLE);
                viewTickCard.setVisibility(View.VISIBLE);
            } else if (walletMode == 2) {
                //银联
                layEleInvoice.setVisibility(View.VISIBLE);
                viewEleInvoice.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 显示加载错误信息
     *
     * @param error
     */
    @Override
    public void onError(String error) {
        showToast(error);
    }

    @OnClick({R.id.ivBack, R.id.ivBillCredit, R.id.layEleInvoice, R.id.layBankCard, R.id.layBalance, R.id.laySequenceWay, R.id.layDebitMode, R.id.layRepayment
            , R.id.layHelpCenter, R.id.layPledgeAmount, R.id.ivBill})
    public void onViewClicked(View view) {
        // Every bound clickable view shares this handler, and the tapped view is told apart by its
        // id.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivBillCredit: { //查看明细
                // Example: an empty TicketType or the Shanghai code falls through to the union-pay
                // check. Any other non-empty code opens the local detail page right away.
                String type = SharePreferenceUtils.getString("TicketType");
                //非上海的其他城市直接打开本地明细
                if (!StringUtils.equals(type, CityCode.CityCodeSh.getCityCode()) && !TextUtils.isEmpty(type)) {
                    IntentNavigator.openWalletDetail(this);
                    break;
                }
                if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
                    presenter.openTransRecord();
                } else {
                    IntentNavigator.openWalletDetail(this);
                }
                break;
            }
            case R.id.layBankCard: //我的卡
                presenter.openPage("cardList");
                break;
            case R.id.layBalance: //乘车券
                // Union-pay mode goes through the presenter, and every other mode opens the local
                // screen. The order and pay-method rows follow the same split.
                if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
                    presenter.openBalance();
                } else {
                    IntentNavigator.openBalance(MyWalletAct.this);
                }
                break;
            case R.id.laySequenceWay: //消费订单
                if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
                    presenter.openPayOrder();
                } else {
                    IntentNavigator.openChargeBack(MyWalletAct.this);
                }
                break;
            case R.id.layDebitMode: //支付方式
                // getOpenCode() must return non-null here, because equals is called on its result.
                if (AppUserInfoUitl.getInstance().getOpenCode().equals("wechatmetropay")) {
                    openCodeFlag = 1;
                } else {
                    openCodeFlag = -1;
                }

                if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
                    presenter.openPayChannel();
                } else {
                    IntentNavigator.openDebitMode(this);
                }
                break;
            case R.id.layEleInvoice: //电子发票
                IntentNavigator.openElectronicInvoice(this);
                break;
            case R.id.layRepayment: //还款
                presenter.openPage("repay");
                break;
            case R.id.layHelpCenter: //帮助中心
                presenter.openPage("help");
                break;
            case R.id.layPledgeAmount: //质押金
                IntentNavigator.openCashPledge(this);
                break;

            case R.id.ivBill: //我的卡券

                IntentNavigator.openCardPackage(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleared so the static field stops referring to this destroyed activity.
        instance = null;
    }
}
