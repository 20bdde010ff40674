/*
 * Launches the app's screens and a few outside actions through static calls. Most open methods
 * choose one Activity class and pass at most one payload to the private start helpers at the
 * bottom. Those helpers store the payload under the single extra key "PARCELABLE" and start the
 * screen either normally or for result. A receiving screen reads that payload back with the
 * matching getter here, so the type the caller writes (String, int, Parcelable, Serializable or
 * Bundle) decides which getter returns a value. buildPushIntent and the two openFunction methods
 * map push messages and four-digit codes to screens. The class also wraps the dialer, system
 * settings, external map apps, a mini-app launcher, and the reminder and upload singletons.
 */
package com.app.shanghai.metro;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.amap.api.maps.model.LatLng;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.service.StationRemindManager;
import com.app.shanghai.metro.service.TrainRemindManager;
import com.app.shanghai.metro.service.TravelUploader;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity;
import com.app.shanghai.metro.ui.apologyletter.detail.ApologyLetterDetailActivity;
import com.app.shanghai.metro.ui.apologyletter.detail.SendToEmailActivity;
import com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity;
import com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailAllStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomInXiaMenActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomOutXiaMenActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomXiaMenActivity;
import com.app.shanghai.metro.ui.bustime.BusTimeActivity;
import com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity;
import com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoAct;
import com.app.shanghai.metro.ui.goout.BlueOutImageActivity;
import com.app.shanghai.metro.ui.goout.history.HistoryTripActivity;
import com.app.shanghai.metro.ui.goout.notify.TripRemindActivity;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.h5page.HtmlAct;
import com.app.shanghai.metro.ui.indoor.InDoorActivity;
import com.app.shanghai.metro.ui.infolist.InfoListAct;
import com.app.shanghai.metro.ui.line.LineListActivity;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity;
import com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity;
import com.app.shanghai.metro.ui.mine.account.AccountManagementNewActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.IdentityCardActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpNewPhoneActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpPhoneNumActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpSuccessActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeEnsureActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeReasonActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeSuccessActivity;
import com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtActivity;
import com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtDetailActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailActivity;
import com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity;
import com.app.shanghai.metro.ui.mine.language.LanguageActivity;
import com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity;
import com.app.shanghai.metro.ui.mine.page.InterfaceDisplayActivity;
import com.app.shanghai.metro.ui.mine.push.PushSettingActivity;
import com.app.shanghai.metro.ui.mine.setting.CommenActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.PaySuccessAct;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct;
import com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.ElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.email.ElectronicInvoiceEmailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.preview.PreViewActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.status.ApplyElectronicInvoiceStatusActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargeAct;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buy.DayTicketBuyActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.CardPackageListActivity;
import com.app.shanghai.metro.ui.ningbo.NingBoActivity;
import com.app.shanghai.metro.ui.payset.PaySetActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivity;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAct;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteSearcher;
import com.app.shanghai.metro.ui.refund.ReFundActivity;
import com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsHelpActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;
import com.app.shanghai.metro.ui.running.RunInfoActivity;
import com.app.shanghai.metro.ui.runtimelist.LineListRunActivity;
import com.app.shanghai.metro.ui.scan.ScanCodeActivity;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.search.SearchVoiceActivity;
import com.app.shanghai.metro.ui.search.SearchVoicePoiListActivity;
import com.app.shanghai.metro.ui.sharebike.ShareBikeActivity;
import com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity;
import com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSureActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchActivity;
import com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenSureActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenThirdSureActivity;
import com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenSureActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.citytotal.CityTotalActivity;
import com.app.shanghai.metro.ui.toilet.ToiletInfoActivity;
import com.app.shanghai.metro.ui.user.bind.BindPhoneActivity;
import com.app.shanghai.metro.ui.user.country.ChooseCountryActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.ui.user.password.ForgotPwdActivity;
import com.app.shanghai.metro.ui.user.register.UserRegisterActivity;
import com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity;
import com.app.shanghai.metro.ui.user.verificationsecond.ConfimCerIdActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.io.Serializable;

/**
 * Has no fields and keeps no state; every member is static, so callers use it directly without
 * creating an instance.
 */
public class IntentNavigator {

    /********-------------- 拨打电话 Start ---------------********/

    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself. For phoneNumber "12345" the data uri is "tel:12345".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets this run from a non-Activity context such as a service or the application
        // context. setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }


    /********-------------- 通知 Start ---------------********/

