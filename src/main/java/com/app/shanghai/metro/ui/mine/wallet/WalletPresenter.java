/*
 * Drives the wallet screen. It reads the cached user info to choose the pay-type layout and banner
 * position, fetches account info and system config through MetroRepository, and turns most menu
 * actions into a request for a union-pay page URL that the view opens. Account, page-URL and
 * banner responses count as successful only when errCode equals "9999". A ride code stored on the
 * SD card is read back, decrypted through CipherFacade with an identity built from the phone
 * number, and returned as a hex string.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.SystemConfigBatchRsp;
import com.app.shanghai.metro.output.SystemConfigModel;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.ui.bluetooth.CipherFacade;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MD5Util;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.app.shanghai.metro.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WalletPresenter extends WalletContract.WalletPresenterBase {

    private final MetroRepository apiService;
    /**
     * qrDir reads subwayDir during field initialization, so subwayDir must stay declared above it.
     */
    private String subwayDir = "systemsubw";

    /**
     * Resolved once for each presenter instance from the SD card base directory.
     */
    private String qrDir = SDCardHelper.getSDCardBaseDir() + File.separator + subwayDir;
    //保存的二维码文件名
    private String qrFileName = "metro_qr.metro";


    public WalletPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }


    @Override
    void loadAccountInfo(String payType) {


        // Each later path calls hideLoading once, as long as the view is still present when the
        // callback runs.
        view.showLoading();

        // The cast in onSuccess expects getAccountInfo to deliver a MetroPayAccountInfoRes; any
        // other response type throws ClassCastException.
        addDisposable(apiService.getAccountInfo(payType,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((MetroPayAccountInfoRes) response);
                    }


                    @Override
                    protected void onFailure(String code, String message) {
                        // The view may be null by the time the callback runs; then the result is
                        // dropped and no view method is called.
                        if (view == null) {
                            return;
                        }

                        view.hideLoading();

                        if (TextUtils.equals("2", code)) {
                            view.onError(message);
                        } else {
                            view.onError(message);
                        }

                    }


                    protected void handleResponse(MetroPayAccountInfoRes response) {

                        if (view == null) {
                            return;
                        }

                        view.hideLoading();

                        // Any code other than "9999" goes to ErrorHandler with the view's context.
                        // On success with a null metroPayAccountInfo, only the loading indicator
                        // is hidden.
                        if (TextUtils.equals("9999", response.errCode)) {

                            if (response.metroPayAccountInfo != null) {

                                // The pledge state is true only when pledgeAmount is non-empty and
                                // parses to more than zero: "0.00" gives false and "50" gives
                                // true. A value Double.valueOf cannot parse throws
                                // NumberFormatException inside this callback.
                                view.showPayAccountInfo(response.metroPayAccountInfo);

                                // 押金状态
                                if (response != null
                                        && response.metroPayAccountInfo != null
                                        && !TextUtils.isEmpty(response.metroPayAccountInfo.pledgeAmount)
                                        && Double.valueOf(response.metroPayAccountInfo.pledgeAmount) > 0) {

                                    view.showPledgeState(true);

                                } else {
                                    view.showPledgeState(false);
                                }

                            }
                        } else {
                            // Account errors go through ErrorHandler, while the page-URL methods
                            // below show errMsg directly.
                            ErrorHandler.handleError(view.context(), response.errCode);
                        }

                    }

                }));
    }

    @Override
    void openTransRecord() {

        // Sends page type "transRecord" with the open code from the cached user info. The methods
        // down to openPage share this flow and differ only in the request: loading, fetch the URL,
        // then open it or show the message.
        GetUnionMetroPayAccessUrl service = new GetUnionMetroPayAccessUrl("transRecord",AppUserInfoUitl.getInstance().getOpenCode());



        view.showLoading();

        addDisposable(apiService.getUnionPayAccessUrl(service,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((UnionMetropayAccessUrlRes) response);
                    }


                    @Override
                    protected void onFailure(String code, String message) {
                        if (view == null) {
                            return;
                        }

                        view.hideLoading();
                        view.onError(message);
                    }


                    protected void handleResponse(UnionMetropayAccessUrlRes response) {

                        if (view == null) {
                            return;
                        }

                        view.hideLoading();

                        // Success opens the returned URL. A server error shows errMsg through
                        // showMsg, while a transport failure goes to onError above.
                        if (TextUtils.equals("9999", response.errCode)) {

                            view.openUnionPage(response.unionPageUrl);

                        } else {
                            view.showMsg(response.errMsg);
                        }

                    }

                }));
    }

    @Override
    void openBalance() {

        // Uses the four-argument form with empty extras and no open code, unlike transRecord and
        // payChannel.
        GetUnionMetroPayAccessUrl service = new GetUnionMetroPayAccessUrl("balance", "", "", "");

        view.showLoading();

        addDisposable(apiService.getUnionPayAccessUrl(service,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((UnionMetropayAccessUrlRes) response);
                    }


                    @Override
                    protected void onFailure(String code, String message) {
                        if (view == null) {
                            return;
                        }

                        view.hideLoading();
                        view.onError(message);
                    }


                    protected void handleResponse(UnionMetropayAccessUrlRes response) {

                        if (view == null) {
                            return;
                        }

                        view.hideLoading();

                        if (TextUtils.equals("9999", response.errCode)) {

                            view.openUnionPage(response.unionPageUrl);

                        } else {
                            view.showMsg(response.errMsg);
                        }

                    }

                }));
    }

    @Override
    void openPayChannel() {

        // Built like transRecord, so it carries the user's open code.
        GetUnionMetroPayAccessUrl service = new GetUnionMetroPayAccessUrl("payChannel",AppUserInfoUitl.getInstance().getOpenCode());

        view.showLoading();

        addDisposable(apiService.getUnionPayAccessUrl(service,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((UnionMetropayAccessUrlRes) response);
                    }


                    @Override
                    protected void onFailure(String code, String message) {
                        if (view == null) {
                            return;
                        }

                        view.hideLoading();
                        view.onError(message);
                    }


                    protected void handleResponse(UnionMetropayAccessUrlRes response) {

                        if (view == null) {
                            return;
                        }

                        view.hideLoading();

                        if (TextUtils.equals("9999", response.errCode)) {

                            view.openUnionPage(response.unionPageUrl);

                        } else {
                            view.showMsg(response.errMsg);
                        }

                    }

                }));
    }

    @Override
    void openPayOrder() {

        // Built like balance, with three empty extras and no open code.
        GetUnionMetroPayAccessUrl service = new GetUnionMetroPayAccessUrl("payOrder", "", "", "");

        view.showLoading();

        addDisposable(apiService.getUnionPayAccessUrl(service,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((UnionMetropayAccessUrlRes) response);
                    }


                    @Override
                    protected void onFailure(String code, String message) {
                        if (view == null) {
                            return;
                        }

                        view.hideLoading();
                        view.onError(message);
                    }


                    protected void handleResponse(UnionMetropayAccessUrlRes response) {

                        if (view == null) {
                            return;
                        }

                        view.hideLoading();

                        if (TextUtils.equals("9999", response.errCode)) {

                            view.openUnionPage(response.unionPageUrl);

                        } else {
                            view.showMsg(response.errMsg);
                        }

                    }

                }));
    }

    @Override
    void openPage(String pageType) {

        // pageType is passed straight through, so openPage("balance") sends the same request as
        // openBalance.
        GetUnionMetroPayAccessUrl service = new GetUnionMetroPayAccessUrl(pageType, "", "", "");

        view.showLoading();

        addDisposable(apiService.getUnionPayAccessUrl(service,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((UnionMetropayAccessUrlRes) response);
                    }


                    @Override
                    protected void onFailure(String code, String message) {
                        if (view == null) {
                            return;
                        }

                        view.hideLoading();
                        view.onError(message);
                    }


                    protected void handleResponse(UnionMetropayAccessUrlRes response) {

                        if (view == null) {
                            return;
                        }

                        view.hideLoading();

                        if (TextUtils.equals("9999", response.errCode)) {

                            view.openUnionPage(response.unionPageUrl);

                        } else {
                            view.showMsg(response.errMsg);
                        }

                    }

                }));
    }

    @Override
    void dispatchPayType() {

        // With no cached user info, no layout is chosen.
        GetUserInfoRes userInfo = AppUserInfoUitl.getInstance().getUserInfo();

        if (userInfo == null) {
            return;
        }

        // Matching is exact and case-sensitive. A metropayType outside these three values leaves
        // the view unchanged.
        if (TextUtils.equals("metropay", userInfo.metropayType)) {
            view.showMetroPay();
        } else if (TextUtils.equals("unionmetropay", userInfo.metropayType)) {
            view.showUnionPay();
        } else if (TextUtils.equals("wechatmetropay", userInfo.metropayType)) {
            view.showWechatPay();
        }


    }

    @Override
    String loadQrCode() {

        // The file name joins the MD5 of the ride-code identity, the pay type and a fixed suffix,
        // so each phone number, code index and pay type has its own cache file. With no cached
        // user info an empty code is returned.
        GetUserInfoRes userInfo = AppUserInfoUitl.getInstance().getUserInfo();
        if (userInfo == null) {
            return "";
        }
        String fileName = qrDir + File.separator + MD5Util.encrypt(getQrIdentity()) + userInfo.metropayType + qrFileName;


        // A missing file gives null and an empty file gives a zero-length array; both end in ""
        // below.
        byte[] encryData = SDCardHelper.loadFileFromSDCard(fileName);
        if (encryData != null) {
            try {
                if (encryData.length > 0) {
                    // The stored bytes become characters one per byte, are decrypted with the same
                    // identity that named the file, and the result is parsed from hex back into
                    // bytes.
                    byte[] qrData = MetroQrUtils.hexStringToByte(CipherFacade.decrypt(getQrIdentity(), bytesToString(encryData)));
                    // Takes the ten bytes at offsets 7 to 16. copyOfRange pads with zero bytes
                    // when qrData has fewer than 17 bytes, and throws when it has fewer than 7,
                    // which the catch below turns into "".
                    String sQr = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 7, 17));
                    // Flips the byte order of the hex string: bytes 12 34 56 at the start become
                    // "563412" at the end.
                    return reverseByPairs(sQr);
                }
            } catch (Exception e) {
                // Any failure in reading, decrypting or slicing is only printed, and the caller
                // receives "".
                e.printStackTrace();
            }
        }

        return "";
    }

    // 二维码标识：手机号，地铁支付且索引不为0时追加二维码索引
    public String getQrIdentity() {

        String identity;

        // Example: with pay type "metropay" and code index 3, a mobile ending in 99 gives an
        // identity ending in 993; with index 0 or any other pay type, the bare mobile is used.
        // loadQrCode calls this twice, for the file name and for decryption, so both calls must
        // see the same index.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {

            //获取二维码的tag
            int tag = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();

            if (tag == 0) {
                identity = AppUserInfoUitl.getInstance().getMobile();
            } else {
                identity = AppUserInfoUitl.getInstance().getMobile() + tag;
            }
        } else {
            identity = AppUserInfoUitl.getInstance().getMobile();
        }


        return identity;
    }


    @Override
    void loadBanners() {


        // Stays "" when there is no user info or the pay type is unknown, and the request is still
        // sent with that empty position.
        String adPosition = "";

        GetUserInfoRes userInfo = AppUserInfoUitl.getInstance().getUserInfo();

        if (userInfo != null) {
            if (TextUtils.equals("metropay", userInfo.metropayType)) {
                adPosition = "alipay_purse";
            } else if (TextUtils.equals("unionmetropay", userInfo.metropayType)) {
                adPosition = "unionpay_purse";
            } else if (TextUtils.equals("wechatmetropay", userInfo.metropayType)) {
                adPosition = "wx_purse";
            }
        }


        // The banner and logo requests are issued one after the other without waiting, so their
        // callbacks can arrive in either order.
        apiService.loadBanners(adPosition, "ad", "", new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((BannerAdRes) response);
            }

            protected void handleResponse(BannerAdRes response) {

                List<BannerAd> adList = new ArrayList<>();


                // Only banners whose showPosition is "middle" are kept. With a failure code or a
                // null list, showBanners is not called and the banners shown earlier stay.
                if ("9999".equals(response.errCode) && response.bannerList != null) {


                    for (BannerAd bannerAd : response.bannerList) {

                        if (bannerAd.showPosition.equals("middle")) {
                            adList.add(bannerAd);
                        }
                    }

                    view.showBanners(adList);
                }

            }

            // Failures are ignored, leaving the banner area unchanged.
            @Override
            protected void onFailure(String code, String msg) {
            }

        });


        //加载logo
        apiService.loadBanners("my_purse", "logo", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((BannerAdRes) response);
            }

            protected void handleResponse(BannerAdRes response) {

                List<BannerAd> adList = new ArrayList<>();

                if ("9999".equals(response.errCode)) {
                    if (response.bannerList != null && response.bannerList.size() > 0) {
                        // The last item in the list becomes the logo: with three banners, index 2
                        // is used. An empty list, a failure code or a request failure all pass ""
                        // to clear the logo.
                        BannerAd ad = response.bannerList.get(response.bannerList.size() - 1);

                        view.showLogo(ad.imageUrl);

                    } else {
                        view.showLogo("");
                    }
                } else {
                    view.showLogo("");
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                // A request failure also clears the logo, so the view never waits on a logo that
                // will not come.
                view.showLogo("");
            }

        });


        // Without a network, the logo is cleared at once rather than waiting for a callback; a
        // late callback can still call showLogo again afterwards.
        if (view != null && !NetUtil.isNetworkConnected(view.context())) {
            view.showLogo("");
        }


    }

    private String bytesToString(byte[] bytes) {
        StringBuffer sb = new StringBuffer("");
        for (byte b : bytes) {
            // Each byte is cast straight to char, so bytes 0 to 127 map to the same code, and
            // negative bytes sign-extend to characters from U+FF80 to U+FFFF.
            sb.append((char) (b));
        }
        return sb.toString();
    }


    /**
     * 将字符串按两位一组倒序排列
     *
     * @param str 12345678
     * @return 78563412
     */
    public String reverseByPairs(String str) {
        if (!TextUtils.isEmpty(str)) {
            String reversed = "";

            // Walks back from the end two characters at a time. An odd length leaves a single
            // leading character for the last step: "12345" gives "45", "23", "1" and so "45231".
            for (int i = str.length(); i > 0; i -= 2) {
                int len = 2;
                if (i < 2) {
                    len = 1;
                }
                reversed += str.substring(i - len, i);
            }

            return reversed;
        }

        // Null or empty input returns null, not an empty string.
        return null;

    }

    public void loadSystemConfig() {

        apiService.getSystemConfigBatch(new SimpleObserver(view){
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((SystemConfigBatchRsp) response);
            }

            protected void handleResponse(SystemConfigBatchRsp response) {

                // There is no errCode check here; any response with a non-null data map updates
                // the view.
                Map<String, SystemConfigModel> dataMap = response.data;

                if (dataMap != null) {

                    SystemConfigModel oneHitTaxi = dataMap.get("one_hit_taxi");
                    SystemConfigModel cardCouponCenter = dataMap.get("card_coupon_center");
                    SystemConfigModel unionWalletModule = dataMap.get("union_wallet_module");
                    SystemConfigModel invoiceSwitch = dataMap.get("invoice_switch");


                    // A key missing from the map is passed as null, so the view must handle each
                    // config being absent.
                    view.showSystemConfig(oneHitTaxi,cardCouponCenter,unionWalletModule,invoiceSwitch,response.userId);
                }

            }
        });

    }

    public void openCardCouponCenter() {
        // Carries the open code like transRecord, but goes through getUnionPayAccessUrlAlt instead
        // of getUnionPayAccessUrl.
        GetUnionMetroPayAccessUrl service = new GetUnionMetroPayAccessUrl("cardCouponCenter",AppUserInfoUitl.getInstance().getOpenCode());

        view.showLoading();

        addDisposable(apiService.getUnionPayAccessUrlAlt(service,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((UnionMetropayAccessUrlRes) response);
                    }


                    @Override
                    protected void onFailure(String code, String message) {
                        if (view == null) {
                            return;
                        }

                        view.hideLoading();
                        view.onError(message);
                    }


                    protected void handleResponse(UnionMetropayAccessUrlRes response) {

                        if (view == null) {
                            return;
                        }

                        view.hideLoading();

                        // Success opens the coupon page URL; any other code shows errMsg.
                        if (TextUtils.equals("9999", response.errCode)) {

                            view.openUnionPage(response.unionPageUrl);

                        } else {
                            view.showMsg(response.errMsg);
                        }

                    }

                }));
    }
}
