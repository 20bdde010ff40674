/*
 * Hosts the app's five bottom-navigation tabs in one content frame. Each tab's fragment is created
 * on its first selection and is afterwards only hidden and shown by tag. Startup runs through
 * initView (presenter hookup, receivers, permission request, delayed privacy check) and then
 * initData (first tab choice, cleanup, push setup and remote loads). The MainView methods such as
 * showPushConfig, showUpgrade, showPopBanners and showUnreadCount handle presenter results.
 * currentTab is the shared state that tab switching, the brightness observer, the offline banner
 * and the ride-tab rebuild paths all read. The ride tab's fragment depends on a stored city code
 * and is rebuilt when that code changes or the user logs out.
 */
package com.app.shanghai.metro.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.MockLauncherActivityAgent;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.getPushConfigRes;
import com.app.shanghai.metro.service.NotificationHelper;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.home.HomeFragmentNew;
import com.app.shanghai.metro.ui.mine.MineFragmentNew;
import com.app.shanghai.metro.ui.shopping.ShoppingFragment;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouTicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketFragment;
import com.app.shanghai.metro.utils.ActivityManagerA;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.LoginOutDialog;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MainBottomNavigationView;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.MessagePrivacyDialog;
import com.app.shanghai.metro.widget.PopBannerDialog;
import com.app.shanghai.metro.widget.PushDialog;
import com.app.shanghai.metro.widget.update.UpdateDialog;
import com.elvishew.xlog.XLog;
import com.mpaas.mpaasadapter.api.MPLogger;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ValueProvider for its injected ActivityVisitor component and as the MainView the
 * presenter reports to. EventBus subscribers below run on the main thread.
 */
public class MainActivity extends BaseActivity implements ValueProvider,MainContract.MainView {
    /**
     * Set in initView to the most recently initialised instance. getPictureCache returns null
     * until it is set.
     */
    public static MainActivity instance;

    /**
     * Never assigned in this class. setPresenter and every load call depend on it being set before
     * they run.
     */
    MainPresenterImpl presenter;
    private ActivityVisitor dataServiceComponent;

    /**
     * Each tab fragment stays null until its tab is first selected. removeTicketFragment and
     * switchTicketType null ticketFragment again so that the next ride-tab selection builds a
     * fresh one.
     */
    private BaseFragment homeFragment;
    private BaseFragment tripFragment;
    private BaseFragment ticketFragment;
    private BaseFragment shoppingFragment;
    private BaseFragment mineFragment;

    @BindView(604963266)
    LinearLayout guide1;
    @BindView(604963127)
    LinearLayout guide2;
    @BindView(604963041)
    MainBottomNavigationView mNavigationView;
    /**
     * Fragment tags indexed by tab number. selectTab reads indices 0 to 4, so the array needs at
     * least five entries. Every tag is also used to hide all tab fragments before showing one.
     */
    @BindArray(604832326)
    String[] mTabArray;

    /**
     * -1 means no tab is selected. selectTab ignores a request for the tab already current, so
     * callers set -1 to force a re-selection.
     */
    public int currentTab = -1;

    @BindView(604964022)
    TextView mTvNetwork;

    AppBaseInfoUtil baseInfoUtil;
    private RxPermissions rxPermissions;
    private PictureCacheModel pictureCache;
    /**
     * Set from a deep link in onNewIntent. It is passed only when the trip fragment is first
     * created, so an existing trip fragment never sees later values.
     */
    private String station; //跳转到出行页面的站点
    /**
     * Null until the ride fragment is first built in selectTab.
     */
    private String ticketType; // 当前乘车页签对应的票种
    @BindView(604964150)
    FrameLayout rlContent;
    @BindView(604963955)
    TextView tv_mine_count;

    /**
     * Quiet-hours settings filled by showPushConfig and read only by shouldShowPush.
     */
    private boolean noDisturb;
    private String startTime;
    private String endTime;
    /**
     * Defaults to true, so pushes can show before any push config arrives.
     */
    private boolean pushAllowed = true;
    private NotificationHelper pushNotifier;
    private MessagePrivacyDialog privacyDialog;
    /**
     * Titles already shown under the "everytime" rule. The list lives only in memory, so it starts
     * empty each time the activity is created.
     */
    private ArrayList<String> shownBannerTitles = new ArrayList<>();
    /**
     * Set by onScreenBrightnessMax and setBrightnessMax. While it is true, the brightness observer
     * leaves the window brightness alone. resetBrightness does not clear it.
     */
    private boolean brightnessMaxActive;

