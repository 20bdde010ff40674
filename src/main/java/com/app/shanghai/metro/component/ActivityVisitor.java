/*
 * Declares a callback contract of 174 abstract methods, one for each screen class imported from
 * the com.app.shanghai.metro.ui packages, each taking an instance of that class as its only
 * argument and returning nothing. Every method has its own name, so the caller picks the method
 * that matches the object it holds, and nothing here chooses a method by runtime type. Because
 * each method returns void, an implementation can only act through side effects on the target it
 * receives or on its own fields. The interface declares no shared state and no required order of
 * calls.
 */
package com.app.shanghai.metro.component;

import com.app.shanghai.metro.ui.YLTestAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity;
import com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity;
import com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDdetailsActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailAllStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity;
import com.app.shanghai.metro.ui.bluetooth.PeripheralActivity;
import com.app.shanghai.metro.ui.bluetooth.PeripheralActivity128;
import com.app.shanghai.metro.ui.bom.BomActivity;
import com.app.shanghai.metro.ui.bom.inStation.InActivity;
import com.app.shanghai.metro.ui.bom.outStation.OutActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomXiaMenActivity;
import com.app.shanghai.metro.ui.bustime.BusTimeActivity;
import com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity;
import com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouActivity;
import com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoAct;
import com.app.shanghai.metro.ui.goout.TripFragment;
import com.app.shanghai.metro.ui.goout.TripFragmentNew;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.goout.history.HistoryTripActivity;
import com.app.shanghai.metro.ui.goout.notify.TripRemindActivity;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.home.HomeFragment;
import com.app.shanghai.metro.ui.home.HomeFragmentNew;
import com.app.shanghai.metro.ui.infolist.InfoListAct;
import com.app.shanghai.metro.ui.line.LineListActivity;
import com.app.shanghai.metro.ui.linedetails.LineDetailsActivity;
import com.app.shanghai.metro.ui.lostfound.loss.LossActivity;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity;
import com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity;
import com.app.shanghai.metro.ui.mine.MineFragmentNew;
import com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailActivity;
import com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity;
import com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity;
import com.app.shanghai.metro.ui.mine.push.PushSettingActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct;
import com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.HangzhouRecordFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFuKaFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargeAct;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.CardPackageListActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketEffectiveFragment;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketInvalidFragment;
import com.app.shanghai.metro.ui.payset.PaySetActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivity;
import com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAct;
import com.app.shanghai.metro.ui.refund.ReFundActivity;
import com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity;
import com.app.shanghai.metro.ui.ridingrecord.NingBoRecordFragment;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment;
import com.app.shanghai.metro.ui.ridingrecord.SjRidingRecordFragment;
import com.app.shanghai.metro.ui.ridingrecord.XiaMenRecordFragment;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsHelpActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;
import com.app.shanghai.metro.ui.running.RunInfoActivity;
import com.app.shanghai.metro.ui.runtimelist.LineListRunActivity;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.search.SearchVoiceActivity;
import com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity;
import com.app.shanghai.metro.ui.shopping.ShoppingFragment;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity;
import com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct;
import com.app.shanghai.metro.ui.suggestions.SuggestListAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.ticket.TicketFragment;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSureActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchActivity;
import com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.open.PayTypeFragment;
import com.app.shanghai.metro.ui.ticket.open.ThirdPayTypeFragment;
import com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.citytotal.CityTotalActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouTicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketFragment;
import com.app.shanghai.metro.ui.toilet.ToiletInfoActivity;
import com.app.shanghai.metro.ui.user.alipay.AliPayLoginActivity;
import com.app.shanghai.metro.ui.user.bind.BindPhoneActivity;
import com.app.shanghai.metro.ui.user.country.ChooseCountryActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.ui.user.password.ForgotPwdActivity;
import com.app.shanghai.metro.ui.user.register.UserRegisterActivity;
import com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity;
import com.app.shanghai.metro.ui.user.verificationsecond.ConfimCerIdActivity;

/**
 * There are no default or static methods, so any concrete class that implements this interface
 * must supply a body for all 174 methods. Adding one line here stops every such class from
 * compiling until it gains the new method, while an abstract implementer may leave methods to its
 * subclasses. The declarations follow the alphabetical order of the imports' package paths, and
 * that order has no effect at run time.
 */