    /**
     * 打开主页面
     */
    public static void openMain(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // This is one of only two launches in the class that set NEW_TASK, so it works from any
        // Context. Most other launches here start without it and need an Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * push推送
     */
    public static PendingIntent createPushPendingIntent(Context context, PushMsgBean pushMsgBean) {
        // buildPushIntent returns null when the push id has no "_". That case falls back to the
        // main screen, so the notification still opens something.
        Intent intent = buildPushIntent(context, pushMsgBean);
        if (intent == null) {
            intent = new Intent(context, MainActivity.class);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT matters because Android matches pending intents
        // by action, data, component and categories, not by extras. Pushes that target the same
        // screen therefore share one PendingIntent, and the newest push's extras replace the older
        // ones.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the target from the push id split on "_": the first part picks the kind of push, and
     * for travel reminders the second part is the payload. An id with no "_", such as
     * "travelReminder", splits into one part, so the method returns null. Any unknown first part
     * with at least two parts opens the main screen. The id must not be null, since split is
     * called on it directly.
     */
    public static Intent buildPushIntent(Context context, PushMsgBean pushMsgBean) {
        Intent intent = null;
        // For "travelReminder_42_x" the parts are ["travelReminder", "42", "x"], and only the
        // first two are used.
        String[] id = pushMsgBean.getId().split("_");
        if (id.length > 1) {
            if (TextUtils.equals("travelReminder", id[0])) {
                intent = new Intent(context, TripRemindDetailActivity.class);
                // The second id part goes in as a String under "PARCELABLE", so the screen reads
                // it with getStringExtra. A separate pushFlag extra of "1" is added, which none of
                // the string helpers below ever set.
                intent.putExtra("PARCELABLE", id[1]);
                intent.putExtra("pushFlag", "1");
            } else if (TextUtils.equals("tosPush", id[0])) {
                intent = new Intent(context, MainActivity.class);
            } else if (TextUtils.equals("messageTarget", id[0])) { //消息 指定目标
                // For messageTarget pushes the url field acts as a routing key. Exact keys are
                // tested first, then any url containing "http", then any containing "0026". A url
                // holding both "http" and "0026" therefore opens the H5 screen.
                if ("ali_recharge".equals(pushMsgBean.getUrl())) { //余额充值
                    intent = new Intent(context, BalanceRechargeAct.class);
                } else if ("union_recharge".equals(pushMsgBean.getUrl())) {  //余额充值 银联
                    intent = new Intent(context, H5ActivitiesActivity.class);
                    // The union recharge and union balance keys both send "balance" as unionCode,
                    // so they open the same H5 target.
                    intent.putExtra("unionCode", "balance");
                } else if ("ali_balance".equals(pushMsgBean.getUrl())) {   //余额
                    intent = new Intent(context, BalanceActivity.class);
                } else if ("union_balance".equals(pushMsgBean.getUrl())) {   //余额 银联
                    intent = new Intent(context, H5ActivitiesActivity.class);
                    intent.putExtra("unionCode", "balance");
                } else if ("ali_paymentchannel".equals(pushMsgBean.getUrl())) {   //支付渠道
                    intent = new Intent(context, DebitModeActivity.class);
                } else if ("system_message".equals(pushMsgBean.getUrl())) { //系统消息
                    intent = new Intent(context, MessageTotalActivity.class);
                } else if ("union_paymentchannel".equals(pushMsgBean.getUrl())) { //支付渠道 银联
                    intent = new Intent(context, H5ActivitiesActivity.class);
                    intent.putExtra("unionCode", "payChannel");
                } else if ("mywallet".equals(pushMsgBean.getUrl())) { //我的钱包
                    intent = new Intent(context, MyWalletAct.class);
                } else if ("ticket".equals(pushMsgBean.getUrl())) { //电子车票
                    intent = new Intent(context, MainActivity.class);
                    // tabIndex 2 is the same main-screen tab that code "0013" opens in
                    // openFunctionByCode.
                    intent.putExtra("tabIndex", 2);
                } else if (pushMsgBean.getUrl().contains("http")) { //H5
                    intent = new Intent(context, H5ActivitiesActivity.class);
                    // The whole url is passed as unionCode, the same extra that carries the fixed
                    // values "balance" and "payChannel".
                    intent.putExtra("unionCode", pushMsgBean.getUrl());
                } else if (pushMsgBean.getUrl().contains("0026")) { //我的权益
                    intent = new Intent(context, MyRightsInterestsActivity.class);
                    // The int 1 is put with putExtra directly, so the screen reads it with
                    // getIntExtra. openMyRightsInterestsWithType(context, 1) delivers the same
                    // value boxed as a Serializable.
                    intent.putExtra("PARCELABLE", 1);
                } else {
                    // Unknown routing keys fall back to the main screen with no extras.
                    intent = new Intent(context, MainActivity.class);
                }
            } else {
                intent = new Intent(context, MainActivity.class);
            }
        }
        return intent;
    }

    /********-------------- 跳转界面 根据传参跳转界面 Start ---------------********/

    /**
     * 主动调用native路由
     * 0001  线路图
     * 0002  洗手间
     * 0003  车站导航
     * 0004  共享单车
     * 0005  指引服务
     * 0007  出入口导航
     * 0008/0013/0014/0015  主页面对应tab
     * 0010  路线规划
     * 0011  站点查询
     * 0016  关于APP
     * 0018  设施
     * 0020  道歉信/道歉信列表
     * 0021  线路图
     * 0023  关闭当前界面
     * 0024  失物招领
     * 0025  开发票历史记录
     * 0026  我的权益
     */
    public static void openFunctionByCode(Context context, final String appUrl) {
        // Codes are compared exactly, so "1" or " 0001" match nothing. Unknown codes, and the
        // listed but empty codes 0006, 0009, 0012, 0017, 0019 and 0022, do nothing at all.
        if (TextUtils.equals("0001", appUrl)) {  // 线路图
            openLineList(context);
        } else if (TextUtils.equals("0002", appUrl)) { // 洗手间
            // Codes 0002, 0003, 0007 and 0018 open the same station picker; only the type string
            // passed to it differs ("toilet", "station", "enter_passages", "facility").
            openChoiceStation(context, "toilet");
        } else if (TextUtils.equals("0003", appUrl)) { // 车站导航
            openChoiceStation(context, "station");
        } else if (TextUtils.equals("0004", appUrl)) { // 共享单车
            openShareBikeTotal(context);
        } else if (TextUtils.equals("0005", appUrl)) { // 指引服务
            openInfoList(context);
        } else if (TextUtils.equals("0006", appUrl)) {

        } else if (TextUtils.equals("0007", appUrl)) { // 出入口导航
            openChoiceStation(context, "enter_passages");
        } else if (TextUtils.equals("0008", appUrl)) {
            // Codes 0008, 0013, 0014 and 0015 open the main screen at tabIndex 1, 2, 3 and 4.
            // Unlike openMain, no NEW_TASK flag is set, so context has to be one that can start
            // activities directly, such as an Activity.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 1);
            context.startActivity(intent);
        } else if (TextUtils.equals("0009", appUrl)) {

        } else if (TextUtils.equals("0010", appUrl)) { // 路线规划
            // A null request is dropped by putParcelableExtra, so the route screen starts with no
            // PARCELABLE extra.
            openRoutePlan(context, null);
        } else if (TextUtils.equals("0011", appUrl)) { // 站点查询
            // Passes the fixed type "0000" to the search screen as a String extra, which also sets
            // SINGLE_TOP.
            openStationSearch(context, "0000");
        } else if (TextUtils.equals("0012", appUrl)) {

        } else if (TextUtils.equals("0013", appUrl)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 2);
            context.startActivity(intent);
        } else if (TextUtils.equals("0014", appUrl)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 3);
            context.startActivity(intent);
        } else if (TextUtils.equals("0015", appUrl)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 4);
            context.startActivity(intent);
        } else if (TextUtils.equals("0016", appUrl)) { // 关于APP
            openAboutInfo(context);
        } else if (TextUtils.equals("0017", appUrl)) {

        } else if (TextUtils.equals("0018", appUrl)) { // 设施
            openChoiceStation(context, "facility");
        } else if (TextUtils.equals("0019", appUrl)) {

        } else if (TextUtils.equals("0020", appUrl)) {
            openApologyLetterOrList(context);
        } else if (TextUtils.equals("0021", appUrl)) { // 线路图
            openLineList(context);
        } else if (TextUtils.equals("0022", appUrl)) {

        } else if (TextUtils.equals("0023", appUrl)) { // 关闭当前界面
            // Code 0023 casts context to BaseActivity and finishes it, so any other context type
            // throws ClassCastException here.
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.finish();
        } else if (TextUtils.equals("0024",
                appUrl)) {
            // openLostFind checks login first and may open the login screen instead.
            openLostFind(context);
        } else if (TextUtils.equals("0025", appUrl)) {
            openInvoiceHistory(context);
        } else if (TextUtils.equals("0026", appUrl)) {
            // Here 0026 passes coupon type 1. openFunctionWithData opens the same screen with no
            // type, where getIntExtra yields -1.
            openMyRightsInterestsWithType(context, 1);
        }
    }