    @Override
    public Object get() {
        // Hands out the same component that initInjector stored.
        return getDataComponent();
    }

    /**
     * 首页显示时统计启动耗时
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window gains focus, not only on the first frame.
        if (hasFocus) {
            MPLogger.monitorLauncherTime(this);
        }
    }

    @Override
    public void keepScreenOn(){
        // Nothing in this class clears this flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main_new;
    }

    @Override
    public void initInjector() {
        // Stored before visitMain so that get and getDataComponent already return it during
        // injection.
        this.dataServiceComponent = getDataServiceComponent();
        this.dataServiceComponent.visitMain(this);
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        // The presenter gets this view before it is returned to the base class.
        this.presenter.attachView((MainContract.MainView) this);
        return presenter;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied to the base context before super receives it, so all
        // resources for this activity resolve in that locale.
        String language = SharePreferenceUtils.getString("language");
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase, language));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as 0, so tab 0 cannot be requested this way. A value of 0 instead
        // goes to the deep-link or reselect path below.
        int tabIndex = intent.getIntExtra("tabIndex", 0);
        if (tabIndex != 0) {
            mNavigationView.setSelectTab(tabIndex);
        } else {
            Uri data = intent.getData();
            if (data != null) {
                // The station is kept so a trip fragment created later receives it. A non-empty
                // value also opens route planning right away.
                station = data.getQueryParameter("station");
                if (!TextUtils.isEmpty(station)) {
                    IntentNavigator.openRoutePlan(this, new RoutePlaningReq(getString(R.string.tripPlaning), "", station, ""));
                }
            } else {
                // Passes the tab that is already current. If the navigation view reports it back,
                // selectTab treats it as a repeat and does nothing.
                mNavigationView.setSelectTab(currentTab);
            }
        }
        // Runs after the deep-link handling, so it can still move to the ride tab. Example: no
        // tabIndex extra and a stored page preference of 0 ends on tab 2.
        if (tabIndex == 0) {
            handleLaunchIntent(intent);
        }
        // The presenter sees every new intent, whatever branch ran above.
        this.presenter.handleIntent(intent,this);
    }

    //返回true，表示已直接选中乘车页签
    public boolean handleLaunchIntent(Intent intent){
        boolean isTrueIntent = false;
        Uri data = intent.getData();
        if(data != null && data.getHost().equals("qrcode")) {
            isTrueIntent = true;
            selectTicketTab();
        }else{
            int optionPage = SharePreferenceUtils.getInt("page");
            if(optionPage == 0){
                isTrueIntent = true;
                selectTicketTab();
            }
        }

        return isTrueIntent;
    }

    @Override
    public void initView() {
        // Order matters: rxPermissions must exist before requestPermissions uses it. The net
        // receiver registered here is unregistered in onDestroy.
        presenter.handleIntent(getIntent(),this);
        this.presenter.registerNetReceiver(this);
        rxPermissions = new RxPermissions(this);
        instance = MainActivity.this;
        pictureCache = SharePreferenceUtils.getObject("PICTUREKEY", PictureCacheModel.class);
        // Every tab tap from the navigation view goes through selectTab.
        mNavigationView.setOnTabSelectListener(this::selectTab);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeReceiver, intentFilter);
        // The permission request is asynchronous. The privacy check runs 500 ms later regardless
        // of its outcome.
        requestPermissions();
        schedulePrivacyCheck();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both tabs recompute layout sizes for the new configuration, and home also reloads its
        // data.
        if(homeFragment != null){
            ((HomeFragmentNew) homeFragment).adjustBannerHeights();
            homeFragment.loadData();
        }

        if(ticketFragment != null){
            ((TicketFragmentNew)ticketFragment).adjustLayoutMargins();
        }
    }

    /**
     * On API 24 and above, a system locale change closes the activities tracked by
     * ActivityManagerA. On older versions it does nothing.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ActivityManagerA.getInstance().exit();
                }
            }
        }
    };

    // 系统亮度变化时恢复默认亮度
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Skips all work while maximum brightness is in force. Otherwise, on any tab except
            // home, it reverts the window brightness to the system value. The Handler is built
            // during field initialisation, so onChange runs on that thread's looper.
            if (brightnessMaxActive) {
                return;
            }
            if (currentTab != 0) {
                resetBrightness();
            }
        }
    };

    @Override
    public void initData() {
        //上报启动耗时
       com.mpaas.mas.adapter.api.MPLogger.reportLaunchTime(this);
        // Home is the default only when the launch intent did not already pick the ride tab.
        if(!handleLaunchIntent(getIntent())){
            mNavigationView.setSelectTab(0);
        }

       // Checks the permission state at this moment. On a first launch the request from initView
       // may still be pending, so the deletion is skipped for that run. A failure is only logged.
       if (new RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {  // 权限已授予
           // 删除sdcard metro 目录下所有文件
           File dir =  new File(SDCardHelper.getSDCardBaseDir()+ File.separator+"metro");
            try {
                SDCardHelper.removeFilesFromSDCard(dir);
            } catch (Exception e) {
                XLog.e("TicketFragment","删除metro目录失败:"+e.getMessage());
            }
        }
        // 初始化微博SDK
        WbSdk.install(MainActivity.this, new AuthInfo(MainActivity.this, "YOUR_WEIBO_APP_KEY", "http://www.transit.example", ""));
        MockLauncherActivityAgent.initPush(getApplicationContext());

        // mNetStatus comes from the base class and sets the offline banner's first state.
        if (mNetStatus) {
            mTvNetwork.setVisibility(View.GONE);
        } else {
            mTvNetwork.setVisibility(View.VISIBLE);
        }
        IntentNavigator.startTrainRemind(this);

        // These four requests run at every start. The push config, upgrade and banner results are
        // handled by the MainView methods further down. The brightness observer is registered
        // after them and is not tied to a tab.
        presenter.loadPushConfig();
        presenter.loadUpgrade();
        presenter.loadHomeBanners();
        presenter.loadStartupAd();

        // 监听亮度变化
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver);
    }

    @SuppressLint("MissingPermission")
    private void requestPermissions() {
        // RxPermissions emits a single true only when all four permissions are granted. Then the
        // guide tips are shown and the screen size is recorded as strings. Any denial shows a
        // toast.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            presenter.showGuideTips(MainActivity.this,rlContent);
                            baseInfoUtil.setPhone_width(presenter.getScreenWidth(MainActivity.this)+"")
                                    .setPhone_high(presenter.getScreenHeight(MainActivity.this)+"");
                        } else {
                            //用户拒绝了权限申请
                            showToast(R.string.lacking_permissions);
                        }
                    }
                });
        // Runs right after the request is made, so it sees only permissions granted earlier. Any
        // exception from getDeviceId leaves the IMEI unset.
        if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                @SuppressLint("MissingPermission") String imeiStr = tm.getDeviceId();
                baseInfoUtil.setPhone_imei(imeiStr);
            } catch (Exception e) {

            }
        }
        // Only logged-in users trigger the system status load. The travel-flow upload also needs
        // storage permission.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadSystemStatus();
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                IntentNavigator.uploadTravelFlows(this);
            }
        }
    }


    @Override
    public void showPushConfig(getPushConfigRes pushConfig) {
        // Only "0" disables pushes, and only "1" turns on quiet hours. For example, allowed of
        // null or "1" keeps pushes on, and noDisturb of "0" or null leaves them unrestricted.
        pushAllowed = !TextUtils.equals("0",pushConfig.allowed);
        noDisturb =TextUtils.equals("1",pushConfig.noDisturb);
        startTime = pushConfig.startTime;
        endTime = pushConfig.endTime;
    }

    @Override
    public void showUpgrade(ClientUpgradeRes response) {
        // Any exception while building or showing the upgrade dialog is swallowed, so the update
        // prompt is simply skipped.
        try {
            new UpdateDialog(this, response).show();
        } catch (Exception e) {
        }
    }


    /**
     * Holds only the most recently created pop-up. Earlier pop-ups from the same call are not
     * referenced here.
     */
    PopBannerDialog popBannerDialog;

