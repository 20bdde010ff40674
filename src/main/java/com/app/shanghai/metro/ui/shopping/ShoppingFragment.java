/*
 * Shows a coupon list under a fading toolbar and hosts an in-app web page through the Alipay H5
 * container, with a bridge plugin that answers JavaScript calls with native data and actions.
 * Startup runs initViews, which builds the web page and the list, and then loadData. loadData asks
 * the presenter for a URL, which arrives in showConfigUrl. The presenter reports back through
 * showDiscounts, onError and a purchase chain. In that chain a failed purchase can lead to
 * signing, authorizing and binding an Alipay account. Scroll offset, the current page URL and the
 * selected station are shared by the list, the toolbar and the bridge.
 */
package com.app.shanghai.metro.ui.shopping;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.alipay.sdk.app.AuthTask;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Tip;
import com.app.shanghai.library.R;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity;
import com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity;
import com.app.shanghai.metro.ui.infolist.InfoListAct;
import com.app.shanghai.metro.ui.line.LineListActivity;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.scan.ScanCodeActivity;
import com.app.shanghai.metro.ui.sharebike.H5WebViewClient;
import com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券页面
 */

public class ShoppingFragment extends BaseFragment implements View.OnClickListener,ShoppingContract.ShoppingView {

    /**
     * Has no BindView annotation, so initViews looks it up by id when it is still null.
     */
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Filled by the visitShopping injection in initBeforeLayout; createPresenter attaches this
     * view to it before returning it.
     */
    @Inject
    ShoppingPresenterImpl presenter;

    /**
     * After showDiscounts both fields point to the same list. discounts is what the adapter shows
     * and what the buy-button handler indexes into.
     */
    private ArrayList<Discount> discounts, fetchedDiscounts;
    private BaseQuickAdapter discountAdapter;

    private ImageView headerImage;
    /**
     * The scroll distance over which the toolbar fades in: header image height minus toolbar
     * height. For example, 600 px minus 150 px gives 450 px.
     */
    private int scrollThreshold;
    /**
     * Running total of vertical scroll. scrollBy(0, -scrollOffset) uses it to return the list to
     * the top.
     */
    private int scrollOffset;

