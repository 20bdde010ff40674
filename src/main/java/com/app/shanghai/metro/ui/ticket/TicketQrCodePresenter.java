/*
 * Runs the ticket QR-code screen. It reads the cached user info, or fetches it, to choose between
 * an open-account layout, a not-opened notice, a help screen, or the QR code. It then maps the
 * code request's errCode to the notice or message the view shows. Beside that flow it loads advert
 * slots (a cached list first, then the network), a bottom-menu flag, the open merchant list and a
 * popup, and it can pin a home-screen shortcut. All requests go through the injected
 * MetroRepository, and results are pushed to the view held by the contract base class.
 */
package com.app.shanghai.metro.ui.ticket;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.app.shanghai.library.util.ResourceUtils2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.IsHideQrcodeMenuRes;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.PopupResp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.WechatSignResp;
import com.app.shanghai.metro.service.ShortcutsReciever;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Two per-instance flags limit repeat work: the banner network load stops after its first 9999
 * reply, and the popup request is issued at most once.
 */
public class TicketQrCodePresenter extends TicketContract.TicketContractPresenter {

    /**
     * Repository supplied by the constructor; every request in this presenter goes through it.
     */
    private MetroRepository dataManager;
    /**
     * Set only after a 9999 banner reply. While it stays false, every loadAdvert call fetches from
     * the network again.
     */
    private boolean hasLoadedBanners;
    /**
     * Set as soon as the popup request is issued, before any reply, so later calls on this
     * instance make no request even if the first one failed.
     */
    private boolean hasShownPopup;