    @Override
    public void showPopBanners(ArrayList<BannerAd> bannerAdList) {
        // An empty list dismisses the last pop-up if it is still showing, then returns.
        if(bannerAdList.size() == 0){
            if(popBannerDialog != null && popBannerDialog.isShowing()){
                popBannerDialog.dismiss();
            }
            return;
        }
        for (BannerAd banner : bannerAdList) {
            // Display history is stored per title, so banners that share a title share one record.
            String shownRecord = SharedPrefUtils.getSpInstance().getProp(this, banner.title);
            boolean isShow = false;
            // "first" shows once ever and stores "1". "everyday-first" stores today's date and
            // shows again when the stored date differs. "everytime" shows once per activity
            // instance. Any other rule never shows.
            if (TextUtils.equals("first", banner.displayRule)) {
                // 只弹出一次
                if (TextUtils.isEmpty(shownRecord)) {
                    SharedPrefUtils.getSpInstance().putProp(this, banner.title, "1");
                    isShow = true;
                }
            } else if (TextUtils.equals("everyday-first", banner.displayRule)) {
                // 每天只弹一次
                if (!TextUtils.equals(DateUtil2.formatCurrentTime("yyyy-MM-dd"), shownRecord)) {
                    SharedPrefUtils.getSpInstance().putProp(this, banner.title, DateUtil2.formatCurrentTime("yyyy-MM-dd"));
                    isShow = true;
                }
            } else if (TextUtils.equals("everytime", banner.displayRule)) {
                // 本页面生命周期内只弹一次
                if (!shownBannerTitles.contains(banner.title)) {
                    shownBannerTitles.add(banner.title);
                    isShow = true;
                }
            }
            if (isShow) {
                // A dialog is built for each banner that qualifies, with that banner's image and
                // link.
                popBannerDialog = new PopBannerDialog(this, banner.imageUrl, banner.clickUrl, new PopBannerDialog.OnSelectListener() {
                    @Override
                    public void OnImageClick() {
                        // Navigation and both analytics calls happen only for a non-empty link
                        // that is not the literal text "null". Otherwise a tap does nothing here.
                        if (!TextUtils.isEmpty(banner.clickUrl) && !banner.clickUrl.equals("null")) {
                            IntentNavigator.openH5Page(MainActivity.this, banner.title, banner.clickUrl);
                            MobUtil.onHomePopEvent(MainActivity.this, banner.title);
                            JiCeUtil.getInstance().clickStatistics(MainActivity.this, banner);
                        }
                    }
                });
                popBannerDialog.show();
            }
        }
    }

