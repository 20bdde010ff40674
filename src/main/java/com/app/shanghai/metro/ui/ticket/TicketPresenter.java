/*
 * Drives the ticket screen. It picks which layout to show from the user's login and metro pay
 * state, requests the personal or family QR code and turns each server errCode into a view prompt,
 * and fills in banners, QR colours, city pictures and a nearby station timetable. Cached user info
 * in AppUserInfoUitl and string preferences are read and written across these methods, so whether
 * the open layout, the help screen or the scan layer appears depends on what an earlier call
 * saved. Showing the scan layer starts refreshMerchants, which feeds checkCityMerchants. That
 * method locates the device, starts the nearby station search and may call loadMerchantState,
 * which reports back through showCityChange.
 */
package com.app.shanghai.metro.ui.ticket;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ResourceUtils2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BuryingPointModel;
import com.app.shanghai.metro.output.DataRsp;
import com.app.shanghai.metro.output.FamilyQrCodeModel;
import com.app.shanghai.metro.output.FamilyQrCodeRsp;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.QrMerchantState;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationPlanInfoResp;
import com.app.shanghai.metro.output.StationPlanRunTimeModel;
import com.app.shanghai.metro.output.StationPlanRunTimeRsp;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TravelConfigResp;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.WechatSignResp;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.service.ShortcutsReciever;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.SharePreferenceColorUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter working through the view field it inherits from
 * TicketNewContract.TicketNewContractPresenter. Most callbacks check that view is non-null before
 * they touch it, because a response can arrive after the screen has gone. Some paths, such as
 * loadUnionPayPage, openWechatMiniProgram and checkCityMerchants, use view directly, so they need
 * an attached view when they run.
 */
public class TicketPresenter extends TicketNewContract.TicketNewContractPresenter {
    /**
     * Repository that every network request in this class goes through. getApi also returns this
     * same instance.
     */
    private MetroRepository api;
    /**
     * Used only by reportImpression and reportClick, to send tracking URLs.
     */
    private AppDataHelper helper;

    /**
     * Receives the device's position fields from checkCityMerchants through chained setters, each
     * time a location arrives.
     */
    private AppBaseInfoUtil baseInfo;
    /**
     * Used both to find an existing pinned shortcut and to build the new ShortcutInfo, so the
     * disabled-shortcut check in createShortcut only works while both use this one id.
     */
    private String shortcutId = "metro_shortcut";
    /**
     * Stays null until a merchant list response with "9999" arrives. From then on,
     * refreshMerchants reuses it and makes no further merchant list request for the presenter's
     * lifetime.
     */
    private List<QrMarchant> merchantList;
    /**
     * Works alongside the tickNewCityTips preference: once loadNotice has shown a popup template,
     * this presenter shows no other template, even a different one.
     */
    private boolean cityTipShown;
    /**
     * Set only by a "9999" banner response. Until then, each loadAdvert call makes another network
     * request; after it, loadAdvert only shows the cached list.
     */
    private boolean adLoaded;
    private boolean refreshPending;

    /**
     * Only stores the three collaborators. No request is made until a method is called, and view
     * is supplied through the superclass, not here.
     */
    TicketPresenter(MetroRepository api, AppBaseInfoUtil baseInfo, AppDataHelper helper) {
        this.api = api;
        this.helper = helper;
        this.baseInfo = baseInfo;
    }


    /**
     * A logged-out user sees a login prompt. A logged-in user's view is asked for a QR refresh,
     * which calls back into refreshQrCode.
     */
    @Override
    void checkLoginAndRefresh() {
        if (!AppUserInfoUitl.getInstance().isLogin()) {
            view.showTicketInfo(view.context().getString(R.string.to_login), view.context().getString(R.string.to_login_support),view.context().getString(R.string.login_text));
        } else {
            // No request is made at this point. The QR flow continues only when the view calls
            // refreshQrCode.
            view.requestQrRefresh();
        }
    }