    /**
     * Package-private; instances are built by TicketQrCodePresenterFactory with the repository
     * from its provider.
     */
    TicketQrCodePresenter(MetroRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    void checkLoginAndRefresh() {
        // Logged out: shows the not-logged-in notice with a log-in action. Logged in: hands
        // control back to the view through requestQrRefresh.
        if (!AppUserInfoUitl.getInstance().isLogin()) {
            view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_login),view.context().getString(R.string.metro_code_log_in_immediately),view.context().getString(R.string.metro_card_type_not_support));
        } else {
            view.requestQrRefresh();
        }
    }

    @Override
    void refreshQrCode() {
        // When user info is already cached, the decision is made from it without a request. The
        // fetch branch below repeats the same decision tree on the fresh reply.
        if (AppUserInfoUitl.getInstance().getUserInfo() != null && view != null) {
            // isOpenMetropay "0" leads to isCertBody. If isCertBody is "0" the open layout is
            // shown; any other value, including null, shows the not-opened notice with an open-now
            // action.
            if ("0".equals(AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay)){
                if ("0".equals(AppUserInfoUitl.getInstance().getUserInfo().isCertBody)){
                    view.showOpenLayout();
                }else {
                    view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_open),"",view.context().getString(R.string.metro_code_open_immediately));
                }
            }else {
                // When isShowHelp is true, help is shown and the QR code, merchants and popup are
                // not loaded on this call.
                if (AppUserInfoUitl.getInstance().getUserInfo().isShowHelp) {
                    view.showHelp();
                } else {
                    // The QR code is loaded first, then the merchants and the popup.
                    view.loadQrCode(false);
                    loadMerchants();
                    loadNewCityPopup();
                }
            }
        } else {
            view.showLoading();
            addDisposable(dataManager.postGetUserInfo((DisposableSubscriber) new ContextSubscriber(view.context()) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    GetUserInfoRes res = (GetUserInfoRes) baseResponse;
                    if (view != null) {
                        view.hideLoading();
                        // Saved before branching, so the next refreshQrCode call takes the cached
                        // path instead of fetching again.
                        AppUserInfoUitl.getInstance().saveUserInfo(res);
                        if ("0".equals(res.isOpenMetropay)){
                            if ("0".equals(res.isCertBody)){
                                view.showOpenLayout();
                            }else {
                                view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_open),"",view.context().getString(R.string.metro_code_open_immediately));
                            }
                        }else {
                            if (res.isShowHelp) {
                                view.showHelp();
                            } else {
                                view.loadQrCode(false);
                                loadMerchants();
                                loadNewCityPopup();
                            }
                        }
                    }
                }
                @Override
                protected void onFailure(String msg, String errMsg) {
                    if (view != null) {
                        view.hideLoading();
                        // A failed user-info fetch only shows errMsg; no retry is scheduled.
                        view.showMsg(errMsg);
                    }
                }
            }));
        }
    }

    /**
     * Requests a new or refreshed code with the given device details. It times the round trip for
     * reporting and turns the reply's errCode into what the view shows.
     */
    public void requestQrCode(String phoneModel, String appVersion, String systemVersion, String type) {
        // Captured before the request. Both callbacks report the elapsed milliseconds as a string;
        // for example, a start at 1000 ms and an end at 1350 ms gives "350".
        Date startTime = new Date();
        LogUtil.e("getQrCodeInfo 开始调用接口");
        view.showLoading(false);

        addDisposable(dataManager.getQrCodeOrRefresh(phoneModel, appVersion, systemVersion, type, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                UQrCodeRes result = (UQrCodeRes) baseResponse;
                LogUtil.e("生码接口成功 code:" + result.getErrCode());
                Date endTime = new Date();
                if (startTime != null) {
                    BuriedPointUtil.getInstance().requestConsuming(endTime.getTime() - startTime.getTime() + "");
                }
                if (view != null) {
                    view.hideLoading();
                    // "9999" is the only code that displays the QR code. Each listed error code
                    // picks a notice title, the server message and an action label.
                    if (TextUtils.equals("9999", result.errCode)) {
                        LogUtil.e("生码接口成功数据:卡类型:" + result.cardType);
                        view.showQrCode(result);
                    } else if (TextUtils.equals("3504", result.errCode)) {
                        view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_enough_balance),result.errMsg,"");
                    } else if (TextUtils.equals("3301", result.errCode)) {
                        // 3301 and 3506 share the same action text, looked up by a raw resource
                        // id.
                        view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_enough_balance),result.errMsg,view.context().getString(604570850));
                    } else if (TextUtils.equals("3506", result.errCode)) {
                        view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_enough_balance),result.errMsg,view.context().getString(604570850));
                    } else if (TextUtils.equals("5007", result.errCode)) {
                        // For 5007 the action depends on the stored pay type. If it is neither
                        // "wechatmetropay" nor "unionmetropay", nothing is shown, though loading
                        // has already been hidden.
                        if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                            view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_enough_balance),result.errMsg,view.context().getString(R.string.metro_to_recharge_wechat));
                        }else if (StringUtils.equals("unionmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                            view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_enough_balance),result.errMsg,view.context().getString(R.string.metro_to_recharge_unionpay));
                        }
                    } else if (TextUtils.equals("6001", result.errCode)) {
                        view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_enough_balance),result.errMsg,view.context().getString(R.string.metro_to_recharge_unionpay));
                    } else if (TextUtils.equals("5008", result.errCode)) {
                        view.showTicketInfo(view.context().getString(R.string.metro_green_code_not_enough_balance),result.errMsg,view.context().getString(R.string.metro_to_recharge_wechat));
                    } else if (TextUtils.equals("TRIVEL_QRCORD_BUSY", result.errCode)) {
                        // This busy code is not shown as text; the view's onTicketExpired handles
                        // it instead.
                        view.onTicketExpired();
                    } else {
                        // Any unlisted errCode is reported as error 10012 before the server
                        // message is shown.
                        BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override
            protected void onFailure(String msg, String errMsg) {
                // Transport failures are reported with the same 10012 code as unlisted replies,
                // then timed like a success.
                BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                LogUtil.e("生码接口异常:" + msg + "," + errMsg);
                Date endTime = new Date();
                if (startTime != null) {
                    BuriedPointUtil.getInstance().requestConsuming(endTime.getTime() - startTime.getTime() + "");
                }
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                }
            }
        }));
    }

    @Override
    void loadUnionPayPage(String pageType) {
        // Only pageType is filled in; the other three request fields are empty strings.
        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl(pageType, "", "", "");
        view.showLoading();
        dataManager.getUnionPayAccessUrl(req, new ContextSubscriber(view.context()) {

            @Override
            public void onSuccess(BaseResponse t) {
                handleResponse((UnionMetropayAccessUrlRes) t);
            }

            @Override
            protected void onFailure(String msg, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    // Failure goes through onError, whereas a non-9999 reply goes through showMsg
                    // in handleResponse.
                    view.onError(errMsg);
                }
            }

            // On "9999", the returned page URL is opened as an H5 page. Otherwise the server
            // message is shown.
            public void handleResponse(UnionMetropayAccessUrlRes result) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.openH5Page(result.unionPageUrl);
                    } else {
                        view.showMsg(result.errMsg);
                    }
                }
            }
        });
    }

    @Override
    void loadAdvert() {

        List<BannerAd> cacheList = SharePreferenceUtils.getList("tickBanner", BannerAd.class);

        // With no cached list, or an empty one, nothing is drawn until the network reply arrives.
        if (cacheList != null && cacheList.size() > 0){
            BannerAd topAd = null;
            BannerAd bottomAd = null;
            BannerAd bgImage = null;
            BannerAd bgColor = null;
            List<BannerAd> bannerList = new ArrayList<>();
            BannerAd dnBottomAd = null;

            // Each ad lands in the first branch it matches. Top, bottom, bgimage, bgcolor and
            // qrbottom keep only their first match, banners keep every match in order, and
            // unmatched ads are dropped. Example: [top/ad A, top/ad B, banner C, banner D] gives
            // topAd A and bannerList [C, D].
            for (BannerAd ad : cacheList) {
                if (TextUtils.equals("top",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                    if (topAd == null){
                        topAd = ad;
                    }
                }else if (TextUtils.equals("bottom",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                    if (bottomAd == null){
                        bottomAd = ad;
                    }
                }else if (TextUtils.equals("bgimage",ad.showType)){
                    if (bgImage == null){
                        bgImage = ad;
                    }
                }else if (TextUtils.equals("bgcolor",ad.showType)){
                    if (bgColor == null){
                        bgColor = ad;
                    }
                }else if (TextUtils.equals("banner",ad.showType)){
                    bannerList.add(ad);
                }else if (TextUtils.equals("qrbottom",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                    if (dnBottomAd == null){
                        dnBottomAd = ad;
                    }
                }
            }
            // Slots with no match are passed as null; bannerList may be empty but is never null.
            view.showBanners(topAd,bottomAd,bgImage,bgColor,bannerList,dnBottomAd);
        }

        if (!hasLoadedBanners) {
            // Asks for the "qrcode" position with a pipe-separated list of show types; the third
            // argument is empty.
            dataManager.loadBanners("qrcode", "ad|bgimage|bgcolor|banner", "", new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    BannerAdRes res = (BannerAdRes) baseResponse;
                    if (view != null) {
                        // The list is cached under "tickBanner" before errCode is checked, so a
                        // non-9999 reply also replaces what loadAdvert reads from cache next
                        // time.
                        SharePreferenceUtils.saveSharePerfence("tickBanner",res.bannerList);
                        if ("9999".equals(res.errCode)) {
                            PictureCacheUtil.saveOrDeleteSplashPicture("qrcode",view.context(),res.bannerList);
                            // hasLoadedBanners becomes true only on a 9999 reply. After a failure
                            // or another errCode the network load runs again on the next
                            // loadAdvert call.
                            hasLoadedBanners = true;

                            // If bannerList is null the flag is still set, but no redraw happens,
                            // so the cached render stays on screen.
                            if (res.bannerList != null) {
                                BannerAd topAd = null;
                                BannerAd bottomAd = null;
                                BannerAd bgImage = null;
                                BannerAd bgColor = null;
                                List<BannerAd> bannerList = new ArrayList<>();
                                BannerAd dnBottomAd = null;

                                for (BannerAd ad : res.bannerList) {
                                    if (TextUtils.equals("top",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                                        if (topAd == null){
                                            topAd = ad;
                                        }
                                    }else if (TextUtils.equals("bottom",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                                        if (bottomAd == null){
                                            bottomAd = ad;
                                        }
                                    }else if (TextUtils.equals("bgimage",ad.showType)){
                                        if (bgImage == null){
                                            bgImage = ad;
                                        }
                                    }else if (TextUtils.equals("bgcolor",ad.showType)){
                                        if (bgColor == null){
                                            bgColor = ad;
                                        }
                                    }else if (TextUtils.equals("banner",ad.showType)){
                                        bannerList.add(ad);
                                    }else if (TextUtils.equals("qrbottom",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                                        if (dnBottomAd == null){
                                            dnBottomAd = ad;
                                        }
                                    }
                                }
                                // Replaces whatever the cached phase drew with the network result.
                                view.showBanners(topAd,bottomAd,bgImage,bgColor,bannerList,dnBottomAd);
                            }
                        }
                    }
                }

                // A failure changes neither the cache nor hasLoadedBanners, so the next loadAdvert
                // call tries the network again.
                @Override
                protected void onFailure(String s, String s1) {

                }
            });
        }
    }

    /**
     * Asks whether the bottom menu should be hidden. The menu is hidden only on a 9999 reply whose
     * isHide is true.
     */
    @Override
    void loadNotice() {
        // When the user is not logged in, no request is made and the menu is left as it is.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            dataManager.getQrcodeMenuHidden(new ContextSubscriber(view.context()) {

                @Override
                public void onSuccess(BaseResponse t) {
                    handleResponse((IsHideQrcodeMenuRes) t);
                }

                @Override
                protected void onFailure(String msg, String errMsg) {
                    if (view != null) {
                        view.setMenuBottomHidden(false);
                    }
                }

                public void handleResponse(IsHideQrcodeMenuRes result) {
                    if (view != null) {
                        if (TextUtils.equals("9999", result.errCode)) {
                            // A null isHide is treated as false. Any non-9999 reply or failure
                            // also passes false.
                            view.setMenuBottomHidden(result.isHide == null ? false : result.isHide);
                        } else {
                            view.setMenuBottomHidden(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    void initData(Context context) {
        String shirtLabel = context.getString(R.string.metro_ticket); // 简洁功能的描述，通常是使用该功能后用户将具体功能获取
        Class<?> intentClass = MainActivity.class; // 源Activity
        int idIcon = ResourceUtils2.getResourceId(context, "drawable", "icon_qrcode");
        pinShortcut(context, intentClass, shirtLabel,  idIcon);
    }

    /**
     * The same id is used to find an existing pin and to build the new one, so the launcher sees a
     * repeat request as the same shortcut.
     */
    private String shortcutId = "metro_shortcut";

    /**
     * On API 26 and up this uses ShortcutManager pin requests; below that it sends the launcher's
     * install-shortcut broadcast.
     */
    private void pinShortcut(Context ctx, Class<?> targetClass, String shortLabel, int iconRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = ctx.getSystemService(ShortcutManager.class);

            // Scans the pinned shortcuts for shortcutId. A disabled match returns early; an
            // enabled match only ends the scan, and the pin request below still runs.
            List<ShortcutInfo> shortcutinfos = shortcutManager.getPinnedShortcuts();
            int i = 0;
            while (i < shortcutinfos.size()) {
            	ShortcutInfo info = shortcutinfos.get(i);
                if (info.getId().equals(shortcutId)) {
                    // A disabled pinned shortcut with this id cannot be requested again
                    if (!info.isEnabled()) {
                        return;
                    }
                    break;
                }
                i++;
            }

            // If the launcher does not support pin requests, this method does nothing on API 26
            // and up.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // Create shortcut if supported
                Uri uri = Uri.parse("metro://qrcode");
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                mIntent.setAction(Intent.ACTION_VIEW);

                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(ctx, shortcutId)
                        .setIcon(Icon.createWithResource(ctx, iconRes))
                        .setShortLabel(shortLabel)
                        .setIntent(mIntent)
                        .build();
                // Once the user confirms the pin, the system fires this broadcast to
                // ShortcutsReciever. Request code 0 with FLAG_UPDATE_CURRENT reuses one
                // PendingIntent across calls, and FLAG_IMMUTABLE gives the explicit mutability
                // flag that newer Android versions require.
                Intent pinnedShortcutCallbackIntent = new Intent(ctx, ShortcutsReciever.class);
                pinnedShortcutCallbackIntent.setAction("hankin.shortcuts.ShortcutsReciever");
                PendingIntent successCallback = PendingIntent.getBroadcast(ctx, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                shortcutManager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
            }
        } else {
            // Pre-O path: the "duplicate" extra set to false asks the launcher not to add a second
            // copy of the same shortcut.
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortLabel);
            shortcut.putExtra("duplicate", false);
            Uri uri = Uri.parse("metro://qrcode");
            Intent shortcutIntent = new Intent(Intent.ACTION_VIEW, uri);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(ctx, iconRes));
            ctx.sendBroadcast(shortcut);
        }
    }

    /**
     * Called from refreshQrCode after the QR code is requested. The merchant list is drawn first
     * and then passed to onMerchantsLoaded.
     */
    public void loadMerchants() {
        dataManager.getOpenMerchantList(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse result) {
                MerchantListResp response = (MerchantListResp) result;
                // Merchants are shown and passed on only on a "9999" reply. Failures are ignored.
                if ("9999".equals(response.errCode)) {
                    view.showMerchants(response.data);
                    onMerchantsLoaded(response.data);
                }
            }

            @Override
            protected void onFailure(String code, String message) {

            }
        });
    }

    public void onMerchantsLoaded(List<QrMarchant> merchants) {

    }

    /**
     * Fetches a signature reply, builds the WeChat API with the returned appid, and launches the
     * release build of the mini program at the returned path.
     */
    public void launchWechatMiniProgram() {
        view.showLoading();
        dataManager.getWechatSign(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                WechatSignResp response = (WechatSignResp) baseResponse;
                view.hideLoading();
                String appId = response.appid;

                IWXAPI api = WXAPIFactory.createWXAPI(view.context(), appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = response.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }

            @Override
            protected void onFailure(String code, String message) {
                // On failure only the loading indicator is hidden; no message is shown.
                view.hideLoading();

            }
        });
    }

    /**
     * Shows the popup template only when it is non-empty and differs from the one stored under
     * "tickNewCityTips", then stores it. So the same template is not shown again across launches:
     * with "A" stored, a reply of "A" shows nothing, while "B" is shown and then stored.
     */
    public void loadNewCityPopup() {
        if (!hasShownPopup) {
            dataManager.getPopup(new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    PopupResp response = (PopupResp) baseResponse;

                    if (StringUtils.equals(response.errCode, "9999")) {
                        if (!TextUtils.isEmpty(response.popupTemplate) && !StringUtils.equals(SharePreferenceUtils.getString("tickNewCityTips"), response.popupTemplate)) {
                            view.showMessage(response.popupTemplate);
                            SharePreferenceUtils.putString("tickNewCityTips", response.popupTemplate);
                        }
                    }
                }

                @Override
                protected void onFailure(String code, String message) {

                }
            });
            hasShownPopup = true;
        }
    }

}