    /**
     * Returns null until initInjector has run.
     */
    public ActivityVisitor getDataComponent() {
        return dataServiceComponent;
    }

    /**
     * Starts at 0, so the first back press always counts as more than 2000 ms after the last one.
     */
    private long lastBackPressTime = 0;

    public void selectTab(int tabIndex) {
        ActivityTracker.track(this, 604897620);
        // Clears the secure-window flag on every call, even when the selection is rejected below.
        clearSecureFlag();
        // On devices before Lollipop the ride tab is refused with a dialog, and currentTab stays
        // unchanged.
        if (tabIndex == 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            new MessageDialog(this, getString(604570856), getString(R.string.sure), false, null).show();
            return;
        } else if (currentTab == tabIndex) {
            return;
        }
        currentTab = tabIndex;
        // While offline, the banner shows on tabs 0 and 1 and is hidden on tabs 2, 3 and 4.
        if (!mNetStatus) {
            if(tabIndex == 2 || tabIndex == 3 || tabIndex == 4){
                mTvNetwork.setVisibility(View.GONE);
            }else {
                mTvNetwork.setVisibility(View.VISIBLE);
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Hiding every tagged fragment first leaves only the selected one visible once this single
        // transaction commits.
        for (String tag : mTabArray) {
            Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }

        switch (tabIndex) {
            case 0:
                MobUtil.onHome(this, "首页");
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Home.getPositionCode());
                // 首页
                if (homeFragment == null) {
                    homeFragment = new HomeFragmentNew();
                    // The fragment is added under its tag so later calls find it in the hide loop.
                    transaction.add(R.id.rl_content, homeFragment, mTabArray[0]);
                } else {
                    transaction.show(homeFragment);
                }
                resetBrightness();
                break;
            case 1:
                // 出行
                MobUtil.onTrip(this, "出行");
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Trip.getPositionCode());
                if (tripFragment == null) {
                    tripFragment = TripFragmentNewSDK.newInstance(station);
                    transaction.add(R.id.rl_content, tripFragment, mTabArray[1]);
                } else {
                    transaction.show(tripFragment);
                }
                // The presenter is asked for driver tips on every selection of the trip tab, not
                // only the first.
                presenter.showDriverTips(tripFragment,this,rlContent);
                resetBrightness();
                break;
            case 2:
                // 乘车
                MobUtil.onTick(this, "乘车");
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Ride.getPositionCode());
                // This local shadows the field. An empty preference falls back to the CityCodeSh
                // code.
                String ticketType = SharePreferenceUtils.getString("TicketType");
                if(TextUtils.isEmpty(ticketType)){
                    ticketType = CityCode.CityCodeSh.getCityCode();
                }
                if (ticketFragment == null) {
                    // Each known city code maps to its own ride fragment, and any unmatched code
                    // gets TicketFragmentNew. Unlike the other tabs, this tab does not reset
                    // brightness.
                    if(ticketType.equals(CityCode.CityCodeNbNew.getCityCode())){
                        ticketFragment = NingBoTicketFragment.newInstance();
                    }else if(ticketType.equals(CityCode.CityCodeHzNew.getCityCode())){
                        ticketFragment = HangZhouTicketFragmentNew.newInstance();
                    }else if(ticketType.equals(CityCode.CityCodeXm.getCityCode())){
                        ticketFragment = new XiaMenTicketFragment();
                    }else if(ticketType.equals(CityCode.CityCodeWz.getCityCode())){
                        ticketFragment = new WenZhouTicketFragment();
                    }else if(ticketType.equals(CityCode.CityCodeHf.getCityCode())){
                        ticketFragment = new HeFeiTicketFragment();
                    }else if(ticketType.equals(CityCode.CityCodeNj.getCityCode())){
                        ticketFragment = new NanJingTicketFragment();
                    }else if(ticketType.equals(CityCode.CityCodeSz.getCityCode())){
                        ticketFragment = new SuZhouTicketFragment();
                    }else if(ticketType.equals(CityCode.CityCodeQd.getCityCode())){
                        ticketFragment = new QingDaoTicketFragment();
                    }else if(ticketType.equals(CityCode.CityCodeWx.getCityCode())){
                        ticketFragment = new WuXiTicketFragment();
                    }else if(ticketType.equals(CityCode.CityCodeXzNew.getCityCode())){
                        ticketFragment = XuZhouTicketFragment.newInstance();
                    }else if(ticketType.equals(CityCode.CityCodeCz.getCityCode())){
                        ticketFragment = new ChangZhouTicketFragment();
                    }else if(ticketType.equals(CityCode.CityCodeLzNew.getCityCode())){
                        ticketFragment = new LanZhouTicketFragment();
                    }else{
                        ticketFragment = new TicketFragmentNew();
                    }

                    // This records which ticket type the current ride fragment was built for.
                    // switchTicketType compares against it.
                    this.ticketType = ticketType;
                    transaction.add(R.id.rl_content, ticketFragment, mTabArray[2]);
                } else {
                    transaction.show(ticketFragment);
                }
                break;
            case 3:
                // 商城
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Found.getPositionCode());
                MobUtil.onExplore(this, "发现");
                resetBrightness();
                if (shoppingFragment == null) {
                    shoppingFragment = new ShoppingFragment();
                    transaction.add(R.id.rl_content, shoppingFragment, mTabArray[3]);
                } else {
                    transaction.show(shoppingFragment);
                }
                break;
            case 4:
                MobUtil.onMine(this, "我的");
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Mine.getPositionCode());
                resetBrightness();
                //我的
                if (mineFragment == null) {
                    mineFragment = new MineFragmentNew();
                    transaction.add(R.id.rl_content, mineFragment, mTabArray[4]);
                } else {
                    transaction.show(mineFragment);
                }
                presenter.showAchievementTips(this,rlContent);
                break;

        }
        // Allows the switch after the state has been saved instead of throwing. That state change
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only on the second press within 2000 ms.
        if (confirmExit()) {
            finish();
        }
    }

    private boolean confirmExit() {
        // Example: a press at time T shows the toast. A press at T+1500 gives 1500, not over 2000,
        // and finishes. A press at T+2500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show(getString(R.string.click_another_press_retreat));
            lastBackPressTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        // When back online, only the fragments currently visible to the user reload, so hidden
        // tabs keep their stale data until they reload themselves.
        if (mNetStatus) {
            mTvNetwork.setVisibility(View.GONE);
            if (homeFragment != null && homeFragment.isVisibleToUser) {
                homeFragment.loadData();
            }
            if (ticketFragment != null && ticketFragment.isVisibleToUser) {
                ticketFragment.loadData();
            }
            if (tripFragment != null && tripFragment.isVisibleToUser) {
                tripFragment.loadData();
            }
            if (shoppingFragment != null && shoppingFragment.isVisibleToUser) {
                shoppingFragment.loadData();
            }
            if (mineFragment != null && mineFragment.isVisibleToUser) {
                mineFragment.loadData();
            }
        } else {
            mTvNetwork.setVisibility(View.VISIBLE);
        }
        // On the ride and mine tabs the banner is hidden whatever the network state.
        if(currentTab == 2 || currentTab == 4){
            mTvNetwork.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState state) {
        // An unchecked state is the logout path: clear the quick-login mark, drop the ride
        // fragment, close the privacy dialog, and show the logout dialog unless the state is
        // expanded. A checked state re-runs the privacy check. Both paths refresh user data.
        if (!state.checked) {
            SharedPrefUtils.getSpInstance().putProp(this,"isQuickLogin","");
            removeTicketFragment();
            if (privacyDialog != null && privacyDialog.isShowing()) {
                privacyDialog.dismiss();
            }
            if (!state.expanded) {
                LoginOutDialog.getInstance().showDialog(this);
            }
        } else {
            schedulePrivacyCheck();
        }
        refreshUserData();
    }

    /**
     * After 500 ms, asks a logged-in user whose mobile number is not in the stored privacy record
     * to accept the privacy terms. The dialog is built once and reused, and it is not shown twice
     * at the same time. The Handler posts to the looper of the calling thread.
     */
    public void schedulePrivacyCheck() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile()) && AppUserInfoUitl.getInstance().isLogin()) {
                    if (privacyDialog == null) {
                        privacyDialog = new MessagePrivacyDialog(MainActivity.this, getString(604570856), true, new MessagePrivacyDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick() {
                                //上传隐私授权
                                presenter.savePrivacyConsent();
                                // Recording the mobile number locally makes later checks skip this
                                // user. Cancelling exits the whole app.
                                AppUserInfoUitl.getInstance().savePrivacy(AppUserInfoUitl.getInstance().getMobile());
                            }

                            @Override
                            public void OnCancelClick() {
                                ActivityManagerA.getInstance().exit();
                            }
                        });
                    }
                    if (!privacyDialog.isShowing()) {
                        privacyDialog.showDialog()
                                .setSureValue(getString(R.string.privacy_agree))
                                .setCancelValue(getString(R.string.cancel));
                    }
                }
            }
        }, 500);
    }

    /**
     * Calls onDestroy directly before dropping the reference. If the ride tab was showing,
     * currentTab is reset to -1 so the reselection builds a new fragment from the current
     * TicketType preference.
     */
    public void removeTicketFragment() {
        if (ticketFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(ticketFragment);
            ticketFragment.onDestroy();
            ticketFragment = null;
            transaction.commitAllowingStateLoss();
        }
        if(currentTab == 2){
            currentTab = -1;
            selectTicketTab();
        }
    }

    /**
     * Pushes are blocked when disallowed. With quiet hours off they always pass. With quiet hours
     * on and a missing start or end time, all pushes are blocked.
     */
    private boolean shouldShowPush() {
        if (!pushAllowed) {
            return false;
        } else if (!noDisturb) {
            return true;
        } else {
            String timeNow = DateUtil2.getHourMinute();
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                return false;
            }
            // A positive start-to-end difference takes the same-day branch: a push passes if
            // either time check holds. Otherwise, in the cross-day branch, both checks must hold.
            boolean isSameDay = DateUtil2.getTimeOfDayDiffMillis(startTime, endTime) > 0;
            if (isSameDay) {
                return DateUtil2.getTimeOfDayDiffMillis(timeNow, startTime) > 0 || DateUtil2.getTimeOfDayDiffMillis(timeNow, endTime) < 0;
            } else {
                //跨天
                return DateUtil2.getTimeOfDayDiffMillis(timeNow, startTime) > 0 && DateUtil2.getTimeOfDayDiffMillis(timeNow, endTime) < 0;
            }
        }
    }

    // 接收推送消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushMsg(PushMsgBean pushMsgBean) {
        // Pushes whose id contains "pushLogout" are dropped here before any display check.
        if (pushMsgBean.getId().contains("pushLogout")) {
            return;
        }
        if (shouldShowPush() && pushMsgBean != null) {
            // Each qualifying push shows both an in-app dialog and a system notification. The
            // notification helper is created on first use and reused.
            new PushDialog(this, pushMsgBean).show();
            if(pushNotifier == null){
                pushNotifier = new NotificationHelper(this);
            }
            pushNotifier.showNotification(pushMsgBean.getTitle(),pushMsgBean.getContent(),IntentNavigator.createPushPendingIntent(this,pushMsgBean));
        }
    }

    private void resetBrightness() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // -1 removes this window's override so brightness follows the system setting.
        layoutParams.screenBrightness = -1f;
        getWindow().setAttributes(layoutParams);
    }

    private void setBrightnessMax() {
        // The flag is raised before the change so the observer ignores the resulting brightness
        // callback.
        brightnessMaxActive = true;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1f;
        getWindow().setAttributes(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenBrightnessMax(EventModels.EnabledEvent event) {
        // The flag is stored even when the ride tab is not current, so the observer stays quiet on
        // every tab while it is enabled.
        brightnessMaxActive = event.enabled;
        if (event.enabled && currentTab == 2) {
            setBrightnessMax();
        } else {
            resetBrightness();
        }
    }

    public void clearSecureFlag(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Goes through the navigation view rather than calling selectTab directly.
     */
    public void selectTicketTab() {
        this.mNavigationView.setSelectTab(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Detaching first makes the floating view move to this activity on every resume.
        FloatViewManager.getInstance().detach();
        FloatViewManager.getInstance().attach(this);
        // Refreshes the coupon count on each resume when logged in.
        refreshUserData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public PictureCacheModel getPictureCache() {
        // Returns null when no instance has run initView yet, even if this object holds a cache.
        if (instance == null) {
            return null;
        }
        return pictureCache;
    }

    /**
     * The QR type is always saved, but the ride fragment is rebuilt only when the code differs
     * from the one it was built for. selectTab picks the new fragment from the TicketType
     * preference, so the rebuilt fragment matches cityCode only if that preference already holds
     * it.
     */
    public void switchTicketType(String cityCode) {
        AppUserInfoUitl.getInstance().saveCurrentQrType(cityCode);
        if(!StringUtils.equals(ticketType,cityCode)){ //票种变化时重建乘车页签
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (ticketFragment != null) {
                transaction.remove(ticketFragment);
                ticketFragment.onDestroy();
                ticketFragment = null;
            }
            // Commits even when there was no fragment to remove. Resetting currentTab then forces
            // selectTab(2) past its repeat check.
            transaction.commitAllowingStateLoss();
            currentTab =-1;// 重置后强制重新选中乘车页签
            selectTab(2);
            presenter.saveCity(cityCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both reminder services and unregisters the net receiver added in initView.
        IntentNavigator.stopTrainRemind(this);
        IntentNavigator.stopStationRemind(this);
        presenter.unregisterNetReceiver(this);
    }

    public AppBaseInfoUtil getBaseInfoUtil() {
        return baseInfoUtil;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to every fragment, whatever requestCode was used. The null check
        // covers a support library that returns null when there are no fragments.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 更新“我的”页签下的优惠券数量
     */
    private void refreshCouponBadge() {
        // The badge shows only for a logged-in user with a non-zero stored coupon count.
        if(AppUserInfoUitl.getInstance().isLogin()){
            if(AppUserInfoUitl.getInstance().getUserCoupon()==0){
                tv_mine_count.setVisibility(View.GONE);
            }else{
                tv_mine_count.setVisibility(View.VISIBLE);
            }
        }else{
            tv_mine_count.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon count is requested only when logged in. showUnreadCount stores it and
     * updates the badge.
     */
    private void refreshUserData() {
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadUnreadCount();
        }
    }

    @Override
    public void showUnreadCount(int couponCount) {
        // The count is stored first because refreshCouponBadge reads it back from AppUserInfoUitl.
        AppUserInfoUitl.getInstance().saveUserCoupon(couponCount);
        refreshCouponBadge();
    }

    /**
     * This frame holds all tab fragments. It is also the parent for the guide and tip overlays the
     * presenter shows.
     */
    public FrameLayout getContentContainer() {
        return rlContent;
    }

    /** The window's content frame: the whole screen under the status bar, bottom bar included. */
    public FrameLayout getRootLayout() {
        return findViewById(android.R.id.content);
    }
}