public interface ActivityVisitor {
    /**
     * The parameter type is the whole contract. Nothing in these signatures rejects null, so
     * whether a null target is tolerated depends entirely on the implementing class, and callers
     * should not assume it is.
     */
    void visitYLTest(YLTestAct target);
    void visitH5Activities(H5ActivitiesActivity target);
    void visitApologyLetterList(ApologyLetterListActivity target);
    void visitEmailSubscription(EmailSubscriptionActivity target);
    /**
     * The next six methods take types from the arrivalreminding package and its instation and
     * traindetails subpackages. Each has a separate name, so a caller holding one of the three
     * train-detail types must call the method for that exact type.
     */
    void visitArrivalReminding(ArrivalRemindingActivity target);
    void visitSelectDownStation(SelectDownStationActivity target);
    void visitInStationNavigation(InStationNavigationActivity target);
    /**
     * The method name copies the parameter class's spelling, TrainDdetails, so a search for this
     * callback must use that spelling.
     */
    void visitTrainDdetails(TrainDdetailsActivity target);
    void visitTrainDetailAllStation(TrainDetailAllStationActivity target);
    void visitTrainDetailNew(TrainDetailNewActivity target);
    /**
     * The two bluetooth types get separately named methods. Even if one type extended the other, a
     * call reaches only the method whose name the caller writes, and no overload resolution takes
     * place.
     */
    void visitPeripheral128(PeripheralActivity128 target);
    void visitPeripheral(PeripheralActivity target);
    /**
     * The three bom methods take BomActivity and the simply named InActivity and OutActivity from
     * the bom.inStation and bom.outStation packages. The Bom prefix on visitBomIn and visitBomOut
     * is the only thing in the method names tying those two generic class names to that package.
     */
    void visitBom(BomActivity target);
    void visitBomIn(InActivity target);
    void visitBomOut(OutActivity target);
    /**
     * The bomXiaMen package type has its own method, separate from the three bom methods above.
     */
    void visitBomXiaMen(BomXiaMenActivity target);
    void visitBusTime(BusTimeActivity target);
    void visitChoiceStation(ChoiceStationActivity target);
    /**
     * This parameter type is written with its full package name because it is not among the
     * imports. It must still resolve at compile time, so removing or renaming that class breaks
     * this interface and every implementer.
     */
    void visitChoiceStation2(com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity2 target);
    void visitHangzhou(HangzhouActivity target);
    void visitEnterPassageInfo(EnterPassageInfoAct target);
    /**
     * The three trip types from the goout package sit side by side with separate methods. An
     * implementer that treats them alike still has to write or forward all three bodies.
     */
    void visitTrip(TripFragment target);
    void visitTripNew(TripFragmentNew target);
    void visitTripNewSDK(TripFragmentNewSDK target);
    /**
     * The history, notify and notifydetail subpackages of goout each contribute one method here.
     */
    void visitHistoryTrip(HistoryTripActivity target);
    void visitTripRemind(TripRemindActivity target);
    void visitTripRemindDetail(TripRemindDetailActivity target);
    /**
     * HomeFragment and HomeFragmentNew are separate types with separate callbacks. A caller
     * switching from one class to the other must also switch which method it calls.
     */
    void visitHome(HomeFragment target);
    void visitHomeNew(HomeFragmentNew target);
    void visitInfoList(InfoListAct target);
    void visitLineList(LineListActivity target);
    void visitLineDetails(LineDetailsActivity target);
    /**
     * The next six methods cover the lostfound package tree: loss, main and the four queryorder
     * subpackages inputphone, lossdetail, lossquery and showlist.
     */
    void visitLoss(LossActivity target);
    void visitLostFindMain(LostFindMainActivity target);
    void visitInputPhoneQuery(InputPhoneQueryActivity target);
    void visitLossDetail(LossDetailActivity target);
    void visitLossQuery(LossQueryActivity target);
    void visitLossQueryList(LossQueryListActivity target);
    /**
     * MainActivity gets one callback of its own. Nothing here links it to the fragment callbacks
     * around it, so any such relation lives in the implementations.
     */
    void visitMain(MainActivity target);
    void visitMessageTotal(MessageTotalActivity target);
    void visitMessageList(MessageListActivity target);
    /**
     * The methods from here through visitUserInfo take types from the mine package and its
     * achievement, collect, intelligentbuilding, modify, push, setting and userinfo subpackages.
     */
    void visitMineNew(MineFragmentNew target);
    void visitMyAchievenemt(MyAchievenemtActivity target);
    void visitCollection(CollectionActivity target);
    void visitCollectionLineDetail(CollectionLineDetailActivity target);
    void visitIntelligentBuilding(IntelligentBuildingActivity target);
    void visitModifyPwd(ModifyPwdActivity target);
    void visitPushSetting(PushSettingActivity target);
    void visitSetting(SettingActivity target);
    void visitUserInfo(UserInfoActivity target);
    /**
     * The methods from here through visitDayTicketInvalid all take types from the mine.wallet
     * package tree, which makes this the largest group in the interface.
     */
    void visitMyWallet(MyWalletAct target);
    void visitBalance(BalanceActivity target);
    void visitCashPledgeDetail(CashPledgeDetailAct target);
    void visitCashPledgePay(CashPledgePayAct target);
    void visitChargeBack(ChargeBackAct target);
    void visitDebitMode(DebitModeActivity target);
    /**
     * HangzhouRecordFragment comes from wallet.detail itself, not from the wallet.detail.hangzhou
     * subpackage used by visitHangZhouBill further down. The two method names differ only in the
     * case of one letter, so check the case when implementing or calling them.
     */
    void visitHangzhouRecord(HangzhouRecordFragment target);
    void visitMyWalletDetail(MyWalletDetailAct target);
    /**
     * The two Shanghai bill types get separate methods, and visitShanghaiBillFuKa keeps the class
     * name's suffix as it stands.
     */
    void visitShanghaiBill(ShanghaiBillFragment target);
    void visitShanghaiBillFuKa(ShanghaiBillFuKaFragment target);
    void visitBillDetail(BillDetailAct target);
    /**
     * Twelve bill callbacks follow, one for each wallet.detail city subpackage in alphabetical
     * order. They use the same twelve city names as the PayListOpen group below, so a new city
     * usually needs a line in both places.
     */
    void visitChangZhouBill(ChangZhouBillFragment target);
    void visitHangZhouBill(HangZhouBillFragment target);
    void visitHeFeiBill(HeFeiBillFragment target);
    void visitLanZhouBill(LanZhouBillFragment target);
    void visitNanJingBill(NanJingBillFragment target);
    void visitNingBoBill(NingBoBillFragment target);
    void visitQingDaoBill(QingDaoBillFragment target);
    void visitSuZhouBill(SuZhouBillFragment target);
    void visitWenZhouBill(WenZhouBillFragment target);
    void visitWuXiBill(WuXiBillFragment target);
    void visitXiaMenBill(XiaMenBillFragment target);
    void visitXuZhouBill(XuZhouBillFragment target);
    /**
     * The five electronic invoice methods map one to one onto the apply, detail, history, stroke
     * and travel subpackages of wallet.electronicinvoice.
     */
    void visitApplyElectronicInvoice(ApplyElectronicInvoiceActivity target);
    void visitElectronicInvoiceDetail(ElectronicInvoiceDetailActivity target);
    void visitElectronicInvoiceHistory(ElectronicInvoiceHistoryActivity target);
    void visitStrokeElectronicInvoice(StrokeElectronicInvoiceActivity target);
    void visitElectronicInvoiceTravel(ElectronicInvoiceTravelActivity target);
    /**
     * The othercity and recharge wallet subpackages each contribute one method.
     */
    void visitMyWalletOtherCity(MyWalletOtherCityAct target);
    void visitBalanceRecharge(BalanceRechargeAct target);
    /**
     * The next six methods cover wallet.ticketcard and its buydetail, detail and list subpackages.
     * The list subpackage supplies three types, and so three methods.
     */
    void visitCardPackage(CardPackageActivity target);
    void visitDayTicketDetail(DayTicketDetailActivity target);
    void visitOneDayTicketsDetail(OneDayTicketsDetailActivity target);
    void visitCardPackageList(CardPackageListActivity target);
    void visitDayTicketEffective(DayTicketEffectiveFragment target);
    void visitDayTicketInvalid(DayTicketInvalidFragment target);
    /**
     * The three payset methods take the base type and the two types from payset.other. The
     * per-city PayListOpen callbacks that follow come from subpackages beneath payset.other.
     */
    void visitPaySet(PaySetActivity target);
    void visitPaySetOpenList(PaySetOpenListActivity target);
    void visitPaySetOtherCity(PaySetOtherCityActivity target);
    /**
     * Twelve per-city callbacks follow in alphabetical order of subpackage. Each parameter is a
     * distinct type, so no single method can accept them all, and shared handling has to be
     * forwarded by the implementer.
     */
    void visitChangZhouPayListOpen(ChangZhouPayListOpenFragment target);
    void visitHangZhouPayListOpen(HangZhouPayListOpenFragment target);
    void visitHeFeiPayListOpen(HeFeiPayListOpenFragment target);
    void visitLanZhouPayListOpen(LanZhouPayListOpenFragment target);
    void visitNanJingPayListOpen(NanJingPayListOpenFragment target);
    void visitNingBoPayListOpen(NingBoPayListOpenFragment target);
    void visitQingDaoPayListOpen(QingDaoPayListOpenFragment target);
    void visitSuZhouPayListOpen(SuZhouPayListOpenFragment target);
    void visitWenZhouPayListOpen(WenZhouPayListOpenFragment target);
    void visitWuXiPayListOpen(WuXiPayListOpenFragment target);
    void visitXiaMenPayListOpen(XiaMenPayListOpenFragment target);
    void visitXuZhouPayListOpen(XuZhouPayListOpenFragment target);
    /**
     * Both recommendroute types sit in one package but still need separate methods. The same holds
     * for the two refund methods that follow.
     */
    void visitRecommendRoute(RecommendRouteAct target);
    void visitRecommendRouteDetail(RecommendRouteDetailAct target);
    void visitReFund(ReFundActivity target);
    void visitReFundDetail(ReFundDetailActivity target);
    /**
     * The next five methods take types from the ridingrecord package. One is an activity-named
     * class and four are fragment-named classes with city or prefix names kept as they stand.
     */
    void visitNingBoRecord(NingBoRecordFragment target);
    void visitRidingRecord(RidingRecordActivity target);
    /**
     * The Fragment suffix is in this method's name because visitRidingRecord above is already
     * taken by RidingRecordActivity. Dropping it would overload one name with two unrelated
     * parameter types.
     */
    void visitRidingRecordFragment(RidingRecordFragment target);
    void visitSjRidingRecord(SjRidingRecordFragment target);
    void visitXiaMenRecord(XiaMenRecordFragment target);
    /**
     * Four methods come from the rightsandinterests package. The NoConpus suffix copies the class
     * name exactly.
     */
    void visitMyLotteriesDetails(MyLotteriesDetailsActivity target);
    void visitMyLotteriesDetailsHelp(MyLotteriesDetailsHelpActivity target);
    void visitMyRightsInterests(MyRightsInterestsActivity target);
    void visitMyRightsInterestsNoConpus(MyRightsInterestsNoConpusActivity target);
    /**
     * The rundetails, running and runtimelist packages each contribute one callback.
     */
    void visitRunningDetails(RunningDetailsActivity target);
    void visitRunInfo(RunInfoActivity target);
    void visitLineListRun(LineListRunActivity target);
    /**
     * The search package contributes two types, the station and voice searches, each with its own
     * method.
     */
    void visitSearchStation(SearchStationActivity target);
    void visitSearchVoice(SearchVoiceActivity target);
    void visitShareBikeTotal(ShareBikeTotalActivity target);
    /**
     * The sharebike and shopping packages add one method each, and the three station methods after
     * them come from the stationdetails, stationfacility and stationleveldiagram packages.
     */
    void visitShopping(ShoppingFragment target);
    void visitStationDetails(StationDetailsActivity target);
    void visitStationFacility(StationFacilityActivity target);
    void visitStationLevelDiagram(StationLevelDiagramAct target);
    /**
     * The four suggestions methods each take a separate type from one package.
     */
    void visitSuggestList(SuggestListAct target);
    void visitSuggestionDetail(SuggestionDetailAct target);
    void visitSuggestionEditor(SuggestionEditorAct target);
    void visitSuggestionType(SuggestionTypeAct target);
    /**
     * TicketFragment and TicketFragmentNew get separate callbacks, as the home and trip variants
     * do above.
     */
    void visitTicket(TicketFragment target);
    void visitTicketNew(TicketFragmentNew target);
    /**
     * The three hometicket methods all take types from ticket.hometicket.
     */
    void visitHomeTicket(HomeTicketActivity target);
    void visitHomeTicketSure(HomeTicketSureActivity target);
    void visitHomeTicketSwitch(HomeTicketSwitchActivity target);
    /**
     * The insuccess and outsuccess types are split by the alphabetical package order, so
     * visitInSuccess and visitOutSuccess are not adjacent.
     */
    void visitInSuccess(InSuccessActivity target);
    /**
     * The four methods from here to visitThridOpenRiding take the ticket.open types.
     * visitThridOpenRiding keeps the class name's spelling, so searches must use it as written.
     */
    void visitOpenRiding(OpenRidingActivity target);
    void visitPayType(PayTypeFragment target);
    void visitThirdPayType(ThirdPayTypeFragment target);
    void visitThridOpenRiding(ThridOpenRidingActivity target);
    void visitOutSuccess(OutSuccessActivity target);
    /**
     * Types from ticket.thirdcity start here. The per-city ticket callbacks are split around the
     * open group because its types live in the thirdcity.open subpackage, which sorts between
     * nanjing and qingdao.
     */
    void visitThirdCityCommonOpen(ThirdCityCommonOpenActivity target);
    void visitChangZhouTicket(ChangZhouTicketFragment target);
    void visitCityTotal(CityTotalActivity target);
    void visitHangZhouTicket(HangZhouTicketFragment target);
    /**
     * HangZhou has two ticket types, the base one and a New one, so it has two methods where the
     * other city ticket entries each have one.
     */
    void visitHangZhouTicketNew(HangZhouTicketFragmentNew target);
    void visitHeFeiTicket(HeFeiTicketFragment target);
    void visitLanZhouTicket(LanZhouTicketFragment target);
    void visitNanJingTicket(NanJingTicketFragment target);
    void visitNingBoTicket(NingBoTicketFragment target);
    /**
     * Eleven callbacks follow for the types in the thirdcity.open city subpackages, in
     * alphabetical order.
     */
    void visitChangZhouOpen(ChangZhouOpenFragment target);
    void visitHangZhouOpen(HangZhouOpenFragment target);
    void visitHeFeiOpen(HeFeiOpenFragment target);
    void visitLanZhouOpen(LanZhouOpenFragment target);
    void visitNingBoOpen(NingBoOpenFragment target);
    void visitQingDaoOpen(QingDaoOpenFragment target);
    void visitSuZhouOpen(SuZhouOpenFragment target);
    void visitWenZhouOpen(WenZhouOpenFragment target);
    void visitWuXiOpen(WuXiOpenFragment target);
    void visitXiaMenOpen(XiaMenOpenFragment target);
    void visitXuZhouOpen(XuZhouOpenFragment target);
    /**
     * The per-city ticket callbacks resume here after the open group, continuing in alphabetical
     * order from qingdao to xuzhou.
     */
    void visitQingDaoTicket(QingDaoTicketFragment target);
    void visitSuZhouTicket(SuZhouTicketFragment target);
    void visitWenZhouTicket(WenZhouTicketFragment target);
    void visitWuXiTicket(WuXiTicketFragment target);
    void visitXiaMenTicket(XiaMenTicketFragment target);
    void visitXuZhouTicket(XuZhouTicketFragment target);
    /**
     * The toilet package contributes a single method.
     */
    void visitToiletInfo(ToiletInfoActivity target);
    /**
     * The last eight methods take types from the user package tree: alipay, bind, country, login,
     * password, register, verification and verificationsecond, one method each.
     */
    void visitAliPayLogin(AliPayLoginActivity target);
    void visitBindPhone(BindPhoneActivity target);
    void visitChooseCountry(ChooseCountryActivity target);
    void visitUserLogin(UserLoginActivity target);
    void visitForgotPwd(ForgotPwdActivity target);
    void visitUserRegister(UserRegisterActivity target);
    void visitVerificationLogin(VerificationLoginActivity target);
    void visitConfimCerId(ConfimCerIdActivity target);
}
