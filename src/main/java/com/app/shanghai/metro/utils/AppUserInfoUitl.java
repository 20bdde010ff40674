/*
 * Keeps the logged-in user's session state in one shared instance: the profile object, the login
 * and delivery tokens, several city-specific Alipay values, the chosen QR ticket city, and
 * one-time tip flags. Most reads check an in-memory field first, then SharePreferenceUtils, then
 * ACache, and keep the first non-empty value in the field. Most writes go to memory and to one or
 * both stores. Profile fields that only this class sets (QR index, card nickname, family, LvBo,
 * coupon count) are copied onto each newly saved profile. loginOut clears the stores, starts two
 * background Alipay logouts, and only then clears the in-memory profile and token.
 */
package com.app.shanghai.metro.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.torderix.yisdk.BwtSYXSdk;
import com.mpaas.mas.adapter.api.MPLogger;
import com.obneto.iafc.intercon.Comm;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AppUserInfoUitl {
    /**
     * Key under which the profile is stored in both the secret preferences and ACache.
     */
    private static final String USERINFO = "USERINFO";
    /**
     * In-memory copy of the profile. It is null until getUserInfo loads it or saveUserInfo sets
     * it, and loginOut sets it back to null as its last step but one.
     */
    private GetUserInfoRes cachedUserInfo;
    /**
     * An empty string means the token is not loaded yet, so getAuthToken and isLogin fall back to
     * the stores.
     */
    public String authToken = "";
    private static final String ACCOUNTID = "ACCOUNTID";
    private static final String AUTHTOKEN = "AUTHTOKEN";
    private static final String DELIVERYTOKEN = "DELIVERYTOKEN";
    private static final String REFRESH = "REFRESH";
    private static final String Privacy = "Privacy";
    private static final String Driver = "Driver";
    private static final String Achievenment = "Achievenment";
    private static final String Guide = "Guide";
    private static final String tickGuide = "tickGuide";
    private static final String USER_COUPON = "USER_COUPON";
    private static AppUserInfoUitl Instance;
    /**
     * Memory copy of the REFRESH flag. Only a true value here is returned without reading
     * preferences again.
     */
    private boolean isNeedRefresh;
    /**
     * An empty value makes getDeliveryToken read preferences again.
     */
    private String deliveryToken = "";
    /**
     * Holds a single listener, replaced by each setOnPrivceSureListener call and run after
     * savePrivacy stores a value.
     */
    private onPrivceSureListener onPrivceSureListener;
    private boolean isPrivacy;

    /**
     * Creates the shared instance on first use. The second null check inside the class lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static AppUserInfoUitl getInstance() {
        if (Instance == null) {
            synchronized (AppUserInfoUitl.class) {
                if (Instance == null) {
                    Instance = new AppUserInfoUitl();
                }
            }
        }
        return Instance;
    }


    /**
     * Accepts a profile only when userMobile is non-empty. Otherwise it logs the object and leaves
     * memory and both stores unchanged.
     */
    public void saveUserInfo(GetUserInfoRes usermessage) {
        if (!TextUtils.isEmpty(usermessage.userMobile)) {
            // Values set through saveCurrentQrCodeIndex, saveCardNickName, saveActiveFamily,
            // saveLvBo and saveUserCoupon survive when a new profile replaces the old one.
            // Example: if index 2 was saved earlier, the new object gets 2 whatever value it
            // arrived with.
            if (cachedUserInfo != null) {
                usermessage.currentQrCodeIndex = cachedUserInfo.currentQrCodeIndex;
                usermessage.cardNickName = cachedUserInfo.cardNickName;
                usermessage.isActiveFamily = cachedUserInfo.isActiveFamily;
                usermessage.isLvBo = cachedUserInfo.isLvBo;
                usermessage.couponCount = cachedUserInfo.couponCount;
            }
            cachedUserInfo = usermessage;
            // Preferences are written before ACache. An ACache failure is swallowed, so memory and
            // the preference copy still hold the new profile.
            SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, usermessage);
            try {
                ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).put(USERINFO, usermessage);
            } catch (Exception e) {
            }
        } else {
            Log.e("userinfo 异常", usermessage.toString());
        }
    }

    public void saveIsCerity() {
        // Precondition: a profile must exist, because the getUserInfo result is used directly.
        // Only the preference copy is rewritten, so ACache keeps the older profile.
        getUserInfo().isCertBody = "1";
        SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
    }

    public void saveIsOpenAlipay() {
        // Setting the type to "metropay" makes checkIsUnionPay return false. With no profile,
        // nothing is saved.
        if (getUserInfo() != null) {
            getUserInfo().isOpenMetropay = "1";
            getUserInfo().metropayType = "metropay";
            SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
        }
    }


    /**
     * Looks in memory, then the secret preference, then ACache, and keeps whatever it finds in
     * memory. It returns null when no store has a profile, and an ACache error counts as not
     * found.
     */
    public synchronized GetUserInfoRes getUserInfo() {
        if (cachedUserInfo == null)
            cachedUserInfo = SharePreferenceUtils.getSharePerfenceSecret(USERINFO, GetUserInfoRes.class);
        if (cachedUserInfo == null) {
            try {
                cachedUserInfo = (GetUserInfoRes) ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).getAsObject(USERINFO);
            } catch (Exception e) {
            }
        }
        return cachedUserInfo;
    }

    public String getMobile() {
        // Returns an empty string when no profile can be loaded from any store.
        if (cachedUserInfo == null)
            cachedUserInfo = getUserInfo();
        if (cachedUserInfo == null)
            return "";
        return cachedUserInfo.userMobile;
    }

    public boolean checkIsUnionPay() {
        // True only when a profile exists and its pay type is anything other than "metropay". With
        // no profile the result is false.
        if (getUserInfo() != null && !StringUtils.equals("metropay", getUserInfo().metropayType))
            return true;
        return false;
    }

    /**
     * Gives the same value as getMetroPayType, or an empty string with no profile.
     */
    public String getOpenCode() {
        if (getUserInfo() != null) {
            return getUserInfo().metropayType;
        }
        return "";
    }

    /**
     * Storage is read only while the field is empty, so a non-empty value in memory is returned
     * without touching either store. An empty result is logged with the OS release and the device
     * model.
     */
    public synchronized String getAuthToken() {
        if (TextUtils.isEmpty(authToken))
            authToken = SharePreferenceUtils.getString(AUTHTOKEN);
        if (TextUtils.isEmpty(authToken)) {
            try {
                authToken = ACache.get(MockLauncherApplicationAgent.getInstance().
                        getApplicationContext()).getAsString(AUTHTOKEN);
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(authToken))
            LogUtil.d("authToken", "登录信息不存在,重新登录" + Build.VERSION.RELEASE + Build.MODEL);
        return authToken;
    }

    /**
     * Writes memory, then preferences, then ACache. An ACache failure is ignored, and the first
     * two stay set.
     */
    public synchronized void saveAuthToken(String token) {
        authToken = token;
        SharePreferenceUtils.putString(AUTHTOKEN, token);
        try {
            ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).put(AUTHTOKEN, token);
        } catch (Exception e) {
        }
        LogUtil.d("authToken", "用户登录成功记录authToken" + Build.VERSION.RELEASE + Build.MODEL);
    }

    /**
     * Unlike the login token, the delivery token has no ACache fallback. While it is empty, each
     * call reads preferences again.
     */
    public String getDeliveryToken() {
        if (TextUtils.isEmpty(deliveryToken))
            deliveryToken = SharePreferenceUtils.getString(DELIVERYTOKEN);
        LogUtil.i("deliveryToken", deliveryToken + "---");
        return deliveryToken;
    }

    /**
     * Stored in memory and preferences only. loginOut does not remove this key.
     */
    public void saveDeliveryToken(String deliveryToken) {
        this.deliveryToken = deliveryToken;
        SharePreferenceUtils.putString(DELIVERYTOKEN, deliveryToken);
    }

    /**
     * The Hangzhou card number lives only in memory, so after a process restart it starts empty
     * again.
     */
    public String getHangZhouCardNo() {
        return hangZhouCardNo;
    }

    public void setHangZhouCardNo(String hangZhouCardNo) {
        this.hangZhouCardNo = hangZhouCardNo;
    }

    /**
     * The Nanjing token is kept only in memory and is read by loginOutNjQr.
     */
    public String getAlipayAccesTokenNanJing() {
        return alipayAccesTokenNanJing;
    }

    public void saveAlipayAccesTokenNanJing(String alipayAccesTokenNanJing) {
        this.alipayAccesTokenNanJing = alipayAccesTokenNanJing;
    }

    public String getAlipayUserIdNanJing() {
        return alipayUserIdNanJing;
    }

    public void saveAlipayUserIdNanJing(String alipayUserIdNanJing) {
        this.alipayUserIdNanJing = alipayUserIdNanJing;
    }

    /**
     * Logged in means a non-empty token was found in memory or in either store. Loading is
     * delegated to the synchronized getAuthToken.
     */
    public boolean isLogin() {
        if (TextUtils.isEmpty(authToken)) {
            authToken = getAuthToken();
        }
        return !TextUtils.isEmpty(authToken);
    }

    /**
     * Certified only when the profile's isCertBody is exactly "1". With no profile the result is
     * false.
     */
    public boolean isCertBody() {
        if (getUserInfo() != null) {
            return StringUtils.equals("1", getUserInfo().isCertBody);
        }
        return false;
    }

    /**
     * Removes the preference keys, then the ACache copies, detaches the user from mPaaS logging,
     * and starts the two Alipay logouts, which finish after this method returns. The in-memory
     * profile and token are cleared last, so until then getUserInfo and isLogin still see the old
     * session.
     */
    public synchronized void loginOut() {
        SharePreferenceUtils.remove(USERINFO);
        SharePreferenceUtils.remove(AUTHTOKEN);
        SharePreferenceUtils.remove("TicketType");
        SharePreferenceUtils.remove("openList");
        SharePreferenceUtils.remove("trainRemindModel");
        SharePreferenceUtils.remove("stationRemind");
        SharePreferenceUtils.remove("loginType");

        // The memory-only access token is reset to an empty string, not null.
        accessToken = "";
        // A failure in Comm.unInitSDK is ignored on its own, so the ACache removals and the Bwt
        // cache clear after it still run.
        try {
            Comm.unInitSDK(MockLauncherApplicationAgent.getInstance().getApplicationContext());
        } catch (Exception e) {
        }
        // These three steps share one try block: if the first ACache removal throws, the profile
        // removal and the Bwt cache clear are skipped.
        try {
            ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).remove(AUTHTOKEN);
            ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).remove(USERINFO);
            BwtSYXSdk.getInstance().clearCache();
        } catch (Exception e) {
        }
        LogUtil.d("authToken", "用户退出清除登录信息" + Build.VERSION.RELEASE + Build.MODEL);
        MPLogger.setUserId(null);
        // Each logout reads the Alipay token fields when its work starts on the io thread.
        // loginOut does not clear those fields.
        loginOutHzQr();
        loginOutNjQr();
        cachedUserInfo = null;
        authToken = "";
    }

    /**
     * 退出二维码登录
     */
    public void loginOutHzQr() {
        // Builds the logout request and sends it through InsideOperationService, both on an io
        // thread, then delivers the result on the main thread, where only errors are acted on.
        Observable.create(new ObservableOnSubscribe<AccountLogoutModel>() {

            @Override
            public void subscribe(ObservableEmitter<AccountLogoutModel> emitter) throws Exception {
                AccountLogoutModel accountLogoutModel = new AccountLogoutModel();
                accountLogoutModel.setAppKey("");
                accountLogoutModel.setThirdPartyApp(true);
                // An open-auth logout is sent only when both the Alipay token and the user id are
                // non-empty. Otherwise a plain third-party logout with empty values is sent.
                if (!TextUtils.isEmpty(getAlipayAccesToken()) &&
                        !TextUtils.isEmpty(getAlipayUserId())) {
                    accountLogoutModel.setOpenAuthLogin(true);
                    accountLogoutModel.setAuthToken(getAlipayAccesToken());
                    accountLogoutModel.setAlipayUserId(getAlipayUserId());
                } else {
                    accountLogoutModel.setOpenAuthLogin(false);
                    accountLogoutModel.setAuthToken("");
                    accountLogoutModel.setAlipayUserId("");
                }
                emitter.onNext(accountLogoutModel);
            }
        }).map(new Function<AccountLogoutModel, OperationResult>() {
            @Override
            public OperationResult apply(AccountLogoutModel accountLogoutModel) throws Exception {
                // startAction runs inside map, so it uses the io scheduler set by subscribeOn, and
                // any exception it throws reaches onError.
                return InsideOperationService.getInstance().startAction(MockLauncherApplicationAgent.getInstance().getApplicationContext(), accountLogoutModel);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult operationResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is logged. String.valueOf writes a null message as
                        // "null".
                        Log.e("SJBusTicketPresenter", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 退出二维码登录
     */
    public void loginOutNjQr() {
        // Follows the same flow as loginOutHzQr, but uses the Nanjing token and user id.
        Observable.create(new ObservableOnSubscribe<AccountLogoutModel>() {
            @Override
            public void subscribe(ObservableEmitter<AccountLogoutModel> emitter) throws Exception {
                AccountLogoutModel accountLogoutModel = new AccountLogoutModel();
                accountLogoutModel.setAppKey("");
                accountLogoutModel.setThirdPartyApp(true);
                if (!TextUtils.isEmpty(getAlipayAccesTokenNanJing()) &&
                        !TextUtils.isEmpty(getAlipayUserIdNanJing())) {
                    accountLogoutModel.setOpenAuthLogin(true);
                    accountLogoutModel.setAuthToken(getAlipayAccesTokenNanJing());
                    accountLogoutModel.setAlipayUserId(getAlipayUserIdNanJing());
                } else {
                    accountLogoutModel.setOpenAuthLogin(false);
                    accountLogoutModel.setAuthToken("");
                    accountLogoutModel.setAlipayUserId("");
                }
                emitter.onNext(accountLogoutModel);
            }

        }).map(new Function<AccountLogoutModel, OperationResult>() {
            @Override
            public OperationResult apply(AccountLogoutModel accountLogoutModel) throws Exception {
                return InsideOperationService.getInstance().startAction(MockLauncherApplicationAgent.getInstance().getApplicationContext(), accountLogoutModel);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult operationResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("SJBusTicketPresenter", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Written to memory and preferences. getIsNeedRefresh reads it back.
     */
    public void setRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
        SharePreferenceUtils.putBoolean(REFRESH, isNeedRefresh);
    }

    /**
     * A true value in memory is returned at once. A false value triggers a preference read on
     * every call, default false, so a false in memory never hides a stored true.
     */
    public boolean getIsNeedRefresh() {
        if (isNeedRefresh)
            return isNeedRefresh;
        isNeedRefresh = SharePreferenceUtils.getBoolean(REFRESH, false);
        return isNeedRefresh;
    }

    /**
     * Updates the pay type in the profile and in its preference copy. With no profile it does
     * nothing.
     */
    public void setMetropayType(String metropayType) {
        if (getUserInfo() != null) {
            getUserInfo().metropayType = metropayType;
            SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
        }
    }

    public String getMetroPayType() {
        GetUserInfoRes userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.metropayType;
        }
        return "";
    }

    /**
     * Returns an empty string when no profile exists.
     */
    public String getUserId() {
        GetUserInfoRes userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.userId;
        }
        return "";
    }


    /**
     * Kept only in memory and read by loginOutHzQr when it builds its request.
     */
    public void saveAlipayAccesToken(String alipayAccesToken) {
        this.alipayAccesToken = alipayAccesToken;
    }

    public void saveAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public String getAlipayAccesToken() {
        return alipayAccesToken;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    /**
     * Returns the saved city code, or the Shanghai code when none is saved. loginOut removes this
     * key, so after a logout the result is Shanghai again.
     */
    public String getCurrentQrType() {
        String ticketType = SharePreferenceUtils.getString("TicketType");
        if (TextUtils.isEmpty(ticketType)) {
            return CityCode.CityCodeSh.getCityCode();
        }
        return ticketType;
    }

    public void saveCurrentQrType(String cityCode) {
        SharePreferenceUtils.putString("TicketType", cityCode);
    }

    public boolean isOldWallet() {
        String ticketType = SharePreferenceUtils.getString("TicketType");
        // Old wallet means no city has been chosen or the chosen code is Shanghai's. The code is
        // turned into a string with + "" before the comparison.
        return TextUtils.isEmpty(ticketType) || StringUtils.equals(ticketType, CityCode.CityCodeSh.getCityCode() + "");
    }

    /**
     * With no user info (nobody has logged in yet) there is nothing to keep: getCurrentQrCodeIndex
     * reads 0 then. saveUserInfo later keeps this index when a new profile arrives.
     */
    public void saveCurrentQrCodeIndex(int index) {
        if (getUserInfo() != null) {
            getUserInfo().currentQrCodeIndex = index;
            SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
        }
    }

    /**
     * Sets the index, then the nickname. Each call rewrites the whole profile in preferences, so
     * the profile is written twice.
     */
    public void saveCurrentQrCodeMsg(int index, String cardNickName) {
        saveCurrentQrCodeIndex(index);
        saveCardNickName(cardNickName);
    }

    /**
     * Returns 0 when no profile exists.
     */
    public int getCurrentQrCodeIndex() {
        GetUserInfoRes userInfo = getUserInfo();
        if (userInfo != null)
            return getUserInfo().currentQrCodeIndex;
        return 0;
    }

    /**
     * The nickname is kept across later saveUserInfo calls because that method copies it forward.
     */
    public void saveCardNickName(String cardNickName) {
        if (getUserInfo() != null) {
            getUserInfo().cardNickName = cardNickName;
            SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
        }
    }

    public String getCardNickName() {
        if (getUserInfo() != null)
            return getUserInfo().cardNickName;
        return "";
    }

    /**
     * The preference write sits outside the null check, so it runs whether or not a profile
     * exists.
     */
    public void saveActiveFamily(int active) {
        if (getUserInfo() != null)
            getUserInfo().isActiveFamily = active;
        SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
    }

    /**
     * Returns 0 when no profile exists.
     */
    public int getActiveFamily() {
        GetUserInfoRes userInfo = getUserInfo();
        if (userInfo != null)
            return getUserInfo().isActiveFamily;
        return 0;
    }

    /**
     * Same pattern as saveActiveFamily: the preference write runs even when no profile is loaded.
     */
    public void saveLvBo(int isLvBo) {
        if (getUserInfo() != null)
            getUserInfo().isLvBo = isLvBo;
        SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
    }

    /**
     * Returns 0 when no profile exists.
     */
    public int getLvBoStatus() {
        GetUserInfoRes userInfo = getUserInfo();
        if (userInfo != null)
            return getUserInfo().isLvBo;
        return 0;
    }

    /**
     * The Alipay and Hangzhou values live only in these fields, all starting as empty strings, and
     * none of them is persisted.
     */
    private String alipayAccesToken = "";
    private String alipayUserId = "";
    private String alipayAccesTokenNanJing = "";
    private String alipayUserIdNanJing = "";
    private String hangZhouCardNo = "";

    /**
     * Appends the value plus a trailing comma to the stored list, taking the old list from
     * preferences first and ACache second. Example: stored "a," plus "b" gives "a,b,", and with
     * nothing stored, "b" gives "b,". A value already in the list is appended again.
     */
    public void savePrivacy(String privacy) {
        try {
            String tipsCache;
            tipsCache = SharePreferenceUtils.getString(Privacy);
            if (TextUtils.isEmpty(tipsCache))
                tipsCache = ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).getAsString(Privacy);
            if (tipsCache == null)
                tipsCache = "";
            tipsCache = tipsCache + privacy + ",";
            // Both stores get the full list before the listener is told. Any exception skips the
            // remaining steps, including the listener call.
            SharePreferenceUtils.putString(Privacy, tipsCache);
            ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).put(Privacy, tipsCache);
            if (onPrivceSureListener != null) {
                onPrivceSureListener.onPriviceSure();
            }
        } catch (Exception e) {
        }

    }

    /**
     * A non-empty preference value wins, and ACache is the fallback. An empty string is returned
     * when neither store has a value or a store throws.
     */
    public String getPrivacy() {
        String tipsCache = "";
        try {
            if (!TextUtils.isEmpty(SharePreferenceUtils.getString(Privacy))) {
                tipsCache = SharePreferenceUtils.getString(Privacy);
            } else if (!TextUtils.isEmpty(ACache.get(MockLauncherApplicationAgent.getInstance().
                    getApplicationContext()).getAsString(Privacy))) {
                tipsCache = ACache.get(MockLauncherApplicationAgent.getInstance().
                        getApplicationContext()).getAsString(Privacy);
            }
        } catch (Exception e) {
        }
        return tipsCache;
    }

    /**
     * Marks the driver tip as shown with "1" in both stores. Errors are swallowed.
     */
    public void saveDriverTips() {
        try {
            SharePreferenceUtils.putString(Driver, "1");
            ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).put(Driver, "1");
        } catch (Exception e) {
        }

    }

    /**
     * True when either store holds a non-empty value. An exception returns true, so the tip is
     * treated as already shown.
     */
    public boolean checkDriverTips() {
        try {
            String tipsCache;
            tipsCache = SharePreferenceUtils.getString(Driver);
            if (TextUtils.isEmpty(tipsCache))
                tipsCache = ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).getAsString(Driver);
            if (!TextUtils.isEmpty(tipsCache))
                return true;
            return false;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Stores "1" under the achievement key in both stores and ignores errors.
     */
    public void saveAchievenmentTips() {
        try {
            SharePreferenceUtils.putString(Achievenment, "1");
            ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).put(Achievenment, "1");

        } catch (Exception e) {
        }

    }

    /**
     * Same rule as checkDriverTips: true when either store has the flag or when reading throws.
     */
    public boolean checkAchievenmentTips() {
        try {
            String tipsCache;
            tipsCache = SharePreferenceUtils.getString(Achievenment);
            if (TextUtils.isEmpty(tipsCache))
                tipsCache = ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).getAsString(Achievenment);
            if (!TextUtils.isEmpty(tipsCache))
                return true;
            return false;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Stores the int 1 under "isFirst" in preferences and an Integer 1 in ACache.
     */
    public void saveGuideTips() {
        try {
            SharePreferenceUtils.putInt("isFirst", 1);
            ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).put("isFirst", Integer.valueOf(1));
        } catch (Exception e) {
        }
    }

    /**
     * A preference value of 0 counts as unset, and only then is ACache asked. The result is false
     * only when both stores lack the value, and true on an exception. Example: preference 0 with
     * an Integer 1 in ACache gives true.
     */
    public boolean checkGuideTips() {
        try {
            int tipsCache;
            tipsCache = SharePreferenceUtils.getInt("isFirst");
            if (tipsCache == 0) {
                Object asObject = ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).getAsObject("isFirst");
                if (asObject == null)
                    return false;
            }
            return true;
        } catch (Exception e) {
        }
        return true;
    }


    /**
     * Stores the flag as the int 1 under "tickTip" in both stores.
     */
    public void saveTicketTips() {
        try {
            SharePreferenceUtils.putInt("tickTip", 1);
            ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).put("tickTip", Integer.valueOf(1));
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as checkGuideTips, applied to the "tickTip" key.
     */
    public boolean checkTicketTips() {
        try {
            int tipsCache;
            tipsCache = SharePreferenceUtils.getInt("tickTip");
            if (tipsCache == 0) {
                Object asObject = ACache.get(MockLauncherApplicationAgent.getInstance().getApplicationContext()).getAsObject("tickTip");
                if (asObject == null)
                    return false;
            }
            return true;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Callback run by savePrivacy after the list has been written to both stores.
     */
    public interface onPrivceSureListener {
        void onPriviceSure();
    }

    /**
     * Replaces any earlier listener. Passing null disables the callback.
     */
    public void setOnPrivceSureListener(AppUserInfoUitl.onPrivceSureListener onPrivceSureListener) {
        this.onPrivceSureListener = onPrivceSureListener;
    }

    //app首页 存取车票中心优惠券数量
    public void saveUserCoupon(int couponCount) {
        // Sets the count on the loaded profile and saves it through saveUserInfo. That method
        // copies couponCount from cachedUserInfo, which is this same object, so the new count
        // stays. If userMobile is empty, saveUserInfo only logs, and the count changes in memory
        // without being stored.
        if (getUserInfo() != null) {
            getUserInfo().couponCount = couponCount;
            saveUserInfo(getUserInfo());
        }
    }

    //app首页 存取车票中心优惠券数量
    public int getUserCoupon() {
        // Returns 0 when no profile exists.
        int couponCount = 0;
        if (getUserInfo() != null) {
            couponCount = getUserInfo().couponCount;
            return couponCount;
        }
        return couponCount;
    }

    /**
     * Memory-only token. It is null until saveAccessToken is called, and loginOut sets it to an
     * empty string.
     */
    private String accessToken;

    public void saveAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
