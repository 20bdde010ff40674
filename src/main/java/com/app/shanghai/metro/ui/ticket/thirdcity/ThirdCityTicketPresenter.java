/*
 * Presenter for the QR ticket screen that decides which city's ticket the main screen shows and
 * supplies the view with banners, a popup and QR merchants. loadMerchantList fetches the supported
 * merchants. checkMerchantCity then falls back to CityCodeSh when the saved city is missing from
 * that list. autoSwitchCity uses the device location to offer a city change through
 * showCityChange, and jumpToCity acts on that change. loadBanners and loadPopup are guarded by the
 * bannersLoaded and popupShown flags, and addQrcodeShortcut asks the launcher for a shortcut to
 * the QR page. Saved state is kept in SharePreferenceUtils under the keys TicketType, currentTime,
 * tickBanner and tickNewCityTips.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ResourceUtils2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.PopupResp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.QrMerchantState;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.service.ShortcutsReciever;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThirdCityTicketPresenter extends TicketContract.Presenter {

    /**
     * Backs every network call here and is exposed through getRepository.
     */
    protected MetroRepository repository;
    /**
     * createShortcut uses this id both to find an existing pin and to build the new shortcut, so
     * the two always refer to the same shortcut.
     */
    private String shortcutId = "metro_shortcut";
    /**
     * Set only after a 9999 banner reply. Until then each loadBanners call repeats the request;
     * after it, only the cached list is shown.
     */
    private boolean bannersLoaded;
    /**
     * Set as soon as the popup request is sent, not when it succeeds, so a failed request is not
     * retried by later loadPopup calls on this presenter.
     */
    private boolean popupShown;

    public ThirdCityTicketPresenter(MetroRepository repository) {
        this.repository = repository;
    }

    /**
     * Fetches the merchant list and, on a 9999 reply, runs the saved-city check and then the
     * location-based switch; onFailure does nothing, so the ticket type is left as it was.
     */
    public void loadMerchantList() {
        repository.getMerchantList(new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The response is cast to MerchantListResp, so the repository must deliver that
                // type to this observer.
                handleMerchantList((MerchantListResp) baseResponse);
            }

            protected void handleMerchantList(MerchantListResp response) {
                // Only the 9999 code counts as success; any other code leaves TicketType
                // untouched.
                if ("9999".equals(response.errCode)) {
                    checkMerchantCity(response.data);
                    // Runs after checkMerchantCity, so the location callback reads TicketType only
                    // after any removal that check made.
                    autoSwitchCity(response.data);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Unlike loadMerchantList, this does no city checks; the list goes unchanged to
     * showQrMerchants.
     */
    public void loadQrMerchants(){
        repository.getQrMerchants(view.context(), new LoadingObserver2<List<QrMarchant>>(view) {
            @Override
            protected void onSuccess(List<QrMarchant> qrMarchants) {
                view.showQrMerchants(qrMarchants);
            }
        });
    }

    /**
     * Each branch handles one saved ticket type. If no merchant's merchantId equals that city's
     * code, the saved TicketType is removed and the main screen is switched to CityCodeSh.
     * Example: with TicketType equal to CityCodeXm's code and merchants whose ids are only
     * CityCodeWz's and CityCodeHf's codes, isHave stays false and the screen falls back. A null
     * list does nothing, an empty list removes any checked type, and saved types such as
     * CityCodeSh, CityCodeHz or CityCodeNb are never checked.
     */
    public void checkMerchantCity(List<QrMarchant> data) {
        if (data != null) {
            String ticketType = SharePreferenceUtils.getString("TicketType");
            if (StringUtils.equals(ticketType, CityCode.CityCodeWz.getCityCode())) {
                // The loop keeps scanning after a match; isHave only records whether any merchant
                // matched.
                boolean isHave = false;
                for (QrMarchant marchant : data) {
                    if (StringUtils.equals(marchant.merchantId, CityCode.CityCodeWz.getCityCode())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    //温州不存在
                    SharePreferenceUtils.remove("TicketType");
                    // The saved type is removed even when view is null, and only the screen switch
                    // is skipped. The cast needs view.context() to be a MainActivity.
                    if (view != null) {
                        ((MainActivity) view.context()).switchTicketType(CityCode.CityCodeSh.getCityCode());
                    }
                }

            } else if (StringUtils.equals(ticketType, CityCode.CityCodeXm.getCityCode())) {
                boolean isHave = false;
                for (QrMarchant marchant : data) {
                    if (StringUtils.equals(marchant.merchantId, CityCode.CityCodeXm.getCityCode())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    SharePreferenceUtils.remove("TicketType");
                    if (view != null) {
                        ((MainActivity) view.context()).switchTicketType(CityCode.CityCodeSh.getCityCode());
                    }
                }

            } else if (StringUtils.equals(ticketType, CityCode.CityCodeHf.getCityCode())) {
                boolean isHave = false;
                for (QrMarchant marchant : data) {
                    if (StringUtils.equals(marchant.merchantId, CityCode.CityCodeHf.getCityCode())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    SharePreferenceUtils.remove("TicketType");
                    if (view != null) {
                        ((MainActivity) view.context()).switchTicketType(CityCode.CityCodeSh.getCityCode());
                    }
                }

            } else if (StringUtils.equals(ticketType, CityCode.CityCodeSz.getCityCode())) {
                boolean isHave = false;
                for (QrMarchant marchant : data) {
                    if (StringUtils.equals(marchant.merchantId, CityCode.CityCodeSz.getCityCode())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    SharePreferenceUtils.remove("TicketType");
                    if (view != null) {
                        ((MainActivity) view.context()).switchTicketType(CityCode.CityCodeSh.getCityCode());
                    }
                }

            }else if (StringUtils.equals(ticketType, CityCode.CityCodeNj.getCityCode())){
                boolean isHave = false;
                for (QrMarchant marchant : data) {
                    if (StringUtils.equals(marchant.merchantId, CityCode.CityCodeNj.getCityCode())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    SharePreferenceUtils.remove("TicketType");
                    if (view != null) {
                        ((MainActivity) view.context()).switchTicketType(CityCode.CityCodeSh.getCityCode());
                    }
                }

            }else if (StringUtils.equals(ticketType, CityCode.CityCodeQd.getCityCode())){
                boolean isHave = false;
                for (QrMarchant marchant : data) {
                    if (StringUtils.equals(marchant.merchantId, CityCode.CityCodeQd.getCityCode())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    SharePreferenceUtils.remove("TicketType");
                    if (view != null) {
                        ((MainActivity) view.context()).switchTicketType(CityCode.CityCodeSh.getCityCode());
                    }
                }

            }else if (StringUtils.equals(ticketType, CityCode.CityCodeWx.getCityCode())){
                boolean isHave = false;
                for (QrMarchant marchant : data) {
                    if (StringUtils.equals(marchant.merchantId, CityCode.CityCodeWx.getCityCode())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    SharePreferenceUtils.remove("TicketType");
                    if (view != null) {
                        ((MainActivity) view.context()).switchTicketType(CityCode.CityCodeSh.getCityCode());
                    }
                }

            }else if (StringUtils.equals(ticketType, CityCode.CityCodeCz.getCityCode())){
                boolean isHave = false;
                for (QrMarchant marchant : data) {
                    if (StringUtils.equals(marchant.merchantId, CityCode.CityCodeCz.getCityCode())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    SharePreferenceUtils.remove("TicketType");
                    if (view != null) {
                        ((MainActivity) view.context()).switchTicketType(CityCode.CityCodeSh.getCityCode());
                    }
                }

            }
        }
    }


    /**
     * Compares the saved currentTime with today's date in yyyy-MM-dd form and requests the
     * location only when they differ. The date is written only when a prompt is actually shown, so
     * a day without a prompt repeats the location check on every call.
     */
    public void autoSwitchCity(List<QrMarchant> data) {
        String currentTime = SharePreferenceUtils.getString("currentTime");
        String newTime = DateUtil2.formatCurrentTime("yyyy-MM-dd");
        if (!StringUtils.equals(currentTime, newTime)) {
            // view.context() is read here without a null check, so the presenter must be attached
            // when this runs.
            new LocationHelper().requestLocation(view.context(), it -> {
                // A failed location (null) or a null merchant list ends the check silently.
                if (it != null && data != null) {
                    String cityCode = it.getCityCode();
                    if (!TextUtils.isEmpty(cityCode)) {
                        String ticketType = SharePreferenceUtils.getString("TicketType");
                        // Every merchant whose cityId equals the located code is handled, so
                        // duplicate entries for one city start one state request each.
                        for (QrMarchant marchant : data) {
                            if (StringUtils.equals(cityCode, marchant.cityId)) {
                                // Each listed area code maps to one ticket type. When that type is
                                // not already saved, loadMerchantState asks the server for the
                                // merchant's state before prompting. Example: located code 0512, a
                                // saved CityCodeWz code and a merchant with cityId 0512 lead to
                                // loadMerchantState(thatMerchantId, "0512"). Codes 0571 and 0574,
                                // which jumpToCity handles, are not listed here, so location never
                                // prompts for them.
                                if (StringUtils.equals("0577", cityCode)) {
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeWz.getCityCode())){
                                        loadMerchantState(marchant.merchantId, cityCode);
                                    }
                                }else if (StringUtils.equals("0551", cityCode)){
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeHf.getCityCode())){
                                        loadMerchantState(marchant.merchantId, cityCode);
                                    }
                                }else if (StringUtils.equals("0592", cityCode)){
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeXm.getCityCode())){
                                        loadMerchantState(marchant.merchantId, cityCode);
                                    }
                                }else if (StringUtils.equals("0512", cityCode)){
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeSz.getCityCode())){
                                        loadMerchantState(marchant.merchantId, cityCode);
                                    }
                                }else if (StringUtils.equals("025", cityCode)){
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeNj.getCityCode())){
                                        loadMerchantState(marchant.merchantId, cityCode);
                                    }
                                }else if (StringUtils.equals("0510", cityCode)){
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeWx.getCityCode())){
                                        loadMerchantState(marchant.merchantId, cityCode);
                                    }
                                }else if (StringUtils.equals("0532", cityCode)){
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeQd.getCityCode())){
                                        loadMerchantState(marchant.merchantId, cityCode);
                                    }
                                }else if (StringUtils.equals("0519", cityCode)){
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeCz.getCityCode())){
                                        loadMerchantState(marchant.merchantId, cityCode);
                                    }
                                }else if (StringUtils.equals("021", cityCode)){
                                    if (!StringUtils.equals(ticketType, CityCode.CityCodeSh.getCityCode())){
                                        if (!TextUtils.isEmpty(ticketType)){
                                            if (view!=null){
                                                view.showCityChange(cityCode, true);
                                                // Storing today's date stops further location checks
                                                // until the date changes.
                                                SharePreferenceUtils.putString("currentTime", DateUtil2.formatCurrentTime("yyyy-MM-dd"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the merchant's state and passes it to showCityChange as the open flag; the date is
     * stored only after a "9999" reply with data.
     */
    public void loadMerchantState(String merchantId, String cityCode) {
        repository.getMerchantStateById(merchantId, new TokenAwareObserver() {

            @Override
            protected void onSuccess(BaseResponse resp) {
                handleQrMerchantState((QrMerchantState) resp);
            }

            protected void handleQrMerchantState(QrMerchantState response) {
                // A reply that arrives when view is null is dropped and leaves the date unstored,
                // so the check can run again that day.
                if (view != null) {
                    if (StringUtils.equals(response.errCode, "9999")) {
                        QrMarchant data = response.data;
                        if (data != null) {
                            view.showCityChange(cityCode, data.state);
                            SharePreferenceUtils.putString("currentTime", DateUtil2.formatCurrentTime("yyyy-MM-dd"));
                        }
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Maps an area code to its city: when the city is open it switches the main screen's ride tab
     * to that city's ticket type, otherwise it shows the city's open page. Unknown codes do nothing, and "021" does nothing when
     * cityOpen is false.
     */
    public void jumpToCity(boolean cityOpen, BaseActivity activity, String cityCode) {
        // When the city is closed, codes 0571, 0574 and 025 open openThridOpenRiding and the
        // others open openThirdCityCommonOpen. The open case casts activity, so it must be a
        // MainActivity.
        if (StringUtils.equals(cityCode, "0571")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeHz.getCityCode());
            } else {
                IntentNavigator.openThridOpenRiding(activity, CityCode.CityCodeHz.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0574")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeNb.getCityCode());
            } else {
                IntentNavigator.openThridOpenRiding(activity, CityCode.CityCodeNb.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0577")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeWz.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeWz.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0592")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeXm.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeXm.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0551")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeHf.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeHf.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0512")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeSz.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeSz.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "025")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeNj.getCityCode());
            } else {
                IntentNavigator.openThridOpenRiding(activity, CityCode.CityCodeNj.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0510")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeWx.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeWx.getCityCode());
            }
        } else if (StringUtils.equals(cityCode, "0532")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeQd.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeQd.getCityCode());
            }

        } else if (StringUtils.equals(cityCode, "0519")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeCz.getCityCode());
            } else {
                IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeCz.getCityCode());
            }

        } else if (StringUtils.equals(cityCode, "021")) {
            if (cityOpen) {
                ((MainActivity)activity).switchTicketType(CityCode.CityCodeSh.getCityCode());
            }
        }
    }

    /**
     * Shows the cached tickBanner list first. Then, until one 9999 reply has been handled, it
     * refreshes from the server and shows the new set.
     */
    public void loadBanners() {
        List<BannerAd> bannerList = SharePreferenceUtils.getList("tickBanner", BannerAd.class);
        BannerAd topBanner = null;
        BannerAd bottomBanner = null;
        BannerAd bgImage = null;
        BannerAd bgColor = null;
        List<BannerAd> banners = null;
        BannerAd qrBottomBanner = null;
        // A missing or empty cache shows nothing, so the view keeps its current state until the
        // network reply.
        if (bannerList != null && bannerList.size() > 0) {
            banners = new ArrayList<>();
            for (BannerAd banner : bannerList) {
                // The tests run in order and the first match wins. Each slot keeps the first entry
                // that fits it, every banner entry is kept in list order, and anything else is
                // dropped. Example: [top ad A, top ad B, banner C, bgcolor D] gives topBanner A,
                // banners [C] and bgColor D, and B is ignored.
                if (TextUtils.equals("top", banner.showPosition) && TextUtils.equals("ad", banner.showType)) {
                    if (topBanner == null) {
                        topBanner = banner;
                    }

                } else if (TextUtils.equals("bottom", banner.showPosition) && TextUtils.equals("ad", banner.showType)) {
                    if (bottomBanner == null) {
                        bottomBanner = banner;
                    }
                } else if (TextUtils.equals("bgimage", banner.showType)) {
                    if (bgImage == null) {
                        bgImage = banner;
                    }
                } else if (TextUtils.equals("bgcolor", banner.showType)) {
                    if (bgColor == null) {
                        bgColor = banner;
                    }
                } else if (TextUtils.equals("banner", banner.showType)) {
                    banners.add(banner);
                } else if (TextUtils.equals("qrbottom", banner.showPosition) && TextUtils.equals("ad", banner.showType)){
                    if (qrBottomBanner == null){
                        qrBottomBanner = banner;
                    }
                }
            }
            // The cached pass calls the view directly, so the presenter must be attached when
            // loadBanners runs.
            view.showBanners(topBanner, bottomBanner, bgImage, bgColor, banners, qrBottomBanner);
        }
        if (!bannersLoaded) {
            // Requests the qrcode position with show types ad|bgimage|bgcolor|banner, which cover
            // every type the sorting looks for.
            repository.loadBanners("qrcode", "ad|bgimage|bgcolor|banner", "", new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handleBannerAdRes((BannerAdRes) baseResponse);
                }

                protected void handleBannerAdRes(BannerAdRes response) {
                    if (view != null && "9999".equals(response.errCode)) {
                        // Pictures are cached under the qrcode key before the view is updated.
                        // bannersLoaded is set even when bannerList is null, so such a reply still
                        // ends further requests.
                        PictureCacheUtil.saveOrDeleteSplashPicture("qrcode", view.context(), response.bannerList);
                        bannersLoaded = true;
                        if (response.bannerList != null) {
                            List<BannerAd> banners = new ArrayList<>();
                            BannerAd topBanner = null;
                            BannerAd bottomBanner = null;
                            BannerAd bgImage = null;
                            BannerAd bgColor = null;
                            BannerAd qrBottomBanner = null;
                            // Same sorting as the cached pass, applied to the server list.
                            for (BannerAd banner : response.bannerList) {
                                if (TextUtils.equals("top", banner.showPosition) && TextUtils.equals("ad", banner.showType)) {
                                    if (topBanner == null) {
                                        topBanner = banner;
                                    }

                                } else if (TextUtils.equals("bottom", banner.showPosition) && TextUtils.equals("ad", banner.showType)) {
                                    if (bottomBanner == null) {
                                        bottomBanner = banner;
                                    }
                                } else if (TextUtils.equals("bgimage", banner.showType)) {
                                    if (bgImage == null) {
                                        bgImage = banner;
                                    }
                                } else if (TextUtils.equals("bgcolor", banner.showType)) {
                                    if (bgColor == null) {
                                        bgColor = banner;
                                    }
                                } else if (TextUtils.equals("banner", banner.showType)) {
                                    banners.add(banner);
                                } else if (TextUtils.equals("qrbottom", banner.showPosition) && TextUtils.equals("ad", banner.showType)){
                                    if (qrBottomBanner == null){
                                        qrBottomBanner = banner;
                                    }
                                }
                            }
                            view.showBanners(topBanner, bottomBanner, bgImage, bgColor, banners, qrBottomBanner);
                        }

                    }
                }

                @Override
                protected void onFailure(String code, String msg) {

                }
            });
        }

    }


    /**
     * Requests the popup at most once per presenter. A template is shown only when the reply is
     * 9999, the template is non-empty, and it differs from the one saved under tickNewCityTips. So
     * an unchanged template is not shown twice in a row, while a new one replaces the saved value.
     */
    public void loadPopup() {
        if (!popupShown) {
            repository.getPopup(new BaseObserver(view) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handlePopupResp((PopupResp) baseResponse);
                }

                protected void handlePopupResp(PopupResp response) {
                    if (StringUtils.equals(response.errCode, "9999") && !TextUtils.isEmpty(response.popupTemplate)
                            && !StringUtils.equals(SharePreferenceUtils.getString("tickNewCityTips"), response.popupTemplate)) {
                            view.showPopup(response.popupTemplate);
                            SharePreferenceUtils.putString("tickNewCityTips", response.popupTemplate);
                    }
                }

                @Override
                protected void onFailure(String s, String s1) {

                }
            });
            popupShown = true;
        }
    }


    /**
     * Asks for a home-screen shortcut labelled with common_metro_qr and the icon_qrcode drawable.
     */
    public void addQrcodeShortcut(Context context) {
        createShortcut(context, MainActivity.class, context.getString(R.string.common_metro_qr), ResourceUtils2.getResourceId(context, "drawable", "icon_qrcode"));
    }

    private void createShortcut(Context context, Class<?> cls, String label, int iconId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
            // If a pinned shortcut with this id exists but is disabled, nothing is requested. If
            // it exists and is enabled, the loop stops and a pin request is still made.
            for (int i = 0; i < pinnedShortcuts.size(); i++) {
                ShortcutInfo shortcut = pinnedShortcuts.get(i);
                if (shortcut.getId().equals(shortcutId)) {
                    if (!shortcut.isEnabled()) {
                        return;
                    }
                    break;
                }
            }
            // Launchers that cannot pin shortcuts get no request and raise no error.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Uri uri = Uri.parse("metro://qrcode");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setAction(Intent.ACTION_VIEW);

                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(context, shortcutId)
                                .setIcon(Icon.createWithResource(context, iconId))
                                .setShortLabel(label)
                                .setIntent(intent)
                                .build();
                // The system sends this broadcast to ShortcutsReciever once the pin succeeds.
                Intent pinnedShortcutCallbackIntent =
                        new Intent(context, ShortcutsReciever.class);
                pinnedShortcutCallbackIntent.setAction(
                        "sample.shortcuts.ShortcutsReciever");
                // The PendingIntent is marked immutable; on API 31 and up one of
                // FLAG_IMMUTABLE or FLAG_MUTABLE is required, or the call throws.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, /* request code */ 0,
                        pinnedShortcutCallbackIntent, /* flags */ PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                shortcutManager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
            }

        } else {
            // Older launchers take this broadcast; the duplicate extra set to false asks them not
            // to add a second copy.
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            shortcut.putExtra("duplicate", false);
            Uri uri = Uri.parse("metro://qrcode");
            Intent shortcutInfo = new Intent(Intent.ACTION_VIEW, uri);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutInfo);
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, iconId);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            context.sendBroadcast(shortcut);
        }

    }


    public MetroRepository getRepository() {
        return repository;
    }

}