    @BindView(R.id.view_bottom_line)
    View mBottomLine;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mImgClear;
    @BindView(R.id.iv_down)
    ImageView mImgDown;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.rb_diner)
    RadioButton mRbCatering;
    @BindView(R.id.rb_lodging)
    RadioButton mRbHotel;
    @BindView(R.id.rb_recreation)
    RadioButton mRbPlay;
    @BindView(R.id.rb_resort)
    RadioButton mRbScenic;
    @BindView(R.id.ll_search_bar)
    LinearLayout mSearchLayout;
    @BindView(R.id.rg_tab)
    RadioGroup mTabRadioGroup;
    @BindView(R.id.title_bar)
    LinearLayout mToolBarLayout;
    @BindView(R.id.view_top_divider)
    View mTopLine;
    @BindView(R.id.tv_position)
    TextView mTvPosition;

    private RadioButton headerRadio1;
    private RadioButton headerRadio2;
    private RadioButton headerRadio3;
    private RadioButton headerRadio4;

    private Tip tip;
    private Station selectedStation;
    private String currentUrl;
    private H5Page h5Page;
    /**
     * Records which kind of request was waiting when the bridge sent the user to log in: "token"
     * or the login call's type.
     */
    private String pendingAction = "url";
    /**
     * Created in the instance initializer, so the list exists before initWebView adds the bridge
     * plugin to it.
     */
    private List <H5Plugin> plugins;

    {
        plugins = new ArrayList <>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void initBeforeLayout() {
        // Injects this fragment's dependencies, including the presenter that createPresenter
        // attaches and returns.
        getComponent(ActivityVisitor.class).visitShopping(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
    }

    @Override
    public void initViews(View root) {
        // The view is looked up here because no annotation binds it.
        if (recyclerView == null) {
            recyclerView = root.findViewById(R.id.rv_recycler);
        }
        // Builds the web page inside flContent first. Any failure there is swallowed, so the list
        // below is still set up.
        initWebView();
        mImgDown.setImageResource(R.mipmap.sort_down);
        mTabRadioGroup.setVisibility(View.GONE);
        mSearchLayout.setBackgroundResource(R.mipmap.bg_search_light);
        // Starts with a transparent toolbar and white position text, the same look ScrollListener
        // gives at offset 0.
        mToolBarLayout.getBackground().setAlpha(0);
        mTvPosition.setTextColor(getResources().getColor(R.color.white));
        View headerView = activity.getLayoutInflater()
                .inflate(R.layout.banner_find, (ViewGroup) recyclerView.getParent(), false);
        headerImage = headerView.findViewById(R.id.iv_top);
        headerRadio1 = headerView.findViewById(R.id.rb_1);
        headerRadio2 = headerView.findViewById(R.id.rb_2);
        headerRadio3 = headerView.findViewById(R.id.rb_3);
        headerRadio4 = headerView.findViewById(R.id.rb_4);
        headerRadio1.setOnClickListener(this);
        headerRadio2.setOnClickListener(this);
        headerRadio3.setOnClickListener(this);
        headerRadio4.setOnClickListener(this);
        // Read once here. Every later fade step divides by this value.
        scrollThreshold =
                ActivityFinisher.getViewHeight(headerImage) - ActivityFinisher.getViewHeight(mToolBarLayout);

        // Built over discounts, which is still unset at this point. Rows appear once showDiscounts
        // or onError calls setNewData.
        discountAdapter = new BaseQuickAdapter(R.layout.item_discount, discounts) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindDiscount(helper, (Discount) item);
            }

            protected void bindDiscount(BaseViewHolder helper, Discount discount) {
                helper.setText(R.id.tv_title, discount.itemName);
                helper.setText(R.id.tv_distance, discount.distance);
                // Cash coupons show the price with the currency label. The condition line is
                // blanked when it is empty or is the literal text "null".
                if (TextUtils.equals("cash", discount.type)) {//代金券
                    helper.setText(R.id.tv_cash, discount.price);
                    helper.setText(R.id.tv_cash_label, getString(R.string.currency_yuan));
                    if (TextUtils.isEmpty(discount.applyCondition) || TextUtils.equals("null", discount.applyCondition)) {
                        helper.setText(R.id.tv_condition, "");
                    } else {
                        helper.setText(R.id.tv_condition, discount.applyCondition);
                    }
                } else if (TextUtils.equals("discount", discount.type)) {//折扣券
                    // Falls back to 1.0 if the field is null or not numeric, because the parse
                    // exception is caught. A field of "0.85" gives 8.5, shown as "8.5" with the
                    // discount label.
                    double value = 1.0;
                    try {
                        value = Double.parseDouble(discount.discount) * 10;
                    } catch (Exception e) {
                    }
                    helper.setText(R.id.tv_cash, String.format("%.1f", value));
                    helper.setText(R.id.tv_cash_label, getString(R.string.discount_zhe));
                    helper.setText(R.id.tv_condition, "");
                } else if (TextUtils.equals("exchange", discount.type)) {//兑换券
                    // Each branch sets all three text views, so a recycled row does not keep the
                    // price or label of the coupon it showed before.
                    helper.setText(R.id.tv_cash, "");
                    helper.setText(R.id.tv_cash_label, "");
                    helper.setText(R.id.tv_condition, "");
                } else if (TextUtils.equals("limit_reduce_cash", discount.type)) {
                    // Shows the price with the currency label. The condition text is the
                    // discount_condition format string with originalPrice filled in.
                    helper.setText(R.id.tv_cash, discount.price);
                    helper.setText(R.id.tv_cash_label, getString(R.string.currency_yuan));
                    helper.setText(R.id.tv_condition,
                            String.format(getString(R.string.discount_condition), discount.originalPrice));
                }
                // Only the buy button is registered for child clicks, so only it reaches the
                // listener below.
                helper.addOnClickListener(R.id.tv_buy);

                ImageView image = helper.getView(R.id.iv_cover);
                ImageLoader2.load(activity, image, discount.imageUrl);
            }
        };
        // Buying needs a logged-in user. Otherwise a dialog offers to open the login screen, and
        // nothing is bought.
        discountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AppUserInfoUitl.getInstance().isLogin()) {
                presenter.purchase(discounts.get(position));
            } else {
                new MessageDialog(activity, getString(R.string.tips), getString(R.string.login_tips), true,
                        () -> IntentNavigator.openLogin(activity)).show();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        discountAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(discountAdapter);
        // ScrollListener keeps scrollOffset up to date and drives the toolbar fade.
        recyclerView.addOnScrollListener(new ScrollListener());

        mPullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets both tab groups to the first tab and scrolls back to the top.
                // It then queries either the current location or the chosen station. If the label
                // is not the current-location text and no station was picked, no request is made.
                mRbCatering.setChecked(true);
                headerRadio1.setChecked(true);
                recyclerView.scrollBy(0, 0 - scrollOffset);
                if (TextUtils.equals(getString(R.string.current_location), mTvPosition.getText().toString())) {
                    presenter.locateCurrent();
                } else {
                    if (selectedStation != null) {
                        presenter.searchPoi(selectedStation.stName);
                    }
                }
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void loadData() {
        // Asks for the page URL under the "discovery" key. The answer comes back through
        // showConfigUrl.
        presenter.loadUrl("discovery");
    }


    @Override
    public void onError(String message) {
        // Clears the shown rows only if a list was ever received, then stops the refresh spinner
        // and shows the message.
        if (discounts != null) {
            discounts.clear();
            discountAdapter.setNewData(discounts);
        }
        mPullToRefresh.finishRefresh();
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        // Every header radio ends in the same state: the first tab checked on both tab groups and
        // the same toast shown.
        switch (v.getId()) {
            case R.id.rb_1:
                mRbCatering.setChecked(true);
                break;
            default:
                break;
        }
        mRbCatering.setChecked(true);
        headerRadio1.setChecked(true);
        showToast("敬请期待");
    }

    @Override
    public void showLocation(Tip tip) {
        // Keeps the latest location tip passed by the presenter.
        this.tip = tip;
    }

    @Override
    public void showDiscounts(DiscountRes discountRes) {
        mPullToRefresh.finishRefresh();
        // Returns to the top before the data is replaced, so the offset-based toolbar state
        // matches the new list.
        recyclerView.scrollBy(0, 0 - scrollOffset);
        fetchedDiscounts = discountRes.discountList;
        discounts = fetchedDiscounts;
        if (discounts != null && discounts.size() > 0) {
            for (Discount discount : discounts) {
                // Changes each Discount in place: position label, then the "near" string, then the
                // original distance. With label "A" and distance "300m" this gives "A" + near +
                // "300m".
                discount.distance = mTvPosition.getText().toString() + getString(R.string.near) + discount.distance;
            }
        }
        discountAdapter.setNewData(discounts);
    }

    @OnClick({R.id.shopping_layout, R.id.catering_tab})
    public void onViewClicked(View view) {
        // The station row opens the station chooser with "discount". The catering tab has no
        // break, so it falls into the default branch and gets the same reset and toast.
        switch (view.getId()) {
            case R.id.shopping_layout:
                IntentNavigator.openChoiceStation(activity, "discount");
                break;
            case R.id.catering_tab:
                headerRadio1.setChecked(true);
            default:
                mRbCatering.setChecked(true);
                headerRadio1.setChecked(true);
                showToast("敬请期待");
                break;
        }
    }

    @Override
    public void onPurchased() {
        showToast(getString(R.string.purchase_ok));
    }

    @Override
    public void showPurchaseError(String errorCode, String message) {
        // Codes 2007, 2008 and 2009 post ToggleState(false) and offer the login screen.
        // ALIPAY_NOT_LOGIN and 2024 start Alipay binding. Any other code just shows the message.
        if (TextUtils.equals("2007", errorCode)
                || TextUtils.equals("2008", errorCode)
                || TextUtils.equals("2009", errorCode)) {
            EventBus.getDefault().post(new EventModels.ToggleState(false));
            new MessageDialog(activity, getString(R.string.login_out_dialog_title),
                    getString(R.string.login_out_tips), true,
                    () -> IntentNavigator.openLogin(activity)).show();
        } else if (TextUtils.equals("ALIPAY_NOT_LOGIN", errorCode)
                || TextUtils.equals("2024", errorCode)) {
            // Confirming starts the chain fetchAuthSign → onSignReady → authorize → onAuthSuccess
            // → bindAlipay → onBindSuccess. Each step is a presenter call answered by the next
            // callback.
            new MessageDialog(activity, getString(R.string.tips), getString(R.string.bind_alipay_tips), true,
                    () -> presenter.fetchAuthSign()).show();
        } else {
            showToast(message);
        }
    }

    @Override
    public void onSignReady() {
        // The Alipay AuthTask needs the host activity. The presenter runs it and reports success
        // through onAuthSuccess.
        AuthTask task = new AuthTask(activity);
        presenter.authorize(task);
    }

    @Override
    public void onAuthSuccess() {
        // Binds the account with the stored delivery token once Alipay authorization has
        // succeeded.
        presenter.bindAlipay(AppUserInfoUitl.getInstance().getDeliveryToken());
    }

    @Override
    public void onBindSuccess() {
        showToast(getString(R.string.alipay_auth_hint));
    }

    @Override
    public void showConfigUrl(String configUrl) {
        try {
            // The URL is kept in currentUrl and also saved as "foundUrl", so the next initWebView
            // can load it from cache. This load bypasses the cache to fetch fresh content. Any
            // exception, such as a page that was never created, is ignored.
            currentUrl = configUrl;
            showLoading();
            SharePreferenceUtils.putString("foundUrl", currentUrl);
            h5Page.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            h5Page.getWebView().loadUrl(currentUrl);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main thread for every StationEvent. Label, tabs and scroll are reset before a
     * new query starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoiceStation(EventModels.StationEvent event) {
        selectedStation = event.station;
        mTvPosition.setText(selectedStation.stName);
        mRbCatering.setChecked(true);
        headerRadio1.setChecked(true);
        recyclerView.scrollBy(0, 0 - scrollOffset);
        // The current-location entry triggers a location lookup instead of a POI search by name.
        if (TextUtils.equals(getString(R.string.current_location), selectedStation.stName)) {
            presenter.locateCurrent();
        } else {
            presenter.searchPoi(selectedStation.stName);
        }
    }

    /**
     * JavaScript bridge for the hosted page. onPrepare registers the action names, and handleEvent
     * checks each action in its own if-block. Results go back through the bridge context, for some
     * actions only later in a callback.
     */
    public class ShoppingBridgePlugin extends H5SimplePlugin {
        /**
         * The action names handed to the container's event filter. Only these reach handleEvent.
         */
        public List<String> events = new ArrayList <String>();

        // the screens that the app's function codes open for its web pages
        private final List<String> nativePages = Arrays.asList(LineListActivity.class.getName(), ChoiceStationActivity.class.getName(),
                ShareBikeTotalActivity.class.getName(), InfoListAct.class.getName(), MainActivity.class.getName(),
                RecommendRouteAct.class.getName(), SearchStationActivity.class.getName(), AboutInfoAct.class.getName(),
                ApologyLetterActivity.class.getName(), ApologyLetterListActivity.class.getName(), LostFindMainActivity.class.getName(),
                ElectronicInvoiceHistoryActivity.class.getName(), MyRightsInterestsActivity.class.getName());

        /**
         * The Context given at construction. The handleEvent parameter also named context is the
         * bridge context, so this one is reached as this.context.
         */
        private Context context;

        public ShoppingBridgePlugin(Context context) {
            events.add("phonePay");
            events.add("getToken");
            events.add("isFirstInto");
            events.add("getLocation");
            events.add("login");
            events.add("getShareContent");
            events.add("unionRealNameAuthentication");
            events.add("phonePayInfo");
            events.add("checkTravelStatus");
            events.add("closePage");
            events.add("isBluetoothOpen");
            events.add("getVersion");
            events.add("startNativePage");
            events.add("isLogin");
            events.add("isFirstIntoPage");
            events.add("getDistance");
            events.add("startScan");
            events.add("loadMiaoZhenRequest");
            events.add("authtokenInvalidNotif");
            this.context = context;
        }

        @Override
        public void onPrepare(H5EventFilter filter) {
            // Limits the events delivered to this plugin to the registered action names.
            filter.setEventsList(events);
        }

        @Override
        public boolean handleEvent(H5Event event, H5BridgeContext context) {
            // Each action is compared in its own if-block, and every path falls through to the
            // final return.
            String action = event.getAction();
            if ("getToken".equals(action)) {
                // With no type, the token is sent whether or not the user is logged in. With a
                // type, it is sent only when logged in. Otherwise pendingAction becomes "token",
                // the login screen opens and no result is sent.
                String getTokenType = event.getParam().getString("type");
                if (getTokenType == null || getTokenType.equals("")) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", AppUserInfoUitl.getInstance().getAuthToken());
                    context.sendBridgeResult(jsonObject);
                } else {
                    if (AppUserInfoUitl.getInstance().isLogin()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token", AppUserInfoUitl.getInstance().getAuthToken());
                        context.sendBridgeResult(jsonObject);
                    } else {
                        pendingAction = "token";
                        IntentNavigator.openLogin(this.context);
                    }
                }
            }
            if ("isFirstInto".equals(action)) {
                // First call returns "1" and stores "false" under the same key, so every later
                // call returns "0".
                if (SharedPrefUtils.getSpInstance().getProp(getContext(), "isFirstInto").equals("")) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isFirstInto", "1");
                    context.sendBridgeResult(jsonObject);
                    SharedPrefUtils.getSpInstance().putProp(getContext(), "isFirstInto", "false");
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isFirstInto", "0");
                    context.sendBridgeResult(jsonObject);
                }
            }
            if ("getLocation".equals(action)) {
                LocationHelper locationHelper = new LocationHelper();
                // The result is sent from the location callback, so the page gets its answer only
                // after the lookup completes.
                locationHelper.requestLocation(getContext(), location -> {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("latitude", location.getLatitude());
                    jsonObject.put("longitude", location.getLongitude());
                    jsonObject.put("accuracy", location.getAccuracy());
                    jsonObject.put("speed", location.getSpeed());
                    jsonObject.put("city", location.getCity());
                    jsonObject.put("adcode", location.getAdCode());
                    jsonObject.put("citycode", location.getCityCode());
                    jsonObject.put("province", location.getProvince());
                    jsonObject.put("address", location.getAddress());
                    jsonObject.put("aoiname", location.getAoiName());
                    jsonObject.put("country", location.getCountry());
                    if (context != null) {
                        context.sendBridgeResult(jsonObject);
                    }
                });
            }
            if ("login".equals(action)) {
                // Replaces currentUrl with the page's URL. A logged-in user gets it loaded ("url")
                // or the scanner opened ("scan"). Otherwise the type is kept in pendingAction and
                // the login screen opens.
                currentUrl = event.getParam().getString("url");
                String type = event.getParam().getString("type");
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (type.equals("url")) {
                        h5Page.getWebView().loadUrl(currentUrl);
                    }
                    if (type.equals("scan")) {
                        Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    pendingAction = type;
                    IntentNavigator.openLogin(this.context);
                }
            }
            if (StringUtils.equals("loadMiaoZhenRequest", action)) {
                String domain = event.getParam().getString("mzDomain");
                // Passes the page's mzDomain parameter to the presenter's saveHistory.
                presenter.saveHistory(domain);
            }

            if (StringUtils.equals("authtokenInvalidNotif", action)) {
                // Logs the user out locally. No result is sent back to the page.
                AppUserInfoUitl.getInstance().loginOut();
            }

            if ("isBluetoothOpen".equals(action)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isOpen", isBluetoothEnabled());
                context.sendBridgeResult(jsonObject);
            }
            if ("getVersion".equals(action)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("version", AppInfoUtils.getVersionName(this.context));
                // Removes the dots from the version name, so "3.2.1" becomes "321".
                jsonObject.put("versionNum", AppInfoUtils.getVersionName(this.context).replaceAll("\\.", ""));
                context.sendBridgeResult(jsonObject);
            }

            if ("startNativePage".equals(action)) {
                String viewActivity = event.getParam().getString("path");
                // Only class names in nativePages are started. Any other path is ignored and no
                // result is sent.
                if (nativePages.contains(viewActivity)) {
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), viewActivity);
                    startActivity(intent);
                }
            }
            if ("isFirstIntoPage".equals(action)) {
                // Keyed by the current page URL. The first call for a URL returns true and stores
                // "1", and later calls return false.
                String isFirstPageStr = SharePreferenceUtils.getString(currentUrl);
                JSONObject jsonObject = new JSONObject();
                if (TextUtils.isEmpty(isFirstPageStr)) {
                    jsonObject.put("isFirst", true);
                    SharePreferenceUtils.putString(currentUrl, "1");
                } else {
                    jsonObject.put("isFirst", false);
                }
                context.sendBridgeResult(jsonObject);
            }

            if ("isLogin".equals(action)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isLogin", AppUserInfoUitl.getInstance().isLogin());
                context.sendBridgeResult(jsonObject);
            }

            if ("getDistance".equals(action)) {
                String latitude1 = event.getParam().getString("latitude1");
                String longitude1 = event.getParam().getString("longitude1");
                // A missing or non-numeric coordinate makes Double.valueOf throw, and nothing in
                // handleEvent catches it.
                LatLng latLng1 = new LatLng(Double.valueOf(latitude1), Double.valueOf(longitude1));

                String latitude2 = event.getParam().getString("latitude2");
                String longitude2 = event.getParam().getString("longitude2");
                LatLng latLng2 = new LatLng(Double.valueOf(latitude2), Double.valueOf(longitude2));
                JSONObject jsonObject = new JSONObject();
                // AMapUtils.calculateLineDistance returns the straight-line distance in meters
                // between the two points.
                jsonObject.put("distance", AMapUtils.calculateLineDistance(latLng1, latLng2));
                context.sendBridgeResult(jsonObject);
            }

            if ("startScan".equals(action)) {
                RxPermissions permissions = new RxPermissions(getActivity());
                // The scanner opens only if camera permission is granted. Denial does nothing, and
                // no bridge result is sent in either case.
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                IntentNavigator.openScanCode(getActivity());
                            }
                        });
            }
            // Returns true for every action, including registered names with no branch here.
            return true;
        }
    }

    /**
     * Creates the H5 page with fixed container options and the bridge plugin. It puts the page
     * into flContent and starts a cache-first load of the last saved URL. Any exception leaves
     * h5Page possibly unset, which is why later callers wrap its use in try blocks.
     */
    public void initWebView() {
        try {
            Bundle params = new Bundle();
            params.putBoolean("showTitleBar", true);
            params.putBoolean("showToolBar", true);
            params.putBoolean("showLoading", false);
            params.putBoolean("pullRefresh", true);
            params.putBoolean("showOptionMenu", false);
            params.putBoolean("canPullDown", true);
            params.putBoolean("readTitle", true);
            params.putString("backBehavior", "back");
            ShoppingBridgePlugin bridgePlugin = new ShoppingBridgePlugin(getContext());
            plugins.add(bridgePlugin);
            H5Bundle bundle = new H5Bundle();
            bundle.setParams(params);
            H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
            // The user agent gets "app/metro" appended with no separator: "…Mobile" becomes
            // "…Mobileapp/metro".
            h5Service.getProviderManager().setProvider(H5UaProvider.class.getName(), new H5UaProvider() {
                @Override
                public String getUa(String ua) {
                    return ua + "app/metro";
                }
            });
            h5Page = h5Service.createPage(getActivity(), bundle);
            // Plugins are registered before any URL is loaded, so the bridge is ready for the
            // first page.
            h5Page.getPluginManager().register(plugins);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flContent.addView(h5Page.getContentView(), layoutParams);
            //改变WebViewClient
            h5Page.getWebView().setWebViewClient(new H5WebViewClient(new H5WebViewClient.H5ClientCallback() {
                @Override
                public void onUrlLoading(String url) {
                    IntentNavigator.openH5Page(activity, "", url);
                }

                @Override
                public void onPageFinished() {
                    hideLoading();
                }
            }));
            APWebSettings settings = h5Page.getWebView().getSettings();
            // Uses the cache when available, so the saved page can show before showConfigUrl
            // reloads it without the cache.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            String url = SharePreferenceUtils.getString("foundUrl");
            h5Page.getWebView().loadUrl(url);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
            // Web app cache files go under the app's private files directory.
            settings.setAppCachePath(activity.getFilesDir().getAbsolutePath() + "/webcache");
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Wrapped in try because h5Page may never have been created.
            h5Page.getWebView().destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPauseChanged(boolean paused) {
        super.onPauseChanged(paused);
        // Pausing ends and resuming starts the analytics page named "found".
        if (paused) {
            MobclickAgent.onPageEnd("found");
        } else {
            MobclickAgent.onPageStart("found");
        }
    }

    /**
     * Returns true only when the adapter state is STATE_ON. A missing Bluetooth service or adapter
     * gives false, with a log line.
     */
    private boolean isBluetoothEnabled() {
        boolean enable = false;
        if (null == this) {
            LogUtil.e("mActivity is null");
        } else {
            BluetoothManager bluetoothManager =
                    (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (null == bluetoothManager) {
                LogUtil.e("BluetoothManager is null");
            } else {
                BluetoothAdapter adapter = bluetoothManager.getAdapter();
                if (null == adapter) {
                    LogUtil.e("BluetoothAdapter is null");
                } else {
                    enable = adapter.getState() == BluetoothAdapter.STATE_ON;
                }
            }
        }
        return enable;
    }

    //优惠券滚动监听
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down and negative when scrolling up, so the sum tracks
            // the distance from the top.
            scrollOffset = scrollOffset + dy;
            // Below the threshold the toolbar keeps its light look and fades in step by step. At
            // or beyond it, the toolbar switches to opaque with the tab group and divider lines
            // shown.
            if (scrollOffset < scrollThreshold) {
                mImgDown.setImageResource(R.mipmap.sort_down);
                mTopLine.setVisibility(View.GONE);
                mBottomLine.setVisibility(View.GONE);
                mTabRadioGroup.setVisibility(View.GONE);
                mSearchLayout.setBackgroundResource(R.mipmap.bg_search_light);

                // The fade is the fraction of the threshold scrolled. With threshold 450 and
                // offset 225, alpha = 127, so the text is argb(255,128,128,128): white at the top,
                // darkening as alpha rises.
                int alpha = (int) (255f * scrollOffset / scrollThreshold);
                mToolBarLayout.getBackground().setAlpha(alpha);
                mTvPosition.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
            } else {
                mImgDown.setImageResource(R.mipmap.sort_down_black);
                mTopLine.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
                mTabRadioGroup.setVisibility(View.VISIBLE);
                // Fully opaque, with the dark text color, once the header has scrolled past.
                mToolBarLayout.getBackground().setAlpha(255);
                mSearchLayout.setBackgroundResource(R.mipmap.bg_search);
                mTvPosition.setTextColor(getResources().getColor(R.color.font_gray_3));
            }
        }
    }
}