    public static void openFunctionWithData(Context context, final String appUrl, Serializable object) {
        // Uses the same code table as openFunctionByCode, with two exceptions: 0026 opens the
        // rights screen with no type, and 0027 forwards object to the lotteries details screen.
        // object is ignored for every other code, and a null object is simply not written into the
        // intent.
        if (TextUtils.equals("0001", appUrl)) {  // 线路图
            openLineList(context);
        } else if (TextUtils.equals("0002", appUrl)) { // 洗手间
            openChoiceStation(context, "toilet");
        } else if (TextUtils.equals("0003", appUrl)) { // 车站导航
            openChoiceStation(context, "station");
        } else if (TextUtils.equals("0004", appUrl)) { // 共享单车
            openShareBikeTotal(context);
        } else if (TextUtils.equals("0005", appUrl)) { // 指引服务
            openInfoList(context);
        } else if (TextUtils.equals("0006", appUrl)) {

        } else if (TextUtils.equals("0007", appUrl)) { // 出入口导航
            openChoiceStation(context, "enter_passages");
        } else if (TextUtils.equals("0008", appUrl)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 1);
            context.startActivity(intent);
        } else if (TextUtils.equals("0009", appUrl)) {

        } else if (TextUtils.equals("0010", appUrl)) { // 路线规划
            openRoutePlan(context, null);
        } else if (TextUtils.equals("0011", appUrl)) { // 站点查询
            openStationSearch(context, "0000");
        } else if (TextUtils.equals("0012", appUrl)) {

        } else if (TextUtils.equals("0013", appUrl)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 2);
            context.startActivity(intent);
        } else if (TextUtils.equals("0014", appUrl)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 3);
            context.startActivity(intent);
        } else if (TextUtils.equals("0015", appUrl)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 4);
            context.startActivity(intent);
        } else if (TextUtils.equals("0016", appUrl)) { // 关于APP
            openAboutInfo(context);
        } else if (TextUtils.equals("0017", appUrl)) {

        } else if (TextUtils.equals("0018", appUrl)) { // 设施
            openChoiceStation(context, "facility");
        } else if (TextUtils.equals("0019", appUrl)) {

        } else if (TextUtils.equals("0020", appUrl)) {
            openApologyLetterOrList(context);
        } else if (TextUtils.equals("0021", appUrl)) { // 线路图
            openLineList(context);
        } else if (TextUtils.equals("0022", appUrl)) {

        } else if (TextUtils.equals("0023", appUrl)) { // 关闭当前界面
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.finish();
        } else if (TextUtils.equals("0024",
                appUrl)) {
            openLostFind(context);
        } else if (TextUtils.equals("0025", appUrl)) {
            openInvoiceHistory(context);
        } else if (TextUtils.equals("0026", appUrl)) {
            openMyRightsInterests(context);
        } else if ("0027".equals(appUrl)) {
            // Only this method handles 0027. "0027".equals gives the same result as
            // TextUtils.equals for a null appUrl: no match.
            openMyLotteriesDetails(context, object);
        }
    }


    public static void openRunningDetail(Context context, Notice notice) {
        // Puts notice.lineId, not a notice id, into the string extra. openRunningDetailById fills
        // the same slot with whatever id its caller passes, so the screen receives either value
        // there.
        startActivityWithStringExtra(context, RunningDetailsActivity.class, notice.lineId);
    }

    public static void openRunningDetailById(Context context, String noticeid) {
        startActivityWithStringExtra(context, RunningDetailsActivity.class, noticeid);
    }

    // The notice service keeps one list for every city (its requests name no city): the notice list.
    public static void openCityNotice(Context context, String cityCode) {
        // cityCode is not put into the intent, so the notice list screen starts with no extras.
        startActivity(context, RunInfoActivity.class);
    }

    public static void openStationDetail(Context context, Station station) {
        // Station is sent as a Serializable, so StationDetailsActivity reads it with
        // getSerializableExtra.
        startActivityWithSerializable(context, StationDetailsActivity.class, station);
    }

    public static void openStationDetailByName(Context context, String name) {
        // Only stName is filled in; every other Station field keeps its default, so the details
        // screen starts from a name alone.
        Station station = new Station();
        station.stName = name;
        startActivityWithSerializable(context, StationDetailsActivity.class, station);
    }

    public static void openStationSearch(Context context, String type) {
        // Like every String-extra launch, this sets SINGLE_TOP. If SearchStationActivity is
        // already on top, the existing instance receives the new intent instead of a new one being
        // created.
        startActivityWithStringExtra(context, SearchStationActivity.class, type);
    }

    public static void openVoiceSearch(Context context) {
        startActivity(context, SearchVoiceActivity.class);
    }

    public static void openVoicePoiList(Context context, Bundle bundle) {
        // The Bundle is nested under "PARCELABLE" rather than merged into the intent extras, so
        // the receiver reads it with getBundleExtra and not with getIntent().getExtras().
        startActivityWithBundle(context, SearchVoicePoiListActivity.class, bundle);
    }

    public static void openBusTime(Context context, StationSimpleRsp station) {
        // BusTimeActivity receives a StationSimpleRsp, a different type from the Station passed to
        // the other station screens.
        startActivityWithSerializable(context, BusTimeActivity.class, station);
    }

    public static void openEnterPassageInfo(Context context, String stationName) {
        startActivityWithStringExtra(context, EnterPassageInfoAct.class, stationName);
    }

    public static void openToiletInfo(Context context, Station station) {
        startActivityWithSerializable(context, ToiletInfoActivity.class, station);
    }

    public static void openStationLevelDiagram(Context context, Station station) {
        startActivityWithSerializable(context, StationLevelDiagramAct.class, station);
    }

    public static void openStationFacility(Context context, Station station) {
        startActivityWithSerializable(context, StationFacilityActivity.class, station);
    }


    public static void openChoiceStation(Context context, String type) {
        startActivityWithStringExtra(context, ChoiceStationActivity.class, type);
    }

    public static void openRoutePlan(Context context, RoutePlaningReq routePlaningReq) {
        // routePlaningReq may be null; the helper then adds no extra.
        startActivityWithParcelable(context, RecommendRouteAct.class, routePlaningReq);
    }

    public static void startRoutePlanner(MainActivity mainActivity, RoutePlaningReq routePlaningReq) {
        // Only constructs the searcher with the activity and request, then drops the reference.
        // This method starts no screen itself.
        new RecommendRouteSearcher(mainActivity, routePlaningReq);
    }

    public static void openRouteDetail(Context context, Bundle bundle) {
        startActivityWithBundle(context, RecommendRouteDetailAct.class, bundle);
    }

    public static void openAboutInfo(Context context) {
        startActivity(context, AboutInfoAct.class);
    }

    public static void openInfoList(Context context) {
        startActivity(context, InfoListAct.class);
    }


    public static void openSuggestionType(Context context, String id) {
        // The id goes in as a String with SINGLE_TOP, so SuggestionTypeAct reads it with
        // getStringExtra.
        startActivityWithStringExtra(context, SuggestionTypeAct.class, id);
    }

    public static void openSuggestionEditor(Context context, SuggestionKindModel kind) {
        // The kind model is passed as a Parcelable and read back with getParcelableExtra.
        startActivityWithParcelable(context, SuggestionEditorAct.class, kind);
    }

    public static void openSuggestionDetail(Context context, SuggestionListModel esuggest) {
        startActivityWithParcelable(context, SuggestionDetailAct.class, esuggest);
    }

    public static void openRefund(Context context, Serializable ticketModel) {
        startActivityWithSerializable(context, ReFundActivity.class, ticketModel);
    }

    public static void openRefundDetail(Context context) {
        startActivity(context, ReFundDetailActivity.class);
    }

    public static void openShareBike(Context context, String type) {
        startActivityWithStringExtra(context, ShareBikeActivity.class, type);
    }

    public static void openShareBikeTotal(Context context) {
        startActivity(context, ShareBikeTotalActivity.class);
    }

    public static void openDateSettings(Context context) {
        // Opens the system date and time settings screen. No NEW_TASK flag is set, so context has
        // to be able to start activities directly.
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        context.startActivity(intent);
    }

    public static void openOpenSure(Context context, int ticketModel) {
        // The int is boxed and stored as a Serializable, and getIntExtra still reads it back as an
        // int.
        startActivityWithIntExtra(context, OpenSureActivity.class, ticketModel);
    }

    public static void openThirdOpenSure(Context context, String schemeId) {
        // Unlike openThirdCityCommonOpenSure, this sends schemeId as a plain String extra with
        // SINGLE_TOP and does not wait for a result.
        startActivityWithStringExtra(context, OpenThirdSureActivity.class, schemeId);
    }

    public static void openBluetoothSettings(Context context) {
        // Opens the system Bluetooth settings screen with the same flagless start as
        // openDateSettings.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        context.startActivity(intent);
    }

    public static void openApologyLetterOrList(Context context) {
        // The preference is keyed by ApologyLetterActivity's simple class name and defaults to
        // false. The letter itself opens until that flag is stored as true; after that the list
        // opens instead.
        if (!SharePreferenceUtils.getBoolean(ApologyLetterActivity.class.getSimpleName(), false)) { //APP道歉信
            startActivity(context, ApologyLetterActivity.class);
        } else {
            openApologyLetterList(context);
        }
    }

    public static void openApologyLetter(Context context) { //APP道歉信
        startActivity(context, ApologyLetterActivity.class);
    }

    public static void openEmailSubscription(Context context) { //邮件订阅
        startActivity(context, EmailSubscriptionActivity.class);
    }

    public static void openApologyLetterList(Context context) {   //APP道歉信 列表
        startActivity(context, ApologyLetterListActivity.class);
    }

    public static void openApologyLetterDetail(Context context, ApologyLetter letter) {
        startActivityWithSerializable(context, ApologyLetterDetailActivity.class, letter);
    }

    public static void openSelectDownStation(Context context, Bundle bundle) {
        // Starts for result with request code 1000 through an Activity cast, so context must be an
        // Activity and any result returns to its onActivityResult.
        startActivityForResultWithBundle(context, SelectDownStationActivity.class, bundle);
    }

    public static void openAchievement(Context context) {
        // Shares request code 1000 with every other for-result launch here except
        // openH5PageChecked, which uses 10001.
        startActivityForResult(context, MyAchievenemtActivity.class);
    }

    public static void openAchievementDetail(Context context, Bundle bundle) {
        startActivityForResultWithBundle(context, MyAchievenemtDetailActivity.class, bundle);
    }

    public static void openLanguage(Context context) {
        startActivity(context, LanguageActivity.class);
    }

    public static void openH5Page(Context context, String title, String url) {
        // Every exception inside, including a failed start, is caught and dropped, so a failed
        // launch shows nothing to the user.
        try {
            if (!TextUtils.isEmpty(url)) {
                String isNeedLogin = Uri.parse(url).getQueryParameter("needLogin");
                if (!TextUtils.isEmpty(isNeedLogin) && StringUtils.equals("true", isNeedLogin)
                        && !AppUserInfoUitl.getInstance().isLogin()) {
                    openLogin(context);
                    return;
                }
                // title and url go in a Bundle nested under "PARCELABLE", which the screen reads
                // with getBundleExtra.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                IntentNavigator.startActivityWithBundle(context, H5ActivitiesActivity.class, bundle);
            }
        } catch (Exception e) {

        }
    }

    public static void openH5PageChecked(Context context, String title, String url) {
        // There is no empty check and no try here, unlike openH5Page. A null url makes Uri.parse
        // throw, and start failures reach the caller. The login gate works the same way as in
        // openH5Page.
        String isNeedLogin = Uri.parse(url).getQueryParameter("needLogin");
        if (!TextUtils.isEmpty(isNeedLogin) && StringUtils.equals("true", isNeedLogin)
                && !AppUserInfoUitl.getInstance().isLogin()) {
            openLogin(context);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Request code 10001 lets the caller's onActivityResult tell this H5 result apart from the
        // code 1000 used by the other for-result launches.
        IntentNavigator.startActivityForResultWithBundleCodeTwo(context, H5ActivitiesActivity.class, bundle);
    }


    public static void openH5PageTyped(Context context, int type, String url) {
        Bundle bundle = new Bundle();
        // Sets no title and runs no login check; the type is stored in the same Bundle under
        // "type".
        bundle.putInt("type", type);
        bundle.putString("url", url);
        startActivityWithBundle(context, H5ActivitiesActivity.class, bundle);
    }

    public static void openHtmlPage(Context context, HtmlBean bean) {
        startActivityWithParcelable(context, HtmlAct.class, bean);
    }

    public static void openUserInfo(Context context) {
        startActivity(context, UserInfoActivity.class);
    }

    public static void openSettings(Context context) {
        startActivity(context, SettingActivity.class);
    }

    public static void openPushSetting(Context context) {
        startActivity(context, PushSettingActivity.class);
    }

    public static void openCollection(Context context) {
        startActivity(context, CollectionActivity.class);
    }

    public static void openLineCollectDetail(Context context, lineCollect collect) {
        startActivityWithParcelable(context, CollectionLineDetailActivity.class, collect);
    }

    public static void openModifyPwd(Context context) {
        startActivity(context, ModifyPwdActivity.class);
    }

    public static void openLogin(Context context) {
        // Plain start with no extras. Neither openLostFind nor the H5 login gate goes on to its
        // original target after login.
        startActivity(context, UserLoginActivity.class);
    }

    public static void openIdCardConfirm(Context context, String mobile) {
        startActivityWithStringExtra(context, ConfimCerIdActivity.class, mobile);
    }

    public static void openRegister(Context context) {
        startActivity(context, UserRegisterActivity.class);
    }

    public static void openVerificationLogin(Context context) {
        startActivity(context, VerificationLoginActivity.class);
    }

    public static void openForgotPwd(Context context) {
        startActivity(context, ForgotPwdActivity.class);
    }

    public static void openBindPhone(Context context, String from) {
        startActivityWithStringExtra(context, BindPhoneActivity.class, from);
    }

    public static void openBindPhoneWithBundle(Context context, Bundle bundle) {
        // Opens the same screen as openBindPhone, but fills the PARCELABLE slot with a Bundle
        // instead of a String. The two calls therefore put different types in one slot.
        startActivityWithBundle(context, BindPhoneActivity.class, bundle);
    }

    public static void openTripRemind(Context context) {
        startActivity(context, TripRemindActivity.class);
    }

    public static void openLineList(Context context) {
        startActivity(context, LineListActivity.class);
    }

    public static void openPaySet(Context context) {
        startActivity(context, PaySetActivity.class);
    }

    public static void openPaySetOtherCity(Context context) {
        startActivity(context, PaySetOtherCityActivity.class);
    }

    public static void openPaySetOpenList(Context context, Serializable data) {
        startActivityWithSerializable(context, PaySetOpenListActivity.class, data);
    }


    public static void openTripRemindDetail(Context context, lineCollect collect) {
        // The same lineCollect Parcelable also opens CollectionLineDetailActivity through
        // openLineCollectDetail.
        startActivityWithParcelable(context, TripRemindDetailActivity.class, collect);
    }

    public static void openHistoryTrip(Context context) {
        startActivity(context, HistoryTripActivity.class);
    }

    public static void openRidingOpen(Context context, int ticketModel) {
        // ticketModel is boxed to Integer, sent as a Serializable, and started with request code
        // 1000. openRiding opens the same screen with no extra, where getIntExtra gives -1.
        startActivityForResultWithSerializable(context, OpenRidingActivity.class, ticketModel);
    }

    public static void openHomeTicket(Context context) {
        startActivity(context, HomeTicketActivity.class);
    }

    public static void openHomeTicketSwitch(Context context) {
        startActivity(context, HomeTicketSwitchActivity.class);
    }

    public static void openHomeTicketSure(Context context, FamilyNotifyModel ticketModel) {
        startActivityWithSerializable(context, HomeTicketSureActivity.class, ticketModel);
    }

    public static void openThridOpenRiding(Context context, Serializable ticketModel) {
        // Starts for result with request code 1000, so context must be an Activity.
        startActivityForResultWithSerializable(context, ThridOpenRidingActivity.class, ticketModel);
    }

    public static void openThirdCityCommonOpen(Context context, String thirdCardState) {
        // The card state String is sent as a Serializable, so the screen reads it with
        // getSerializableExtra or getStringExtra.
        startActivityForResultWithSerializable(context, ThirdCityCommonOpenActivity.class, thirdCardState);
    }

    public static void openThirdCityCommonOpenWithData(Context context, Serializable serializable) {
        // Opens the same screen as openThirdCityCommonOpen but with any Serializable. Both fill
        // the PARCELABLE slot, so the screen sees whichever type the caller chose.
        startActivityForResultWithSerializable(context, ThirdCityCommonOpenActivity.class, serializable);
    }

    public static void openThirdCityCommonOpenSure(Context context, String schemeId) {
        // schemeId travels as a Serializable String, and the screen is started for result with
        // code 1000.
        startActivityForResultWithSerializable(context, ThirdCityCommonOpenSureActivity.class,
                schemeId);
    }

    public static void openRiding(Context context) {
        startActivity(context, OpenRidingActivity.class);
    }

    public static void openRidingRecord(Context context, String cityCode) {
        // cityCode travels as a String extra with SINGLE_TOP.
        startActivityWithStringExtra(context, RidingRecordActivity.class, cityCode);
    }

    public static void openMyWallet(Context context) {
        startActivity(context, MyWalletAct.class);
    }

    public static void openElectronicInvoice(Context context) { //开发票
        startActivity(context, ElectronicInvoiceActivity.class);
    }

    public static void openApplyInvoiceStatus(Context context, String id) {
        startActivityWithStringExtra(context, ApplyElectronicInvoiceStatusActivity.class, id);
    }

    public static void openStrokeInvoice(Context context) {
        startActivity(context, StrokeElectronicInvoiceActivity.class);
    }

    public static void openApplyInvoice(Context context, Bundle bundle) { //申请电子发票
        // Invoice apply and invoice email both start for result with code 1000 and a nested
        // Bundle.
        startActivityForResultWithBundle(context, ApplyElectronicInvoiceActivity.class, bundle);
    }

    public static void openInvoiceEmail(Context context, Bundle bundle) { //发票邮箱
        startActivityForResultWithBundle(context, ElectronicInvoiceEmailActivity.class, bundle);
    }

    public static void openInvoiceTravel(Context context, Serializable bill) {
        startActivityWithSerializable(context, ElectronicInvoiceTravelActivity.class, bill);
    }

    public static void openInvoicePreview(Context context, Serializable preview) {
        startActivityWithSerializable(context, PreViewActivity.class, preview);
    }

    public static void openInvoiceHistory(Context context) { //开发票历史记录
        startActivity(context, ElectronicInvoiceHistoryActivity.class);
    }

    public static void openInvoiceWithType(Context context, int type) {
        // ElectronicInvoiceActivity receives the type as a boxed int. openElectronicInvoice starts
        // it with none, so getIntExtra returns -1 there.
        startActivityWithIntExtra(context, ElectronicInvoiceActivity.class, type);
    }

    public static void openInvoiceDetail(Context context, Serializable his) {
        startActivityWithSerializable(context, ElectronicInvoiceDetailActivity.class, his);
    }

    public static void openOtherCityWallet(Context context, String cityCode) {
        startActivityWithStringExtra(context, MyWalletOtherCityAct.class, cityCode);
    }

    public static void openWalletDetail(Context context) {
        startActivity(context, MyWalletDetailAct.class);
    }

    public static void openIntelligentBuilding(Context context) {
        startActivity(context, IntelligentBuildingActivity.class);
    }

    public static void openBillDetail(Context context, Serializable consumeRecord) {
        startActivityWithSerializable(context, BillDetailAct.class, consumeRecord);
    }

    public static void openChargeBack(Context context) {
        startActivity(context, ChargeBackAct.class);
    }

    public static void openBlueOutImage(Context context) {
        startActivity(context, BlueOutImageActivity.class);
    }

    public static void openAlipayMiniApp(Context context) {
        // The alipays uri must be handled by an installed app. If no app can handle it,
        // startActivity throws ActivityNotFoundException, which this method does not catch.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID")));
    }

    public static void openDebitMode(Context context) {
        startActivity(context, DebitModeActivity.class);
    }

    public static void openCashPledge(Context context) {
        startActivity(context, CashPledgePayAct.class);
    }

    public static void openBalanceRecharge(Context context, String rechargeMoney) {
        // rechargeMoney is passed as a String, not a number, and the start sets SINGLE_TOP.
        startActivityWithStringExtra(context, BalanceRechargeAct.class, rechargeMoney);
    }

    public static void openBalance(Context context) {
        startActivity(context, BalanceActivity.class);
    }

    public static void openPaySuccess(Context context, Amounts amounts) {
        startActivityWithParcelable(context, PaySuccessAct.class, amounts);
    }

    public static void openScanCode(Context context) {
        startActivity(context, ScanCodeActivity.class);
    }

    public static void openMessageList(Context context, Serializable message) {
        startActivityWithSerializable(context, MessageListActivity.class, message);
    }

    public static void openMessageTotal(Context context) {
        startActivity(context, MessageTotalActivity.class);
    }

    public static void openArrivalReminding(Context context, Bundle bundle) {
        startActivityWithBundle(context, ArrivalRemindingActivity.class, bundle);
    }

    public static void openInSuccess(Context context, Bundle bundle) {
        startActivityWithBundle(context, InSuccessActivity.class, bundle);
    }

    public static void openInSuccessById(Context context, String entryNo) {
        // InSuccessActivity can receive either a Bundle (openInSuccess) or an entry number String
        // (here) in the same slot. OutSuccessActivity is launched the same two ways.
        startActivityWithStringExtra(context, InSuccessActivity.class, entryNo);
    }

    public static void openOutSuccessById(Context context, String leaveNo) {
        startActivityWithStringExtra(context, OutSuccessActivity.class, leaveNo);
    }

    public static void openOutSuccess(Context context, Bundle bundle) {
        startActivityWithBundle(context, OutSuccessActivity.class, bundle);
    }

    public static void openTrainDetailNew(Context context, Bundle bundle) {
        startActivityWithBundle(context, TrainDetailNewActivity.class, bundle);
    }

    public static void openInStationNavigation(Context context, Bundle bundle) {
        // MobUtil.stationGuide runs with a fixed label before the start, so it runs even if the
        // launch then fails.
        MobUtil.stationGuide(context,"站内引导");
        startActivityWithBundle(context, InStationNavigationActivity.class, bundle);
    }

    public static void openTrainDetailAllStation(Context context, Bundle bundle) {
        startActivityWithBundle(context, TrainDetailAllStationActivity.class, bundle);
    }

    public static void openLineListRun(Context context) {
        startActivity(context, LineListRunActivity.class);
    }

    public static void openInterfaceDisplay(Context context) {
        startActivity(context, InterfaceDisplayActivity.class);
    }

    public static void openAccountManagement(Context context) {
        startActivity(context, AccountManagementNewActivity.class);
    }

    public static void openUnSubscribe(Context context) {
        startActivity(context, UnSubscribeActivity.class);
    }

    public static void openUnSubscribeReason(Context context) {
        startActivity(context, UnSubscribeReasonActivity.class);
    }

    public static void openUnSubscribeEnsure(Context context, String applyReason) {
        startActivityWithStringExtra(context, UnSubscribeEnsureActivity.class, applyReason);
    }

    public static void openUnSubscribeSuccess(Context context) {
        startActivity(context, UnSubscribeSuccessActivity.class);
    }

    public static void openTieUpPhone(Context context) {
        startActivity(context, TieUpPhoneNumActivity.class);
    }

    public static void openTieUpNewPhone(Context context) {
        startActivity(context, TieUpNewPhoneActivity.class);
    }

    public static void openCardPackage(Context context) {
        startActivity(context, CardPackageActivity.class);
    }

    public static void openCardPackageList(Context context, String chooseDate) {
        startActivityWithStringExtra(context, CardPackageListActivity.class, chooseDate);
    }

    public static void openDayTicketDetail(Context context, String ticket) {
        startActivityWithStringExtra(context, DayTicketDetailActivity.class, ticket);
    }

    public static void openDayTicketBuy(Context context, Serializable packages) {
        startActivityWithSerializable(context, DayTicketBuyActivity.class, packages);
    }

    public static void openOneDayTicketsDetail(Context context, Serializable card) {
        startActivityWithSerializable(context, OneDayTicketsDetailActivity.class, card);
    }

    public static void openLostFind(Context context) {
        // Login state comes from the AppUserInfoUitl singleton; when the user is logged out, only
        // the login screen opens.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            startActivity(context, LostFindMainActivity.class);
        } else {
            openLogin(context);
        }
    }

    public static void openTieUpSuccess(Context context, String phone) {
        startActivityWithStringExtra(context, TieUpSuccessActivity.class, phone);
    }

    public static void openIdentityCard(Context context, int previous) {
        startActivityWithIntExtra(context, IdentityCardActivity.class, previous);
    }

    public static void openCommon(Context context) {
        startActivity(context, CommenActivity.class);
    }

    public static void openInDoor(Context context) {
        startActivity(context, InDoorActivity.class);
    }


    /********-------------- 跳转支付宝小程序 Start ---------------********/

    public static void startDefaultMiniApp() {
        // Delegates to launchDefaultMiniApp, which passes a fixed app id to startMiniApp. No
        // Context is needed because the launch goes through the LauncherApplicationAgent
        // singleton.
        launchDefaultMiniApp();
    }

    private static void launchDefaultMiniApp() {
        startMiniApp("YOUR_MINI_APP_ID");
    }

    private static void startMiniApp(String appId) {
        // The start params set "debug" to "framework" and needForceVerify to true, and are passed
        // unchanged to startApp.
        Bundle startParams = new Bundle();
        startParams.putString("debug", "framework");
        startParams.putBoolean("needForceVerify", true);

        // The first startApp argument is passed as null here.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, appId,
                startParams);
    }


    /********-------------- 跳转支付宝小程序 End ---------------********/

    public static void openSendToEmail(Context context, String imagePath) {
        // The image path is passed as a String extra with SINGLE_TOP.
        startActivityWithStringExtra(context, SendToEmailActivity.class, imagePath);
    }

    /********-------------- 服务 Start ---------------********/

    public static void uploadTravelFlows(Context context) {
        // This only asks the uploader to upload travel flows. No Android Service is started here.
        TravelUploader.getInstance().uploadTravelFlows(context);
    }


    public static void openMyRightsInterests(Context context) {
        startActivity(context, MyRightsInterestsActivity.class);
    }

    public static void openMyRightsInterestsWithType(Context context, int couponType) {
        // couponType is boxed to Integer. openMyRightsInterests passes none, so getIntExtra yields
        // -1 there.
        startActivityWithIntExtra(context, MyRightsInterestsActivity.class, couponType);
    }

    public static void openMyRightsNoCompus(Context context, int couponType) {
        startActivityWithIntExtra(context, MyRightsInterestsNoConpusActivity.class, couponType);
    }

    public static void openChooseCountry(Context context) {
        // Starts for result with code 1000, so any result returns to the calling Activity's
        // onActivityResult.
        startActivityForResult(context, ChooseCountryActivity.class);
    }

    public static void openBomXiaMen(Context context) {
        // The three BomXiaMen screens are each started for result with request code 1000 and no
        // extras.
        startActivityForResult(context, BomXiaMenActivity.class);
    }

    public static void openBomInXiaMen(Context context) {
        startActivityForResult(context, BomInXiaMenActivity.class);
    }

    public static void openBomOutXiaMen(Context context) {
        startActivityForResult(context, BomOutXiaMenActivity.class);
    }


    /**
     * Starts the train reminder manager's work. stopTrainRemind ends it.
     */
    public static void startTrainRemind(Context context) {
        TrainRemindManager.getInstance().start(context);
    }

    /**
     * Starts the station reminder manager's work. stopStationRemind ends it.
     */
    public static void startStationRemind(Context context) {
        StationRemindManager.getInstance().start(context);
    }


    public static void stopTrainRemind(Context context) {
        // context is unused here; stop only needs the singleton. stopStationRemind works the same
        // way.
        TrainRemindManager.getInstance().stop();
    }

    public static void openNingBo(Context context) {
        startActivity(context, NingBoActivity.class);
    }

    public static void stopStationRemind(Context context) {
        StationRemindManager.getInstance().stop();
    }

    public static void openCityTotal(Context context) {
        startActivity(context, CityTotalActivity.class);
    }


    // ---------------------------- 其他内部借助其它App跳转 Start
    // ----------------------------

    /**
     * 拨打电话
     */
    public static void dialNumber(Context context, final String phone) {
        // Uses the same dialer action as callPhone, but without NEW_TASK and with the uri set
        // through setData, so it relies on an Activity context.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }


    private static void openFormattedUri(Context context, String uriTemplate, String latitude,
                                         String longitude) {
        // The intent carries only data, with no action and no component. String.format fills the
        // first %s with latitude and the second with longitude. If no installed app handles the
        // uri, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setData(Uri.parse(String.format(uriTemplate, latitude, longitude)));
        startIntent(context, intent);
    }

    // 打开百度地图
    public static void openBaiduMapWalking(Context context, LatLng latLng) {
        openFormattedUri(context, "baidumap://map/direction?destination=%s,%s,&mode=walking&sy=0",
                String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
    }

    // 打开高德地图
    public static void openAmapRoute(Context context, LatLng latLng) {
        openFormattedUri(context, "amapuri://route/plan/?dlat=%s&dlon=%s&dev=0&t=2",
                String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
    }


    // ---------------------------- 其他内部借助其它App跳转 End
    // ----------------------------

    // ---------------------------- 获取Intnet中传递的值 Start
    // ----------------------------
    public static <T> T getParcelableExtra(Activity activity) {
        // Every getter reads the one "PARCELABLE" key, so a screen has to use the getter that
        // matches how it was launched. T is inferred at the call site, and a wrong type fails with
        // ClassCastException where the result is assigned.
        return activity.getIntent().getParcelableExtra("PARCELABLE");
    }

    public static <T> T getParcelableExtra(Intent it) {
        // Takes the Intent directly, which suits onNewIntent or onActivityResult, where the new
        // data is not the activity's own getIntent().
        return it.getParcelableExtra("PARCELABLE");
    }


    public static String getStringExtra(Activity activity) {
        // Returns null when the extra is missing, and also when the slot holds a non-String value,
        // because Bundle.getString logs a type warning and returns null.
        return activity.getIntent().getStringExtra("PARCELABLE");
    }


    public static int getIntExtra(Activity activity) {
        // Returns -1 when no extra was written, as after openRiding or a null payload. A boxed
        // Integer written as a Serializable reads back as its value.
        return activity.getIntent().getIntExtra("PARCELABLE", -1);
    }

    public static <T> T getSerializableExtra(Activity activity) {
        // The cast is unchecked, so a mismatch shows up as ClassCastException where the caller
        // assigns the result.
        return (T) activity.getIntent().getSerializableExtra("PARCELABLE");
    }

    public static <T> T getBundleExtra(Activity activity) {
        return (T) activity.getIntent().getBundleExtra("PARCELABLE");
    }

    // ---------------------------- 获取Intnet中传递的值 End
    // ----------------------------

    // ---------------------------- 基础跳转方法 Start
    // ----------------------------

    private static void startActivityWithStringExtra(Context context, Class<? extends Activity> activity, String value) {
        Intent intent = new Intent(context, activity);
        // setFlags replaces all flags with SINGLE_TOP. This is the only helper that sets a flag,
        // so only String-extra screens already on top reuse their instance through onNewIntent.
        setIntentFlags(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null value is still written here, whereas the other helpers skip null payloads.
        // getStringExtra returns null either way.
        intent.putExtra("PARCELABLE", value);
        startIntent(context, intent);
    }

    private static void startActivityWithParcelable(Context context, Class<? extends Activity> activity,
                                                    Parcelable parcelable) {
        Intent intent = new Intent(context, activity);
        putParcelableExtra(intent, parcelable);
        startIntent(context, intent);
    }


    private static void startActivityWithIntExtra(Context context, Class<? extends Activity> activity, int value) {
        Intent intent = new Intent(context, activity);
        // The int is autoboxed to Integer and stored as a Serializable, so readers use
        // getIntExtra or getSerializableExtra.
        putSerializableExtra(intent, value);
        startIntent(context, intent);
    }

    private static void startActivityWithSerializable(Context context, Class<? extends Activity> activity,
                                                      Serializable data) {
        Intent intent = new Intent(context, activity);
        putSerializableExtra(intent, data);
        startIntent(context, intent);
    }

    private static void startActivityWithBundle(Context context, Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        putBundleExtra(intent, bundle);
        startIntent(context, intent);
    }

    private static void startActivityForResultWithBundle(Context context, Class<? extends Activity> activity,
                                                         Bundle bundle) {
        Intent intent = new Intent(context, activity);
        putBundleExtra(intent, bundle);
        startIntentForResult(context, intent);
    }

    private static void startActivityForResultWithBundleCodeTwo(Context context, Class<? extends Activity> activity,
                                                                Bundle bundle) {
        Intent intent = new Intent(context, activity);
        putBundleExtra(intent, bundle);
        startIntentForResultCodeTwo(context, intent);
    }


    private static void startActivityForResultWithSerializable(Context context, Class<? extends Activity> activity,
                                                               Serializable data) {
        Intent intent = new Intent(context, activity);
        putSerializableExtra(intent, data);
        startIntentForResult(context, intent);
    }

    // 以 startActivityForResult 方式启动
    private static void startActivityForResult(Context context, Class<? extends Activity> activity) {
        // This starts for result with request code 1000, so the context must be an Activity.
        startIntentForResult(context, new Intent(context, activity));
    }

    // 以普通 startActivity 方式启动
    private static void startActivity(Context context, Class<? extends Activity> activity) {
        // Plain start with no flags. From a non-Activity context Android throws unless NEW_TASK is
        // set, and these helpers never add it.
        startIntent(context, new Intent(context, activity));
    }

    private static void startIntent(Context context, Intent intent) {
        // Every launch that is not for result goes through this single call.
        context.startActivity(intent);
    }

    /**
     * Casts to Activity, so any other Context throws ClassCastException. Request code 1000 is
     * shared by every for-result launch except openH5PageChecked.
     */
    private static void startIntentForResult(Context context, Intent intent) {
        ((Activity) context).startActivityForResult(intent, 1000);
    }

    /**
     * Request code 10001 is used only by openH5PageChecked.
     */
    private static void startIntentForResultCodeTwo(Context context, Intent intent) {
        ((Activity) context).startActivityForResult(intent, 10001);
    }

    private static void setIntentFlags(Intent intent, int flag) {
        // Negative flags are skipped. setFlags overwrites any earlier flags rather than adding to
        // them.
        if (flag >= 0) {
            intent.setFlags(flag);
        }
    }

    private static void putParcelableExtra(Intent intent, Parcelable parcelable) {
        // A null payload is not written, so readers see null, or -1 for getIntExtra.
        if (parcelable != null) {
            intent.putExtra("PARCELABLE", parcelable);
        }
    }

    private static void putSerializableExtra(Intent intent, Serializable data) {
        // Null data is skipped, as in the Parcelable and Bundle variants. An int from
        // startActivityWithIntExtra is never null after boxing, so it is always written.
        if (data != null) {
            intent.putExtra("PARCELABLE", data);
        }
    }

    private static void putBundleExtra(Intent intent, Bundle bundle) {
        // A null bundle is skipped in the same way, so getBundleExtra returns null.
        if (bundle != null) {
            intent.putExtra("PARCELABLE", bundle);
        }
    }

    public static void openMyLotteriesDetails(Context context, Serializable data) {
        // Opens the same screen as openMyLotteries, which starts it with no payload.
        IntentNavigator.startActivityWithSerializable(context, MyLotteriesDetailsActivity.class, data);
    }

    public static void openMyLotteries(Context context) {
        IntentNavigator.startActivity(context, MyLotteriesDetailsActivity.class);
    }

    public static void openMyLotteriesHelp(Context context, Serializable data) {
        IntentNavigator.startActivityWithSerializable(context, MyLotteriesDetailsHelpActivity.class, data);
    }

    // -------------------------- 基础跳转方法 End --------------------------
}
