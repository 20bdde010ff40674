package com.app.shanghai.metro.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events of the screens (Umeng). Each place the user can tap reports its own event id,
 * with the tapped item's title or the screen name as the label.
 */
public class MobUtil {

    private static void event(Context context, String eventId, String label) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, label == null ? "" : label);
    }

    public static void achieveDetail(Context context, String label) {
        event(context, "achieve_detail", label);
    }

    public static void lineDdetailTrainToDriverView(Context context, String label) {
        event(context, "line_ddetail_train_to_driver_view", label);
    }

    public static void lineDetailTryToDriverView(Context context, String label) {
        event(context, "line_detail_try_to_driver_view", label);
    }

    public static void myAchive(Context context, String label) {
        event(context, "my_achive", label);
    }

    public static void onAlipayWalletEvent(Context context, String label) {
        event(context, "alipay_wallet", label);
    }

    public static void onApoDowloadEvent(Context context, String label) {
        event(context, "apo_dowload", label);
    }

    public static void onApologyLetterEvent(Context context, String label) {
        event(context, "apology_letter", label);
    }

    public static void onBillDetailEvent(Context context, String label) {
        event(context, "bill_detail", label);
    }

    public static void onExplore(Context context, String label) {
        event(context, "explore", label);
    }

    public static void onHome(Context context, String label) {
        event(context, "home", label);
    }

    public static void onHomeBottomAdvEvent(Context context, String label) {
        event(context, "home_bottom_adv", label);
    }

    public static void onHomeBottomEvent(Context context, String label) {
        event(context, "home_bottom", label);
    }

    public static void onHomeInfoEvent(Context context, String label) {
        event(context, "home_info", label);
    }

    public static void onHomeInfoMoreEvent(Context context, String label) {
        event(context, "home_info_more", label);
    }

    public static void onHomeMiddleEvent(Context context, String label) {
        event(context, "home_middle", label);
    }

    public static void onHomeNoticeEvent(Context context, String label) {
        event(context, "home_notice", label);
    }

    public static void onHomePopEvent(Context context, String label) {
        event(context, "home_pop", label);
    }

    public static void onHomeSpecialEvent(Context context, String label) {
        event(context, "home_special", label);
    }

    public static void onHomeTopAdvEvent(Context context, String label) {
        event(context, "home_top_adv", label);
    }

    public static void onHomeTopEvent(Context context, String label) {
        event(context, "home_top", label);
    }

    public static void onInSuccessAdvEvent(Context context, String label) {
        event(context, "in_success_adv", label);
    }

    public static void onInSuccessEvent(Context context, String label) {
        event(context, "in_success", label);
    }

    public static void onInSuccessPageEvent(Context context, String label) {
        event(context, "in_success_page", label);
    }

    public static void onMessageEvent(Context context, String label) {
        event(context, "message", label);
    }

    public static void onMine(Context context, String label) {
        event(context, "mine", label);
    }

    public static void onOutBack(Context context, String label) {
        event(context, "out_back", label);
    }

    public static void onOutFinish(Context context, String label) {
        event(context, "out_finish", label);
    }

    public static void onOutSuccessAdvEvent(Context context, String label) {
        event(context, "out_success_adv", label);
    }

    public static void onOutSuccessEvent(Context context, String label) {
        event(context, "out_success", label);
    }

    public static void onOutSuccessPageEvent(Context context, String label) {
        event(context, "out_success_page", label);
    }

    public static void onQrBottomEvent(Context context, String label) {
        event(context, "qr_bottom", label);
    }

    public static void onQrCityPassEvent(Context context, String label) {
        event(context, "qr_city_pass", label);
    }

    public static void onQrTopBannerAdvEvent(Context context, String label) {
        event(context, "qr_top_banner_adv", label);
    }

    public static void onQrTopBannerEvent(Context context, String label) {
        event(context, "qr_top_banner", label);
    }

    public static void onQrTopEvent(Context context, String label) {
        event(context, "qr_top", label);
    }

    public static void onSixAdvert(Context context, String label) {
        event(context, "six_advert", label);
    }

    public static void onTick(Context context, String label) {
        event(context, "tick", label);
    }

    public static void onTrip(Context context, String label) {
        event(context, "trip", label);
    }

    public static void onTripBottomEvent(Context context, String label) {
        event(context, "trip_bottom", label);
    }

    public static void onTripEvent(Context context, String label) {
        event(context, "trip", label);
    }

    public static void onUnionWalletEvent(Context context, String label) {
        event(context, "union_wallet", label);
    }

    public static void onWalletEvent(Context context, String label) {
        event(context, "wallet", label);
    }

    public static void onWechatWalletEvent(Context context, String label) {
        event(context, "wechat_wallet", label);
    }

    public static void screenShot(Context context, String label) {
        event(context, "screen_shot", label);
    }

    public static void screenShotShare(Context context, String label) {
        event(context, "screen_shot_share", label);
    }

    public static void stationGuide(Context context, String label) {
        event(context, "station_guide", label);
    }

    public static void tripToDriverView(Context context, String label) {
        event(context, "trip_to_driver_view", label);
    }
}