    @Override
    void refreshQrCode() {
        // The first branch fetches user info when none is cached. The else branch reads the cached
        // copy directly, so it depends on getUserInfo being non-null there. Both branches apply
        // the same rules: if metro pay is not open, the user is either sent to authentication or
        // is shown the open layout. If help is pending, it is shown once and the flag is cleared in the
        // cached user info. Otherwise, config, login handling and the city merchant check run, in
        // that order.
        if (AppUserInfoUitl.getInstance().getUserInfo() == null || view == null) {
            // Loading is shown before the fetch, and both handleResponse and onFailure hide it
            // again.
            view.showLoading();
            // Registered through addDisposable, as in requestQrCode. The other requests in this
            // class are started without it.
            addDisposable(api.postGetUserInfo((DisposableSubscriber) new ContextSubscriber(view.context()) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    GetUserInfoRes res = (GetUserInfoRes) baseResponse;
                    handleResponse(res);
                }

                @Override
                protected void onFailure(String code, String message) {
                    if (view != null) {
                        view.hideLoading();
                    }
                    view.showMsg(message);
                }


                protected void handleResponse(GetUserInfoRes userInfoRsp) {
                    if (view != null) {
                        view.hideLoading();
                        // Saved before the branches, so the setShowHelp(false) below changes the
                        // copy just stored and a later refreshQrCode can read this user from the
                        // cache.
                        AppUserInfoUitl.getInstance().saveUserInfo(userInfoRsp);
                        // Example: isOpenMetropay "0" with isCertBody "0" shows the open layout.
                        // isOpenMetropay "0" with any other isCertBody, null included, shows the
                        // authentication prompt. A null isOpenMetropay is not "0", so it goes on
                        // to the help or scan branch.
                        if("0".equals(userInfoRsp.isOpenMetropay)){
                            if("0".equals(userInfoRsp.isCertBody)){
                                view.showOpenLayout();
                            }else{
                                view.showTicketInfo(view.context().getString(R.string.to_auth), "",view.context().getString(R.string.auth_text));
                            }
                        }else{
                            if(userInfoRsp.isShowHelp){
                                view.showHelp();
                                AppUserInfoUitl.getInstance().getUserInfo().setShowHelp(false);
                            }else{
                                // loadNotice and refreshMerchants are both asynchronous. Calling
                                // them in this order does not fix the order in which their
                                // responses arrive.
                                loadNotice();
                                view.showScanLayer();
                                refreshMerchants();
                            }
                        }
                    }
                }
            }));
        } else {
            // Same decision as in handleResponse above, but made from the cached user info without
            // any request or loading indicator.
            if("0".equals(AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay)){
                if("0".equals(AppUserInfoUitl.getInstance().getUserInfo().isCertBody)){
                    view.showOpenLayout();
                }else{
                    view.showTicketInfo(view.context().getString(R.string.to_auth), "",view.context().getString(R.string.auth_text));
                }
            }else{
                if(AppUserInfoUitl.getInstance().getUserInfo().isShowHelp){
                    view.showHelp();
                    AppUserInfoUitl.getInstance().getUserInfo().setShowHelp(false);
                }else{
                    loadNotice();
                    view.showScanLayer();
                    refreshMerchants();
                }
            }
        }
    }


    /**
     * Requests the personal QR code with the device details and type, and turns the response
     * errCode into exactly one view action. Both callbacks report the elapsed time since startTime
     * to BuriedPointUtil before touching the view. queryTicket calls this for every case except a
     * metropay family index.
     */
    public void requestQrCode(String phoneModel, String appVersion, String systemVersion, final String type) {
        // Captured before the request so both callbacks can measure the round trip. Example: a
        // start at 1000 ms and a response at 1350 ms report the string "350".
        final Date startTime = new Date();
        if (view != null) {
            LogUtil.d("getQrCodeInfo 开始调用接口");
            view.showLoading(false);
            addDisposable(api.getQrCodeOrRefresh(phoneModel, appVersion, systemVersion, type, new ContextSubscriber(view.context()) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    UQrCodeRes rsp = (UQrCodeRes) baseResponse;
                    handleResponse(rsp);
                }

                @Override
                protected void onFailure(String code, String message) {
                    // A transport or server failure is recorded as a failed QR generation with
                    // Error10012, the same code used for an unrecognised errCode in
                    // handleResponse.
                    BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                    LogUtil.d("生码接口异常:" + code + "," + message);
                    Date endTime = new Date();
                    if (startTime != null) {
                        BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                    }
                    if (view != null) {
                        view.hideLoading();
                        view.showMsg(message);
                        view.showEmpty();
                    }
                }


                protected void handleResponse(UQrCodeRes rsp) {
                    LogUtil.d("生码接口成功 code:" + rsp.getErrCode());
                    Date endTime = new Date();
                    if (startTime != null) {
                        BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                    }
                    if (view != null) {
                        view.hideLoading();
                        // TextUtils.equals treats null as unequal to each literal, so a response
                        // with no errCode falls through to the final else, is recorded as a
                        // failure and shows its errMsg.
                        if (TextUtils.equals("9999", rsp.errCode)) {
                            LogUtil.d("生码接口成功数据:卡类型:" + rsp.cardType);
                            view.showQrCode(rsp);
                        } else if (TextUtils.equals("3504", rsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.switch_ticket));
                        } else if (TextUtils.equals("3301", rsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.go_brush_face));
                        } else if (TextUtils.equals("3506", rsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.go_brush_face));
                        } else if (TextUtils.equals("5007", rsp.errCode)) {
                            if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                view.showTicketDetail(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.auth_try), "5007");
                            } else if (StringUtils.equals("unionmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.switch_ticket));
                            }
                        } else if (TextUtils.equals("6001", rsp.errCode)) {
                            // The codes 6001, 5008 and 5009 go to showTicketDetail, which also
                            // receives the code itself as its last argument.
                            view.showTicketDetail(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.auth_bankcard), "6001");
                        } else if (TextUtils.equals("5008", rsp.errCode)) {
                            view.showTicketDetail(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.auth_try), "5008");
                        } else if (TextUtils.equals("5009", rsp.errCode)) {
                            view.showTicketDetail(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.switch_ticket), "5009");
                        } else if (TextUtils.equals("5004", rsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.switch_ticket));
                        } else if (TextUtils.equals("6000", rsp.errCode)) {
                            // 6000 passes no message. The view's onTicketExpired handles that case
                            // alone.
                            view.onTicketExpired();
                        } else if (TextUtils.equals("0028", rsp.errCode)) {
                            // Among the errCodes, 0028 alone also calls showEmpty after the
                            // message, which matches what onFailure does.
                            view.showMsg(rsp.errMsg);
                            view.showEmpty();
                        } else if (TextUtils.equals("5005", rsp.errCode) || TextUtils.equals("5006", rsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rsp.errMsg, view.context().getString(R.string.switch_ticket));
                        } else {
                            // Unrecognised codes are recorded under the same Error10012 as a
                            // request failure, but only the message is shown; showEmpty is not
                            // called.
                            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                            view.showMsg(rsp.errMsg);
                        }
                    }
                }
            }));
        }
    }

    /**
     * Family version of requestQrCode, used when the metropay qrCodeIndex is non-zero. It sends
     * the index and type instead of the device details. The mapping matches requestQrCode except
     * in two places: 5009 uses showTicketInfo rather than showTicketDetail, and success passes the
     * data model, not the whole response. The observer is not registered through addDisposable.
     */
    @Override
    void requestFamilyQrCode(int qrCodeIndex, String type) {
        final Date startTime = new Date();
        if (view != null) {
            LogUtil.d("getQrCodeInfo 开始调用接口");
            view.showLoading(false);
            api.getFamilyQrCode(qrCodeIndex, type, new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    FamilyQrCodeRsp rsp = (FamilyQrCodeRsp) baseResponse;
                    handleResponse(rsp);
                }

                @Override
                protected void onFailure(String code, String message) {
                    BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                    LogUtil.d("生码接口异常:" + code + "," + message);
                    Date endTime = new Date();
                    if (startTime != null) {
                        BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                    }
                    if (view != null) {
                        view.hideLoading();
                        view.showMsg(message);
                        view.showEmpty();
                    }
                }

                protected void handleResponse(FamilyQrCodeRsp rspRsp) {
                    // The data model is read before the errCode check. Only the log line guards
                    // against null, so showFamilyQrCode can receive null on "9999".
                    FamilyQrCodeModel rsp = rspRsp.data;
                    LogUtil.d("生码接口成功 code:" + rspRsp.getErrCode());
                    Date endTime = new Date();
                    if (startTime != null) {
                        BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                    }
                    if (view != null) {
                        view.hideLoading();
                        if (TextUtils.equals("9999", rspRsp.errCode)) {
                            if (rsp != null) {
                                LogUtil.d("生码接口成功数据:卡类型:" + rsp.cardType);
                            }
                            view.showFamilyQrCode(rsp);
                        } else if (TextUtils.equals("3504", rspRsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.switch_ticket));
                        } else if (TextUtils.equals("3301", rspRsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.go_brush_face));
                        } else if (TextUtils.equals("3506", rspRsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.go_brush_face));
                        } else if (TextUtils.equals("5007", rspRsp.errCode)) {
                            if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                view.showTicketDetail(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.auth_try), "5007");
                            } else if (StringUtils.equals("unionmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.switch_ticket));
                            }
                        } else if (TextUtils.equals("6001", rspRsp.errCode)) {
                            view.showTicketDetail(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.auth_bankcard), "6001");
                        } else if (TextUtils.equals("5008", rspRsp.errCode)) {
                            view.showTicketDetail(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.auth_try), "5008");
                        } else if (TextUtils.equals("5009", rspRsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.switch_ticket));
                        } else if (TextUtils.equals("5004", rspRsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.switch_ticket));
                        } else if (TextUtils.equals("6000", rspRsp.errCode)) {
                            view.onTicketExpired();
                        } else if (TextUtils.equals("0028", rspRsp.errCode)) {
                            view.showMsg(rspRsp.errMsg);
                            view.showEmpty();
                        } else if (TextUtils.equals("5005", rspRsp.errCode) || TextUtils.equals("5006", rspRsp.errCode)) {
                            view.showTicketInfo(view.context().getString(R.string.ticket_qr_tips), rspRsp.errMsg, view.context().getString(R.string.switch_ticket));
                        } else {
                            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                            view.showMsg(rspRsp.errMsg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses between the two QR requests. Example: pay type metropay with index 2 calls
     * requestFamilyQrCode(2, type), and the device details are not sent. Pay type wechatmetropay
     * with index 2 calls requestQrCode, and the index is ignored. A null pay type is not equal to
     * "metropay" and also goes to requestQrCode.
     */
    @Override
    void queryTicket(String phoneModel, String appVersion, String systemVersion, final String type) {
        int currentQrCodeIndex = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            if (currentQrCodeIndex == 0) {
                requestQrCode(phoneModel, appVersion, systemVersion, type);
            } else {
                requestFamilyQrCode(currentQrCodeIndex, type);
            }
        } else {
            requestQrCode(phoneModel, appVersion, systemVersion, type);
        }
    }

    /**
     * Asks the server for the union-pay access page of the given page type. On success with
     * "9999", the returned URL is passed to openH5Page. Any other errCode is shown as a message.
     */
    @Override
    void loadUnionPayPage(String pageType) {
        // Only the page type is filled in; the other three constructor arguments are empty
        // strings.
        GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl = new GetUnionMetroPayAccessUrl(pageType, "", "", "");
        // No check on view here or before view.context(), so this must be called while the view is
        // attached.
        view.showLoading();
        api.getUnionPayAccessUrl(getUnionMetroPayAccessUrl, new ContextSubscriber(view.context()) {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                UnionMetropayAccessUrlRes rsp = (UnionMetropayAccessUrlRes) baseResponse;
                handleResponse(rsp);
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.hideLoading();
                    // Request failures go to onError, while a non-"9999" response goes to showMsg.
                    view.onError(message);
                }
            }

            public void handleResponse(UnionMetropayAccessUrlRes rsp) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", rsp.errCode)) {
                        view.openH5Page(rsp.unionPageUrl);
                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }
            }
        });
    }

    /**
     * Shows banners in two steps. First it uses the list cached under "tickBanner", so the screen
     * fills without waiting. Then it fetches from the network, unless an earlier fetch this
     * presenter made already succeeded. The same sorting loop appears for both sources, and both
     * copies must sort alike or cached and fresh banners would land in different slots.
     */
    @Override
    void loadAdvert() {
        List<BannerAd> bannerList = SharePreferenceUtils.getList("tickBanner", BannerAd.class);
        // A missing or empty cache skips this first showBanners, so nothing is shown until the
        // network response arrives.
        if(bannerList != null && bannerList.size() > 0){
            List<BannerAd> advertising = new ArrayList<>();
            BannerAd topAdvert = null;
            BannerAd bottomAdvert = null;
            BannerAd bgImageAdvert = null;
            BannerAd bgColorAdvert = null;
            BannerAd cityPassAdvert = null;
            BannerAd qrBottomAdvert = null;

            // Each single-slot position keeps the first matching ad and drops later ones. Only
            // "banner" ads collect every match, in list order. Branch order matters: any bgimage
            // or bgcolor ad is taken whatever its position, and qrbottom is tested only after
            // banner. Example: [top/ad A, top/ad B, any/banner C] gives topAdvert A, drops B and
            // gives advertising [C].
            for(BannerAd ad:bannerList){
                if(TextUtils.equals("top",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                    if(topAdvert == null){
                        topAdvert = ad;
                    }
                }else if(TextUtils.equals("bottom",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                    if(bottomAdvert == null){
                        bottomAdvert = ad;
                    }
                }else if(TextUtils.equals("bgimage",ad.showType)){
                    if(bgImageAdvert == null){
                        bgImageAdvert = ad;
                    }
                }else if(TextUtils.equals("bgcolor",ad.showType)){
                    if(bgColorAdvert == null){
                        bgColorAdvert = ad;
                    }
                }else if(TextUtils.equals("banner",ad.showType)){
                    advertising.add(ad);
                }else if(TextUtils.equals("qrbottom",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                    if(qrBottomAdvert == null){
                        qrBottomAdvert = ad;
                    }
                }else if(TextUtils.equals("citypass",ad.showType) && TextUtils.equals("bottom",ad.showPosition)){
                    if(cityPassAdvert == null){
                        cityPassAdvert = ad;
                    }
                }
            }
            // Slots with no matching ad are passed as null. The view always receives all seven
            // arguments in this order.
            view.showBanners(topAdvert,bottomAdvert,bgImageAdvert,bgColorAdvert,advertising,qrBottomAdvert,cityPassAdvert);
        }

        if (!adLoaded) {
            // Page key "qrcode", with the wanted show types joined by "|".
            api.loadBanners("qrcode", "ad|bgimage|bgcolor|banner|citypass", "", new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    BannerAdRes rsp = (BannerAdRes) baseResponse;
                    handleResponse(rsp);
                }

                @Override
                protected void onFailure(String code, String message) {
                }

                protected void handleResponse(BannerAdRes rsp) {
                    if (view != null) {
                        // Saved before the errCode check, so a non-"9999" response also overwrites
                        // the cached list with whatever bannerList it carries.
                        SharePreferenceUtils.saveSharePerfence("tickBanner", rsp.bannerList);
                        if ("9999".equals(rsp.errCode)) {
                            // The picture cache for the "qrcode" key is updated only on success.
                            PictureCacheUtil.saveOrDeleteSplashPicture("qrcode", view.context(), rsp.bannerList);
                            // Set before the null check on bannerList, so a successful response
                            // with no list still stops further banner requests from this
                            // presenter.
                            adLoaded = true;
                            if(rsp.bannerList != null){
                                List<BannerAd> advertising = new ArrayList<>();
                                BannerAd topAdvert = null;
                                BannerAd bottomAdvert = null;
                                BannerAd bgImageAdvert = null;
                                BannerAd bgColorAdvert = null;
                                BannerAd cityPassAdvert = null;
                                BannerAd qrBottomAdvert = null;
                                for(BannerAd ad:rsp.bannerList){
                                    if(TextUtils.equals("top",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                                        if(topAdvert == null){
                                            topAdvert = ad;
                                        }
                                    }else if(TextUtils.equals("bottom",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                                        if(bottomAdvert == null){
                                            bottomAdvert = ad;
                                        }
                                    }else if(TextUtils.equals("bgimage",ad.showType)){
                                        if(bgImageAdvert == null){
                                            bgImageAdvert = ad;
                                        }
                                    }else if(TextUtils.equals("bgcolor",ad.showType)){
                                        if(bgColorAdvert == null){
                                            bgColorAdvert = ad;
                                        }
                                    }else if(TextUtils.equals("banner",ad.showType)){
                                        advertising.add(ad);
                                    }else if(TextUtils.equals("qrbottom",ad.showPosition) && TextUtils.equals("ad",ad.showType)){
                                        if(qrBottomAdvert == null){
                                            qrBottomAdvert = ad;
                                        }
                                    }else if(TextUtils.equals("citypass",ad.showType) && TextUtils.equals("bottom",ad.showPosition)){
                                        if(cityPassAdvert == null){
                                            cityPassAdvert = ad;
                                        }
                                    }
                                }
                                view.showBanners(topAdvert,bottomAdvert,bgImageAdvert,bgColorAdvert,advertising,qrBottomAdvert,cityPassAdvert);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Fetches the travel config and applies it to the view, to stored flags and to the stored QR
     * colours, in a fixed order. A failure is ignored, which leaves every previously stored value
     * in place.
     */
    @Override
    void loadNotice() {
        api.getTravelConfig(new SimpleObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                TravelConfigResp rsp = (TravelConfigResp) baseResponse;
                handleResponse(rsp);
            }

            @Override
            protected void onFailure(String code, String message) {

            }

            protected void handleResponse(TravelConfigResp rsp) {
                // A null isHide is treated as false.
                view.setMenuBottomHidden(rsp.isHide != null ? rsp.isHide : false);
                // A null state leaves the stored active-family value unchanged; true stores 1 and
                // false stores 0. getCardDisplayName reads this value and treats 0 or -1 as "no
                // card name".
                if (rsp.state != null) {
                    if (rsp.state) {
                        AppUserInfoUitl.getInstance().saveActiveFamily(1);
                    } else {
                        AppUserInfoUitl.getInstance().saveActiveFamily(0);
                    }
                }

                // Same three-way rule as state: null keeps the old value, true stores 1 and false
                // stores 0.
                if (rsp.lvBoState != null) {
                    if (rsp.lvBoState) {
                        AppUserInfoUitl.getInstance().saveLvBo(1);
                    } else {
                        AppUserInfoUitl.getInstance().saveLvBo(0);
                    }
                }

                // These three calls come after both saves, so any value they read from
                // AppUserInfoUitl is the one this response set.
                view.updateCardEnterVisibility();
                view.updateCardChannelLabel();
                view.updateAuthBadgeVisibility();

                // The popup appears only if the template is non-empty, differs from the one stored
                // under tickNewCityTips, and this presenter has shown none yet. Because the
                // template is stored, the same text is not shown again in a later session, while a
                // changed text shows once more.
                if (!TextUtils.isEmpty(rsp.popupTemplate) && !StringUtils.equals(SharePreferenceUtils.getString("tickNewCityTips"), rsp.popupTemplate) && !cityTipShown) {
                    view.showMessage(rsp.popupTemplate);
                    SharePreferenceUtils.putString("tickNewCityTips", rsp.popupTemplate);
                    cityTipShown = true;
                }

                // An empty or null colour removes the stored key instead of keeping the old one,
                // so a colour from an earlier response does not linger. The background colour
                // below follows the same rule.
                if (!TextUtils.isEmpty(rsp.qrCodeCol)) {
                    SharePreferenceColorUtils.putString("qr_foreground_color", rsp.qrCodeCol);
                } else {
                    SharePreferenceColorUtils.remove("qr_foreground_color");
                }

                if (!TextUtils.isEmpty(rsp.qrCodeBgCol)) {
                    SharePreferenceColorUtils.putString("qr_background_color", rsp.qrCodeBgCol);
                } else {
                    SharePreferenceColorUtils.remove("qr_background_color");
                }
                // Both picture values are passed on as received, null included.
                view.showCityInfo(rsp.qrCodeAreaPic,rsp.qrCodeBgPic);
            }
        });
    }


    /**
     * Asks for the home-screen QR shortcut. The label and icon come from resources, and the icon
     * is looked up by its name.
     */
    @Override
    void initData(Context context) {
        createShortcut(context, MainActivity.class, context.getString(R.string.show_ticket_main),ResourceUtils2.getResourceId(context,"drawable","icon_qrcode"));
    }

    private void createShortcut(Context context, Class<?> cls, String shortCutLabel, int iconRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // The loop stops at the first pinned shortcut whose id is shortcutId. If that shortcut
            // is disabled, the method returns with no request. If it is enabled, or if none
            // matches, a pin request is still made.
            List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
            for (int i = 0; i < pinnedShortcuts.size(); i++) {
                ShortcutInfo pinnedShortcut = pinnedShortcuts.get(i);
                if (pinnedShortcut.getId().equals(shortcutId)) {
                    if (!pinnedShortcut.isEnabled()) {
                        return;
                    }
                    break;
                }
            }

            // Launchers that do not support pin requests get nothing on this path, and no fallback
            // broadcast is sent.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Uri uri = Uri.parse("metro://qrcode");
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                viewIntent.setAction(Intent.ACTION_VIEW);
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, shortcutId)
                        .setIcon(Icon.createWithResource(context, iconRes))
                        .setShortLabel(shortCutLabel)
                        .setIntent(viewIntent)
                        .build();
                Intent pinnedShortcutCallbackIntent = new Intent(context, ShortcutsReciever.class);
                pinnedShortcutCallbackIntent.setAction("demo.shortcuts.ShortcutsReciever");
                // FLAG_IMMUTABLE is required for PendingIntents on apps targeting API 31 and
                // above. Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on
                // every call.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                        pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // The system sends the callback through this IntentSender only once the shortcut
                // is actually pinned, so ShortcutsReciever hears nothing if the user declines.
                shortcutManager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
            }

        } else {
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            String title = shortCutLabel;
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

            // The "duplicate" extra set to false asks the launcher not to add a second copy of a
            // shortcut with the same name.
            shortcut.putExtra("duplicate", false);
            Uri uri = Uri.parse("metro://qrcode");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, uri));
            // 快捷方式的图标
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context,
                    iconRes);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            //发送广播
            context.sendBroadcast(shortcut);
        }
    }



    /**
     * Uses merchantList as a cache that lasts the presenter's lifetime: one fetch, then reuse. A
     * failure or a non-"9999" response leaves it null, so the next call tries again. Either way,
     * checkCityMerchants is what finally runs.
     */
    public void refreshMerchants() {
        if (merchantList == null) {
            api.getMerchantList(new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    MerchantListResp rsp = (MerchantListResp) baseResponse;
                    handleResponse(rsp);
                }

                @Override
                protected void onFailure(String code, String message) {

                }

                protected void handleResponse(MerchantListResp rsp) {
                    if ("9999".equals(rsp.errCode)) {
                        merchantList = rsp.data;
                        checkCityMerchants(rsp.data);
                    }
                }
            });
        } else {
            checkCityMerchants(merchantList);
        }
    }


    /**
     * Separate from merchantList: this fetch neither reads nor fills that cache, and it passes the
     * list it gets straight to showMerchants.
     */
    public void loadQrMarchants() {
        api.getQrMerchants(view.context(), new LoadingObserver2<List<QrMarchant>>(view) {
            @Override
            protected void onSuccess(List<QrMarchant> rsp) {
                view.showMerchants(rsp);
            }
        });
    }


    /**
     * Requests the device location, and when it arrives, starts the nearby station search, copies
     * the location into baseInfo, then checks merchants for the current city code at most once per
     * calendar day. Any exception inside the callback is caught and discarded, so a failure
     * partway through skips the remaining steps without any message.
     */
    public void checkCityMerchants(List<QrMarchant> merchantList) {
        new LocationHelper().requestLocation(view.context(), aMapLocation -> {
            try {
                // A null location or a null list does nothing, not even the station search.
                if (aMapLocation != null && merchantList != null) {
                    searchNearbyPoi(aMapLocation);
                    String curCityCode = aMapLocation.getCityCode();
                    // Each setter returns baseInfo, which allows the chain. The coordinate string
                    // puts longitude before latitude, for example "lng,lat".
                    baseInfo.setPosition_city_code(aMapLocation.getCityCode()).setPosition_city(aMapLocation.getCity()).setPosition_province(aMapLocation.getProvince()).setPosition_province_code(aMapLocation.getProvince()).setPosition_area(aMapLocation.getAddress()).setPosition_area_code(aMapLocation.getAdCode()).setPosition_longitude_latitude(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                    //确认是否开通
                    if (!TextUtils.isEmpty(curCityCode)) {
                        // Daily gate: "currentTime" holds the yyyy-MM-dd date of the last city
                        // prompt, and a matching date skips the whole check. The date is written
                        // only when a prompt is shown, so a day without one keeps checking on
                        // every call.
                        if(!StringUtils.equals(SharePreferenceUtils.getString("currentTime"), DateUtil2.formatCurrentTime("yyyy-MM-dd"))){
                            String ticketType = SharePreferenceUtils.getString("TicketType");
                            // Every merchant whose cityId equals the current code is handled, so
                            // two merchants with the same cityId each start a state request.
                            for (QrMarchant merchant : merchantList) {
                                if (StringUtils.equals(curCityCode, merchant.cityId)) {
                                    // For each code listed here, a state request is made only when
                                    // the stored TicketType differs from that city's CityCode
                                    // value, so a user already on that city's ticket is not
                                    // prompted. A merchant in a city code not listed here does
                                    // nothing.
                                    if (StringUtils.equals("0577", curCityCode)) {
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeWz.getCityCode())) {
                                            loadMerchantState(merchant.merchantId, curCityCode);
                                        }
                                    } else if (StringUtils.equals("0551", curCityCode)) {
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeHf.getCityCode())) {
                                            loadMerchantState(merchant.merchantId, curCityCode);
                                        }
                                    } else if (StringUtils.equals("0592", curCityCode)) {
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeXm.getCityCode())) {
                                            loadMerchantState(merchant.merchantId, curCityCode);
                                        }
                                    } else if (StringUtils.equals("0512", curCityCode)) {
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeSz.getCityCode())) {
                                            loadMerchantState(merchant.merchantId, curCityCode);
                                        }
                                    } else if (StringUtils.equals("025", curCityCode)) {
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeNj.getCityCode())) {
                                            loadMerchantState(merchant.merchantId, curCityCode);
                                        }
                                    } else if (StringUtils.equals("0510", curCityCode)) {
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeWx.getCityCode())) {
                                            loadMerchantState(merchant.merchantId, curCityCode);
                                        }
                                    } else if (StringUtils.equals("0532", curCityCode)) {
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeQd.getCityCode())) {
                                            loadMerchantState(merchant.merchantId, curCityCode);
                                        }
                                    } else if (StringUtils.equals("0519", curCityCode)) {
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeCz.getCityCode())) {
                                            loadMerchantState(merchant.merchantId, curCityCode);
                                        }
                                    } else if (StringUtils.equals("021", curCityCode)) {
                                        // 021 makes no request. It calls showCityChange with true
                                        // directly, and only when a TicketType is stored and
                                        // differs from CityCodeSh, so an empty TicketType produces
                                        // no prompt.
                                        if (!StringUtils.equals(ticketType, CityCode.CityCodeSh.getCityCode())) {
                                            if (!TextUtils.isEmpty(ticketType)) {
                                                if (view != null) {
                                                    view.showCityChange(curCityCode, true);
                                                    SharePreferenceUtils.putString("currentTime", DateUtil2.formatCurrentTime("yyyy-MM-dd"));
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }

                    }
                }
            } catch (Exception e) {

            }
        });
    }


    /**
     * The observer takes no view, so the callback checks view itself. On "9999" with data, it
     * shows the change prompt with the merchant's state and stores today's date, and
     * checkCityMerchants then skips the rest of the day. cityCode comes from the argument, not
     * from the response.
     */
    public void loadMerchantState(String merchantId, String cityCode) {
        api.getMerchantStateById(merchantId, new TokenAwareObserver() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                QrMerchantState rsp = (QrMerchantState) baseResponse;
                handleResponse(rsp);
            }

            @Override
            protected void onFailure(String code, String message) {

            }

            protected void handleResponse(QrMerchantState rsp) {
                if (view != null) {
                    if (StringUtils.equals(rsp.errCode, "9999")) {
                        QrMarchant merchant = rsp.data;
                        if (merchant != null) {
                            view.showCityChange(cityCode, merchant.state);
                            SharePreferenceUtils.putString("currentTime", DateUtil2.formatCurrentTime("yyyy-MM-dd"));
                        }
                    }
                }
            }
        });
    }


    /**
     * Searches within 2000 metres of the location for POIs of type "150500", first page, at most
     * two items, and passes the first item's title to loadStationPlan as the station name.
     */
    public void searchNearbyPoi(AMapLocation aMapLocation) {
        LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // An empty keyword and an empty city leave only the type code and the bound to narrow the
        // search.
        PoiSearch.Query mQuery = new PoiSearch.Query("", "150500", "");
        mQuery.setPageSize(2);// 设置每页最多返回多少条poiitem
        mQuery.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(view.context(), mQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Only result code 1000 is processed. Any other code, a null result or an empty
                // list ends the flow with no station shown.
                if (i == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null) {//搜索poi的结果
                        List<PoiItem> items = poiResult.getPois();
                        if (items.size() > 0) {
                            PoiItem item = items.get(0);
                            String stationName = item.getTitle();
                            loadStationPlan(stationName);
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        //异步搜索
        poiSearch.searchPOIAsyn();
    }


    /**
     * Fetches the plan for the named station and joins the run times into the station models. For
     * each line of the station, it finds the planTime entries with the same lineNo. For each
     * first/last detail of that line, it attaches the run-time model with the matching upDown, and
     * a later match overwrites an earlier one. Example: details "up" and "down", with run times
     * "up" and "down", each get their own model.
     */
    void loadStationPlan(String stationName) {
        api.getStationPlanInfo(stationName, new SimpleObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                StationPlanInfoResp rsp = (StationPlanInfoResp) baseResponse;
                handleResponse(rsp);
            }

            @Override
            protected void onFailure(String code, String message) {

            }

            protected void handleResponse(StationPlanInfoResp rsp) {
                StationSimpleRsp stationCount = rsp.planInfo;
                try {
                    if (stationCount != null) {
                        List<StationModel> stationModelList = stationCount.stationModelList;
                        if (stationModelList != null) {
                            for (StationModel model : stationModelList) {
                                String lineNo = model.lineNo;
                                List<StationPlanRunTimeRsp> stationPlanTimeList = rsp.planTime;
                                if (stationPlanTimeList != null) {
                                    for (StationPlanRunTimeRsp stationPlanRunTime : stationPlanTimeList) {
                                        if (StringUtils.equals(lineNo, stationPlanRunTime.lineNo)) {
                                            List<StationFirstLastModel> astFirtList = model.stationFirstLastDetailModelList;
                                            // A null detail list or run-time list throws here. The
                                            // catch below stops the join, but the station is still
                                            // shown with whatever was attached up to that point.
                                            for (StationFirstLastModel stationFirstLastModel : astFirtList) {
                                                String upDown = stationFirstLastModel.upDown;
                                                List<StationPlanRunTimeModel> planRunTimeModelList = stationPlanRunTime.stationPlanRunTimeModelList;
                                                for (StationPlanRunTimeModel stationPlanRunTimeModel : planRunTimeModelList) {
                                                    if (StringUtils.equals(upDown, stationPlanRunTimeModel.upDown)) {
                                                        stationFirstLastModel.stationPlanRunTimeModel = stationPlanRunTimeModel;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

                // The station is shown only when planInfo and its stationName are non-null,
                // whether or not the join finished.
                if (rsp.planInfo != null && rsp.planInfo.stationName != null) {
                    view.showStation(rsp.planInfo);
                }
            }
        });
    }


    /**
     * Fetches the app id and page path from getWechatSign, creates a WeChat API object for that
     * app id and sends a request to launch the release build of the mini program at the returned
     * path.
     */
    public void openWechatMiniProgram() {
        view.showLoading();
        api.getWechatSign(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                WechatSignResp resp = (WechatSignResp) baseResponse;
                handleResponse(resp);
            }

            @Override
            protected void onFailure(String code, String message) {
                // A failure only hides the loading indicator; the user sees no message.
                view.hideLoading();
            }


            protected void handleResponse(WechatSignResp resp) {
                view.hideLoading();
                String appID = resp.appid;
                // This local variable shadows the repository field for the rest of handleResponse.
                IWXAPI api = WXAPIFactory.createWXAPI(view.context(), appID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = resp.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }


    /**
     * Maps a city code to its CityCode constant. For an open city, it calls
     * MainActivity.switchTicketType, so the activity must be a MainActivity or the cast throws
     * ClassCastException. For a city that is not open, 0571, 0574 and 025 go to
     * openThridOpenRiding and the other listed codes go to openThirdCityCommonOpen. For 021 that
     * is not open, and for any code not listed, nothing happens.
     */
    public void switchCity(boolean cityOpen, BaseActivity activity, String cityCode) {
        if (StringUtils.equals(cityCode, "0571")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeHz.getCityCode());
            } else {
                IntentNavigator.openThridOpenRiding((Context) activity, (Serializable) CityCode.CityCodeHz.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0574")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeNb.getCityCode());
            } else {
                IntentNavigator.openThridOpenRiding((Context) activity, (Serializable) CityCode.CityCodeNb.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0577")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeWz.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeWz.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0592")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeXm.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeXm.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0551")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeHf.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeHf.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0512")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeSz.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeSz.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "025")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeNj.getCityCode());
            } else {
                IntentNavigator.openThridOpenRiding((Context) activity, (Serializable) CityCode.CityCodeNj.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0510")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeWx.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeWx.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0532")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeQd.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeQd.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0519")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeCz.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeCz.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "021")) {
            if (cityOpen) {
                ((MainActivity) activity).switchTicketType(CityCode.CityCodeSh.getCityCode());
            }
        }
    }

    /**
     * Builds the account string for the current QR. Example: a mobile "m" with metropay and index
     * 2 gives "m2". Index 0, or any other pay type, gives "m" alone.
     */
    public String getQrCodeAccount(){
        String account = "";
        if(StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(),"metropay")){
            int index = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
            if(index == 0){
                account = AppUserInfoUitl.getInstance().getMobile();
            }else{
                account = AppUserInfoUitl.getInstance().getMobile()+index;
            }
        }else{
            account = AppUserInfoUitl.getInstance().getMobile();
        }
        return  account;
    }



    /**
     * Returns an empty name when the active-family value saved by loadNotice is 0 or -1.
     * Otherwise, index 0 gives my_card_package, and any other index formats my_friend_card_package
     * with the index. Example: index 3 with nickname "A" gives the formatted text followed by
     * "(A)"; with no nickname, the text alone.
     */
    public String getCardDisplayName(Context context) {
        int currentQrCodeIndex = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
        String cardNickName = AppUserInfoUitl.getInstance().getCardNickName();
        String cardName = "";
        int activeFamily = AppUserInfoUitl.getInstance().getActiveFamily();
        if (activeFamily == 0 || activeFamily == -1) {
            cardName = "";
        } else {
            if (currentQrCodeIndex == 0) {
                cardName = context.getString(R.string.my_card_package);
            } else {
                if (TextUtils.isEmpty(cardNickName)) {
                    cardName = String.format(context.getString(R.string.my_friend_card_package), "" + currentQrCodeIndex);
                } else {
                    cardName = String.format(context.getString(R.string.my_friend_card_package), "" + currentQrCodeIndex) + "(" + cardNickName + ")";
                }
            }
        }
        return cardName;
    }


    /**
     * Sends "002" if the app checked by isSuningAppInstalled is present, or "001" if not. It then
     * opens rsp.data either as the key in a deep link to that app or as an H5 page with an empty
     * title.
     */
    public void openSuningPay() {
        api.getSuningRepayment(isSuningAppInstalled(view.context()) ? "002" : "001", new SimpleObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                DataRsp rsp = (DataRsp) baseResponse;
                handleResponse(rsp);
            }

            protected void handleResponse(DataRsp rsp) {
                // Checked again when the response arrives, so the mode sent to the server and the
                // mode used here can differ if the app was installed or removed in between.
                if (isSuningAppInstalled(view.context())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("com.suning.jr://t.suning.cn?key=" + rsp.data);
                    intent.setData(content_url);
                    view.context().startActivity(intent);
                } else {
                    IntentNavigator.openH5Page(view.context(),"",rsp.data);
                }

            }
        });
    }

    /**
     * Scans the installed packages for an exact package-name match. A null context, or a null or
     * empty package list, returns false. From Android 11, getInstalledPackages returns only the
     * packages visible to the calling app.
     */
    public static boolean isSuningAppInstalled(Context context) {
        if (context == null || TextUtils.isEmpty("com.suning.mobile.epa")) {
            return false;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos == null || packageInfos.isEmpty()) {
            return false;
        }

        for (PackageInfo info : packageInfos) {
            if (info != null && "com.suning.mobile.epa".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }



    /**
     * Forwards only a non-empty impression URL to helper. A null model or an empty URL reports
     * nothing.
     */
    public void reportImpression(BuryingPointModel buryingPointModel) {
        if(buryingPointModel !=null){
            if(!TextUtils.isEmpty(buryingPointModel.getImpUrl()))
            helper.reportImpression(buryingPointModel.getImpUrl());
        }
    }


    /**
     * Same rule as reportImpression, applied to the click URL.
     */
    public void reportClick(BuryingPointModel buryingPointModel) {
        if(buryingPointModel !=null){
            if(!TextUtils.isEmpty(buryingPointModel.getClickUrl()))
            helper.reportClick(buryingPointModel.getClickUrl());
        }
    }

    public void clearRefreshPending(){
        refreshPending = false;
    }


    /**
     * Returns the repository passed to the constructor, the same instance this presenter's
     * requests go through.
     */
    public MetroRepository getApi() {
        return api;
    }
}
