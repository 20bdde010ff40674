package com.app.shanghai.metro.component;

import android.app.Activity;

import com.app.shanghai.metro.ui.YLTestAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.activities.H5ActivitiesPresenter_Factory;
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
import com.app.shanghai.metro.ui.bom.inStation.InPresenter;
import com.app.shanghai.metro.ui.bom.outStation.OutActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomXiaMenActivity;
import com.app.shanghai.metro.ui.bustime.BusTimeActivity;
import com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity;
import com.app.shanghai.metro.ui.choicestation.ChoiceStationPresenter;
import com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouActivity;
import com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoAct;
import com.app.shanghai.metro.ui.goout.TripFragment;
import com.app.shanghai.metro.ui.goout.TripFragmentNew;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.goout.TripPresenter;
import com.app.shanghai.metro.ui.goout.history.HistoryTripActivity;
import com.app.shanghai.metro.ui.goout.notify.TripRemindActivity;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.home.HomeFragment;
import com.app.shanghai.metro.ui.home.HomeFragmentNew;
import com.app.shanghai.metro.ui.home.HomePresenter;
import com.app.shanghai.metro.ui.infolist.InfoListAct;
import com.app.shanghai.metro.ui.line.LineListActivity;
import com.app.shanghai.metro.ui.linedetails.LineDetailsActivity;
import com.app.shanghai.metro.ui.lostfound.loss.LossActivity;
import com.app.shanghai.metro.ui.lostfound.loss.LossPresenter;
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
import com.app.shanghai.metro.ui.mine.setting.SettingPresenter;
import com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct;
import com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModePresenter;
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
import com.app.shanghai.metro.ui.recommendroute.RecommendRoutePresenter;
import com.app.shanghai.metro.ui.recommendroute.RecommendRoutePresenter_Factory;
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
import com.app.shanghai.metro.ui.stationdetails.StationDetailsPresenter;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity;
import com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct;
import com.app.shanghai.metro.ui.suggestions.SuggestListAct;
import com.app.shanghai.metro.ui.suggestions.SuggestListPresenter;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypePresenter;
import com.app.shanghai.metro.ui.ticket.TicketFragment;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.TicketPresenter;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouTicketPresenter;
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
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Dagger component for the screen layer. It wires each presenter to the MetroRepository, AppDataHelper
 * and AppBaseInfoUtil, which come from the application AppComponent, and exposes one visit method per
 * activity or fragment. One instance holds every provider, so anything scoped with DoubleCheck is
 * shared by every screen injected through that instance.
 */
public final class AppComponentImpl implements ActivityVisitor {
	private Provider<Activity> provideActivityProvider;
	private Provider<com.app.shanghai.metro.api.MetroRepository> dataServiceProvider;
	private Provider<com.app.shanghai.metro.ui.main.MainPresenterImpl> mainPresenterProvider;
	private Provider<AppBaseInfoUtil> appBaseInfoUtilProvider;
	private MembersInjector<MainActivity> mainActivityMembersInjector;
	private Provider<com.app.shanghai.metro.api.AppDataHelper> dataCacheProvider;
	private Provider<com.app.shanghai.metro.ui.activities.H5ActivitiesPresenter> h5ActivitiesProvider;
	private MembersInjector<H5ActivitiesActivity> h5ActivitiesInjector;
	private Provider<HomePresenter> homeProvider;
	private MembersInjector<HomeFragment> homeInjector;
	private Provider<com.app.shanghai.metro.ui.home.HomePresenterImpl> homeNewProvider;
	private MembersInjector<HomeFragmentNew> homeNewInjector;
	private Provider<com.app.shanghai.metro.ui.mine.MinePresenterImpl> mineProvider;
	private MembersInjector<MineFragmentNew> mineNewInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.TicketQrCodePresenter> ticketProvider;
	private MembersInjector<TicketFragment> ticketInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.TicketPresenter> ticketNewProvider;
	private MembersInjector<TicketFragmentNew> ticketNewInjector;
	private Provider<com.app.shanghai.metro.ui.ridingrecord.RidingRecordPresenterImpl> ridingRecordProvider;
	private MembersInjector<SjRidingRecordFragment> sjRidingRecordInjector;
	//宁波
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingboQrCodePresenter> ningBoTicketProvider;
	private MembersInjector<NingBoTicketFragment> ningBoTicketInjector;
	//徐州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuzhouQrCodePresenter> xuZhouTicketProvider;
	private MembersInjector<XuZhouTicketFragment> xuZhouTicketInjector;
	//兰州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketPresenter> lanZhouTicketProvider;
	private MembersInjector<LanZhouTicketFragment> lanZhouTicketInjector;
	//苏州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouQrCodePresenter> suZhouTicketProvider;
	private MembersInjector<SuZhouTicketFragment> suZhouTicketInjector;
	//无锡
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuxiQrCodePresenter> wuXiTicketProvider;
	private MembersInjector<WuXiTicketFragment> wuXiTicketInjector;
	//常州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangzhouQrPresenter> changZhouTicketProvider;
	private MembersInjector<ChangZhouTicketFragment> changZhouTicketInjector;
	//青岛
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketPresenter> qingDaoTicketProvider;
	private MembersInjector<QingDaoTicketFragment> qingDaoTicketInjector;
	//温州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketPresenter> wenZhouTicketProvider;
	private MembersInjector<WenZhouTicketFragment> wenZhouTicketInjector;
	//合肥
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.hefei.TicketQrPresenter> heFeiTicketProvider;
	private MembersInjector<HeFeiTicketFragment> heFeiTicketInjector;
	//杭州
	private Provider<HangZhouTicketPresenter> hangZhouTicketProvider;
	private MembersInjector<HangZhouTicketFragment> hangZhouTicketInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouQrCodePresenter> hangZhouTicketNewProvider;
	private MembersInjector<HangZhouTicketFragmentNew> hangZhouTicketNewInjector;
	//南京
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter> nanJingTicketProvider;
	private MembersInjector<NanJingTicketFragment> nanJingTicketInjector;
	private MembersInjector<RidingRecordFragment> ridingRecordInjector;

	//第三方乘车码开通
	//苏州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenPresenterImpl> suZhouOpenProvider;
	private MembersInjector<SuZhouOpenFragment> suZhouOpenInjector;
	//无锡
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenPresenter> wuXiOpenProvider;
	private MembersInjector<WuXiOpenFragment> wuXiOpenInjector;
	//常州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenPresenter> changZhouOpenProvider;
	private MembersInjector<ChangZhouOpenFragment> changZhouOpenInjector;
	//兰州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenPresenterImpl> lanZhouOpenProvider;
	private MembersInjector<LanZhouOpenFragment> lanZhouOpenInjector;
	//合肥
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenPresenter> heFeiOpenProvider;
	private MembersInjector<HeFeiOpenFragment> heFeiOpenInjector;
	//温州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenPresenter> wenZhouOpenProvider;
	private MembersInjector<WenZhouOpenFragment> wenZhouOpenInjector;
	//青岛
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenPresenter> qingDaoOpenProvider;
	private MembersInjector<QingDaoOpenFragment> qingDaoOpenInjector;
	//厦门
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenPresenter> xiaMenOpenProvider;
	private MembersInjector<XiaMenOpenFragment> xiaMenOpenInjector;
	//宁波
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenPresenter> ningBoOpenProvider;
	private MembersInjector<NingBoOpenFragment> ningBoOpenInjector;
	//徐州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenPresenter> xuZhouOpenProvider;
	private MembersInjector<XuZhouOpenFragment> xuZhouOpenInjector;
	//杭州
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenPresenter> hangZhouOpenProvider;
	private MembersInjector<HangZhouOpenFragment> hangZhouOpenInjector;

	//第三方乘车码管理
	//苏州
	private Provider<com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenPresenter> suZhouPayListOpenProvider;
	private MembersInjector<SuZhouPayListOpenFragment> suZhouPayListOpenInjector;
	//温州
	private Provider<com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenPresenter> wenZhouPayListOpenProvider;
	private MembersInjector<WenZhouPayListOpenFragment> wenZhouPayListOpenInjector;
	//合肥
	private Provider<com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListPresenter> heFeiPayListOpenProvider;
	private MembersInjector<HeFeiPayListOpenFragment> heFeiPayListOpenInjector;
	//厦门
	private Provider<com.app.shanghai.metro.ui.payset.other.xiamen.PayOpenPresenterImpl> xiaMenPayListOpenProvider;
	private MembersInjector<XiaMenPayListOpenFragment> xiaMenPayListOpenInjector;
	//杭州
	private Provider<com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListPresenter> hangZhouPayListOpenProvider;
	private MembersInjector<HangZhouPayListOpenFragment> hangZhouPayListOpenInjector;
	//宁波
	private Provider<com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListPresenter> ningBoPayListOpenProvider;
	private MembersInjector<NingBoPayListOpenFragment> ningBoPayListOpenInjector;
	//南京
	private Provider<com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayPresenter> nanJingPayListOpenProvider;
	private MembersInjector<NanJingPayListOpenFragment> nanJingPayListOpenInjector;
	//青岛
	private Provider<com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayPresenter> qingDaoPayListOpenProvider;
	private MembersInjector<QingDaoPayListOpenFragment> qingDaoPayListOpenInjector;
	//无锡
	private Provider<com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenPresenter> wuXiPayListOpenProvider;
	private MembersInjector<WuXiPayListOpenFragment> wuXiPayListOpenInjector;
	//常州
	private Provider<com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenPresenter> changZhouPayListOpenProvider;
	private MembersInjector<ChangZhouPayListOpenFragment> changZhouPayListOpenInjector;
	//徐州
	private Provider<com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayPresenter> xuZhouPayListOpenProvider;
	private MembersInjector<XuZhouPayListOpenFragment> xuZhouPayListOpenInjector;
	//兰州
	private Provider<com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenPresenter> lanZhouPayListOpenProvider;
	private MembersInjector<LanZhouPayListOpenFragment> lanZhouPayListOpenInjector;

	private Provider<com.app.shanghai.metro.ui.goout.NearbyTripPresenter> tripFragmentProvider;
	private MembersInjector<TripFragment> tripFragmentInjector;

	private Provider<com.app.shanghai.metro.ui.goout.TripPresenter> tripFragmentNewProvider;
	private MembersInjector<TripFragmentNew> tripFragmentNewInjector;
	private MembersInjector<TripFragmentNewSDK> tripFragmentNewSDKInjector;

	private Provider<com.app.shanghai.metro.ui.shopping.ShoppingPresenterImpl> shoppingProvider;
	private MembersInjector<ShoppingFragment> shoppingFragmentInjector;

	private MembersInjector<NingBoRecordFragment> ningBoRecordInjector;
	private MembersInjector<XiaMenRecordFragment> xiaMenRecordInjector;

	private Provider<com.app.shanghai.metro.ui.toilet.ToiletInfoPresenter> toiletInfoProvider;
	private MembersInjector<ToiletInfoActivity> toiletInfoInjector;
	private Provider<StationDetailsPresenter> stationDetailsProvider;
	private MembersInjector<StationDetailsActivity> stationDetailsInjector;
	private Provider<com.app.shanghai.metro.ui.bustime.BusTimePresenterImpl> busTimeProvider;
	private MembersInjector<BusTimeActivity> busTimeInjector;
	private Provider<com.app.shanghai.metro.ui.search.StationSearchPresenter> searchStationProvider;
	private MembersInjector<SearchStationActivity> searchStationInjector;
	private Provider<ChoiceStationPresenter> choiceStationProvider;
	private MembersInjector<ChoiceStationActivity> choiceStationInjector;
	private Provider<com.app.shanghai.metro.ui.running.RunInfoPresenter> runInfoProvider;
	private MembersInjector<RunInfoActivity> runInfoInjector;
	private Provider<RecommendRoutePresenter> recommendRouteProvider;
	private MembersInjector<RecommendRouteAct> recommendRouteInjector;
	private Provider<com.app.shanghai.metro.ui.recommendroute.RouteActionHandler> recommendRouteDetailProvider;
	private MembersInjector<RecommendRouteDetailAct> recommendRouteDetailInjector;
	private Provider<com.app.shanghai.metro.ui.enterpassage.EnterPassagePresenter> enterPassageInfoProvider;
	private MembersInjector<EnterPassageInfoAct> enterPassageInfoInjector;
	private Provider<com.app.shanghai.metro.ui.rundetails.RunningDetailsPresenter> runningDetailsProvider;
	private MembersInjector<RunningDetailsActivity> runningDetailsInjector;
	private Provider<com.app.shanghai.metro.ui.infolist.InfoListPresenter> infoListProvider;
	private MembersInjector<InfoListAct> infoListInjector;
	private Provider<com.app.shanghai.metro.ui.stationfacility.StationFacilityPresenter> stationFacilityProvider;
	private MembersInjector<StationFacilityActivity> stationFacilityInjector;
	private Provider<com.app.shanghai.metro.ui.mine.modify.ModifyPwdPresenter> modifyPwdProvider;
	private MembersInjector<ModifyPwdActivity> modifyPwdInjector;
	private Provider<com.app.shanghai.metro.ui.mine.userinfo.UserInfoPresenter> userInfoProvider;
	private MembersInjector<UserInfoActivity> userInfoInjector;
	private Provider<com.app.shanghai.metro.ui.mine.collect.CollectListPresenter> collectionProvider;
	private MembersInjector<CollectionActivity> collectionInjector;
	private Provider<SettingPresenter> settingProvider;
	private MembersInjector<SettingActivity> settingInjector;
	private Provider<com.app.shanghai.metro.ui.mine.push.PushSettingPresenter> pushSettingProvider;
	private MembersInjector<PushSettingActivity> pushSettingInjector;
	private Provider<com.app.shanghai.metro.ui.user.login.UserLoginPresenter> userLoginProvider;
	private MembersInjector<UserLoginActivity> userLoginInjector;
	private Provider<com.app.shanghai.metro.ui.user.register.UserRegisterPresenter> userRegisterProvider;
	private MembersInjector<UserRegisterActivity> userRegisterInjector;
	private Provider<SuggestionTypePresenter> suggestionTypeProvider;
	private MembersInjector<SuggestionTypeAct> suggestionTypeInjector;
	private Provider<com.app.shanghai.metro.ui.suggestions.SuggestionEditorPresenter> suggestionEditorProvider;
	private MembersInjector<SuggestionEditorAct> suggestionEditorInjector;
	private Provider<SuggestListPresenter> suggestListProvider;
	private MembersInjector<SuggestListAct> suggestListInjector;
	private Provider<com.app.shanghai.metro.ui.suggestions.SuggestionDetailPresenter> suggestionDetailProvider;
	private MembersInjector<SuggestionDetailAct> suggestionDetailInjector;
	private Provider<com.app.shanghai.metro.ui.user.bind.BindPhonePresenterImpl> bindPhoneProvider;
	private MembersInjector<BindPhoneActivity> bindPhoneInjector;
	private Provider<com.app.shanghai.metro.ui.goout.notify.TripRemindPresenter> tripRemindProvider;
	private MembersInjector<TripRemindActivity> tripRemindInjector;
	private Provider<com.app.shanghai.metro.ui.goout.history.HistoryTripPresenter> historyTripProvider;
	private MembersInjector<HistoryTripActivity> historyTripInjector;
	private Provider<com.app.shanghai.metro.ui.user.password.ForgotPwdPresenter> forgotPwdProvider;
	private MembersInjector<ForgotPwdActivity> forgotPwdInjector;
	private Provider<com.app.shanghai.metro.ui.linedetails.LineDetailsPresenter> lineDetailsProvider;
	private MembersInjector<LineDetailsActivity> lineDetailsInjector;
	private Provider<com.app.shanghai.metro.ui.user.alipay.AliPayLoginPresenter> aliPayLoginProvider;
	private MembersInjector<AliPayLoginActivity> aliPayLoginInjector;
	private Provider<com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailPresenterImpl> collectionLineDetailProvider;
	private MembersInjector<CollectionLineDetailActivity> collectionLineDetailInjector;
	private Provider<com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailPresenter> tripRemindDetailProvider;
	private MembersInjector<TripRemindDetailActivity> tripRemindDetailInjector;
	private Provider<com.app.shanghai.metro.ui.user.verification.VerificationLoginPresenter> verificationLoginProvider;
	private MembersInjector<VerificationLoginActivity> verificationLoginInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.open.OpenRidingPresenterImpl> openRidingProvider;
	private MembersInjector<OpenRidingActivity> openRidingInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.open.TicketOpenPresenter> thridOpenRidingProvider;
	private MembersInjector<ThridOpenRidingActivity> thridOpenRidingInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargePresenter> balanceRechargeProvider;
	private MembersInjector<BalanceRechargeAct> balanceRechargeInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailPresenter> cashPledgeDetailProvider;
	private MembersInjector<CashPledgeDetailAct> cashPledgeDetailInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.AssetsFlowPresenter> myWalletDetailProvider;
	private MembersInjector<MyWalletDetailAct> myWalletDetailInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.WalletPresenter> myWalletProvider;
	private MembersInjector<MyWalletAct> myWalletInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityPresenter> myWalletOtherCityProvider;
	private MembersInjector<MyWalletOtherCityAct> myWalletOtherCityInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackPresenterImpl> chargeBackProvider;
	private MembersInjector<ChargeBackAct> chargeBackInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.open.PayTypePresenterImpl> payTypeProvider;
	private MembersInjector<PayTypeFragment> payTypeInjector;
	private MembersInjector<ThirdPayTypeFragment> thirdPayTypeInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayPresenterImpl> cashPledgePayProvider;
	private MembersInjector<CashPledgePayAct> cashPledgePayInjector;
	private MembersInjector<YLTestAct> ylTestInjector;
	private Provider<com.app.shanghai.metro.ui.refund.RefundPresenter> reFundProvider;
	private MembersInjector<ReFundActivity> reFundInjector;
	private Provider<com.app.shanghai.metro.ui.refund.detail.ReFundDetailPresenter> reFundDetailProvider;
	private MembersInjector<ReFundDetailActivity> reFundDetailInjector;
	private Provider<com.app.shanghai.metro.ui.payset.PaySetPresenter> paySetProvider;
	private MembersInjector<PaySetActivity> paySetInjector;
	private Provider<com.app.shanghai.metro.ui.payset.other.PaySetOtherCityPresenter> paySetOtherCityProvider;
	private MembersInjector<PaySetOtherCityActivity> paySetOtherCityInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.balance.BalancePresenter> balanceProvider;
	private MembersInjector<BalanceActivity> balanceInjector;
	private Provider<DebitModePresenter> debitModeProvider;
	private MembersInjector<DebitModeActivity> debitModeInjector;
	private Provider<com.app.shanghai.metro.ui.bom.BomPresenter> bomProvider;
	private MembersInjector<BomActivity> bomInjector;

	private Provider<com.app.shanghai.metro.ui.sharebike.ShareBikeTotalPresenter> shareBikeTotalProvider;
	private MembersInjector<ShareBikeTotalActivity> shareBikeTotalInjector;
	private Provider<InPresenter> inProvider;
	private MembersInjector<InActivity> inInjector;
	private Provider<com.app.shanghai.metro.ui.bom.outStation.OutPresenter> outProvider;
	private MembersInjector<OutActivity> outInjector;
	private Provider<com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListPresenter> messageListProvider;
	private MembersInjector<MessageListActivity> messageListInjector;
	private Provider<com.app.shanghai.metro.ui.messagetotal.MessageTotalPresenter> messageTotalProvider;
	private MembersInjector<MessageTotalActivity> messageTotalInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailPresenterImpl> billDetailProvider;
	private MembersInjector<BillDetailAct> billDetailInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.insuccess.InsuccessPresenter> inSuccessProvider;
	private MembersInjector<InSuccessActivity> inSuccessInjector;
	private MembersInjector<OutSuccessActivity> outSuccessInjector;
	private MembersInjector<PeripheralActivity> peripheralInjector;
	private MembersInjector<PeripheralActivity128> peripheral128Injector;
	private MembersInjector<StationLevelDiagramAct> stationLevelDiagramInjector;
	private Provider<com.app.shanghai.metro.ui.apologyletter.ApologyLetterPresenter> apologyLetterListProvider;
	private MembersInjector<ApologyLetterListActivity> apologyLetterListInjector;
	private Provider<com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationPresenter> selectDownStationProvider;
	private MembersInjector<SelectDownStationActivity> selectDownStationInjector;
	private Provider<com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingPresenter> arrivalRemindingProvider;
	private MembersInjector<ArrivalRemindingActivity> arrivalRemindingInjector;
	private Provider<com.app.shanghai.metro.ui.line.LineListPresenter> lineListProvider;
	private MembersInjector<LineListActivity> lineListInjector;
	private Provider<com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailPresenterImpl> trainDetailsProvider;
	private MembersInjector<TrainDdetailsActivity> trainDetailsInjector;
	private MembersInjector<IntelligentBuildingActivity> intelligentBuildingInjector;
	private Provider<com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsPresenter> myRightsInterestsProvider;
	private MembersInjector<MyRightsInterestsActivity> myRightsInterestsInjector;
	private MembersInjector<MyRightsInterestsNoConpusActivity> myRightsInterestsNoConpusInjector;
	private Provider<com.app.shanghai.metro.ui.runtimelist.LineListRunPresenter> lineListRunProvider;
	private MembersInjector<LineListRunActivity> lineListRunInjector;
	private Provider<com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionPresenterImpl> emailSubscriptionProvider;
	private MembersInjector<EmailSubscriptionActivity> emailSubscriptionInjector;
	private Provider<com.app.shanghai.metro.ui.user.country.ChooseCountryPresenter> chooseCountryProvider;
	private MembersInjector<ChooseCountryActivity> chooseCountryInjector;
	private Provider<com.app.shanghai.metro.ui.lostfound.main.LostFindPresenter> lostFindMainProvider;
	private MembersInjector<LostFindMainActivity> lostFindMainInjector;
	private Provider<com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhonePresenter> inputPhoneQueryProvider;
	private MembersInjector<InputPhoneQueryActivity> inputPhoneQueryInjector;
	private Provider<com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryPresenter> lossQueryProvider;
	private MembersInjector<LossQueryActivity> lossQueryInjector;
	private Provider<com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListPresenter> lossQueryListProvider;
	private MembersInjector<LossQueryListActivity> lossQueryListInjector;
	private Provider<com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailPresenter> lossDetailProvider;
	private MembersInjector<LossDetailActivity> lossDetailInjector;
	private Provider<LossPresenter> lossProvider;
	private MembersInjector<LossActivity> lossInjector;
	private Provider<com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouPresenter> hangzhouProvider;
	private MembersInjector<HangzhouActivity> hangzhouInjector;
	private MembersInjector<ShanghaiBillFragment> shanghaiBillInjector;
	//宁波
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillPresenter> ningBoBillProvider;
	private MembersInjector<NingBoBillFragment> ningBoBillInjector;
	//徐州
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillPresenter> xuZhouBillProvider;
	private MembersInjector<XuZhouBillFragment> xuZhouBillInjector;
	//兰州
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillPresenter> lanZhouBillProvider;
	private MembersInjector<LanZhouBillFragment> lanZhouBillInjector;
	//杭州
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillPresenter> hangZhouBillProvider;
	private MembersInjector<HangZhouBillFragment> hangZhouBillInjector;
	//温州
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillPresenter> wenZhouBillProvider;
	private MembersInjector<WenZhouBillFragment> wenZhouBillInjector;
	//厦门
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillPresenter> xiaMenBillProvider;
	private MembersInjector<XiaMenBillFragment> xiaMenBillInjector;
	//合肥
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillPresenter> heFeiBillProvider;
	private MembersInjector<HeFeiBillFragment> heFeiBillInjector;
	//苏州
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillPresenter> suZhouBillProvider;
	private MembersInjector<SuZhouBillFragment> suZhouBillInjector;
	//无锡
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillPresenter> wuXiBillProvider;
	private MembersInjector<WuXiBillFragment> wuXiBillInjector;
	//常州
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillPresenter> changZhouBillProvider;
	private MembersInjector<ChangZhouBillFragment> changZhouBillInjector;
	//南京
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillPresenter> nanJingBillProvider;
	private MembersInjector<NanJingBillFragment> nanJingBillInjector;
	//青岛
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillPresenter> qingDaoBillProvider;
	private MembersInjector<QingDaoBillFragment> qingDaoBillInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.detail.BillListPresenter> hangzhouRecordProvider;
	private MembersInjector<HangzhouRecordFragment> hangzhouRecordInjector;
	//厦门
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketPresenter> xiaMenTicketProvider;
	private MembersInjector<XiaMenTicketFragment> xiaMenTicketInjector;
	private Provider<com.app.shanghai.metro.ui.search.RouteSearchPresenter> searchVoiceProvider;
	private MembersInjector<SearchVoiceActivity> searchVoiceInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketModule> thirdCityCommonOpenProvider;
	private MembersInjector<ThirdCityCommonOpenActivity> thirdCityCommonOpenInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchPresenterImpl> homeTicketProvider;
	private MembersInjector<HomeTicketActivity> homeTicketInjector;
	private MembersInjector<HomeTicketSwitchActivity> homeTicketSwitchInjector;
	private Provider<com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSurePresenterImpl> homeTicketSureProvider;
	private MembersInjector<HomeTicketSureActivity> homeTicketSureInjector;
	private MembersInjector<ShanghaiBillFuKaFragment> shanghaiBillFuKaInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackagePresenter> cardPackageProvider;
	private MembersInjector<CardPackageActivity> cardPackageInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoicePresenter> strokeElectronicInvoiceProvider;
	private MembersInjector<StrokeElectronicInvoiceActivity> strokeElectronicInvoiceInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.InvoiceApplyPresenterImpl> applyElectronicInvoiceProvider;
	private MembersInjector<ApplyElectronicInvoiceActivity> applyElectronicInvoiceInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryPresenter> electronicInvoiceHistoryProvider;
	private MembersInjector<ElectronicInvoiceHistoryActivity> electronicInvoiceHistoryInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailPresenterImpl> electronicInvoiceDetailProvider;
	private MembersInjector<ElectronicInvoiceDetailActivity> electronicInvoiceDetailInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelPresenter> electronicInvoiceTravelProvider;
	private MembersInjector<ElectronicInvoiceTravelActivity> electronicInvoiceTravelInjector;
	private Provider<com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtPresenter> myAchievementProvider;
	private MembersInjector<MyAchievenemtActivity> myAchievenemtActivityInjector;
	private MembersInjector<TrainDetailNewActivity> trainDetailNewInjector;
	private MembersInjector<TrainDetailAllStationActivity> trainDetailAllStationInjector;
	private Provider<com.app.shanghai.metro.ui.arrivalreminding.instation.StationReminderPresenter> inStationNavigationProvider;
	private MembersInjector<InStationNavigationActivity> inStationNavigationInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketInvalidPresenter> dayTicketListProvider;
	private MembersInjector<DayTicketInvalidFragment> dayTicketInvalidInjector;
	private MembersInjector<DayTicketEffectiveFragment> dayTicketEffectiveInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailPresenter> dayTicketDetailProvider;
	private MembersInjector<DayTicketDetailActivity> dayTicketDetailInjector;
	private Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailPresenter> oneDayTicketsDetailProvider;
	private MembersInjector<OneDayTicketsDetailActivity> oneDayTicketsDetailInjector;
	private Provider<com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsPresenter> myLotteriesDetailsProvider;
	private MembersInjector<MyLotteriesDetailsActivity> myLotteriesDetailsInjector;
	private MembersInjector<CityTotalActivity> cityTotalInjector;
	private MembersInjector<MyLotteriesDetailsHelpActivity> myLotteriesDetailsHelpInjector;
	private MembersInjector<ConfimCerIdActivity> confimCerIdInjector;

	/**
	 * Collects the two required inputs. Both setters reject null right away, and build() rejects a
	 * missing input, so the component is never built half-wired.
	 */
	public static final class Builder {
		private com.app.shanghai.metro.inject.module.ActivityModule activityModule;
		private AppComponent applicationComponent;

		private Builder() {}

		/**
		 * Fails with IllegalStateException, naming the missing type, when either input was never
		 * set. No default is ever created for them.
		 */
		public ActivityVisitor build() {
			if (activityModule == null) {
				throw new IllegalStateException(com.app.shanghai.metro.inject.module.ActivityModule.class.getCanonicalName() + " must be set");
			}
			if (applicationComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new AppComponentImpl(this);
		}

		public Builder activityModule(com.app.shanghai.metro.inject.module.ActivityModule activityModule) {
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		public Builder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
			return this;
		}
	}

	/**
	 * The four initialize steps must run in this order. Later steps read providers assigned by
	 * earlier ones: initialize3 reuses ticketProvider, toiletInfoProvider and
	 * myWalletDetailProvider. initialize4 reads electronicInvoiceDetailProvider from initialize3
	 * and trainDetailsProvider. Running them out of order would hand null providers to the
	 * injectors.
	 */
	private AppComponentImpl(Builder builder) {
		assert builder != null;
		initialize(builder);
		initialize2(builder);
		initialize3(builder);
		initialize4(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Sets up the application-level delegates first, since every presenter factory below takes
	 * dataServiceProvider, and some also take dataCacheProvider or appBaseInfoUtilProvider.
	 */
	private void initialize(final Builder builder) {
		// provideActivityProvider is assigned here but not passed to any factory in this class.
		this.provideActivityProvider = DoubleCheck.provider(com.app.shanghai.metro.inject.module.ActivityModule_ProvideActivityFactory.create(builder.activityModule));
		// the following providers delegate to the application component
		this.dataServiceProvider = new Factory() {
			private final AppComponent applicationComponent = builder.applicationComponent;

			@Override
			public Object get() {
				return provide();
			}

			public com.app.shanghai.metro.api.MetroRepository provide() {
				// A null from the application component fails here with NullPointerException, at
				// the moment a presenter is first built, rather than later inside the presenter.
				return Preconditions.checkNotNull(applicationComponent.getService(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// DoubleCheck makes MainPresenterImpl a single instance for the life of this component. Every
		// MainActivity injected through it gets the same presenter.
		this.mainPresenterProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.main.MainPresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		this.appBaseInfoUtilProvider = new Factory() {
			private final AppComponent applicationComponent = builder.applicationComponent;

			@Override
			public Object get() {
				return provide();
			}

			public AppBaseInfoUtil provide() {
				return Preconditions.checkNotNull(applicationComponent.getAppBaseInfoUtil(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.mainActivityMembersInjector = com.app.shanghai.metro.ui.main.MainActivity_MembersInjector.create(mainPresenterProvider, appBaseInfoUtilProvider);
		this.dataCacheProvider = new Factory() {
			private final AppComponent applicationComponent = builder.applicationComponent;

			@Override
			public Object get() {
				return provide();
			}

			public com.app.shanghai.metro.api.AppDataHelper provide() {
				return Preconditions.checkNotNull(applicationComponent.getClient(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// There is no DoubleCheck here, so each H5ActivitiesActivity injection builds a fresh
		// presenter. The same holds for every provider below that is not wrapped in
		// DoubleCheck.provider.
		this.h5ActivitiesProvider = com.app.shanghai.metro.ui.activities.H5ActivitiesPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		this.h5ActivitiesInjector = com.app.shanghai.metro.ui.activities.H5ActivitiesActivity_MembersInjector.create(h5ActivitiesProvider);
		// HomePresenter is cached for the life of this component, but HomePresenterImpl below is
		// not. A HomeFragment therefore keeps getting one shared presenter, while each
		// HomeFragmentNew gets its own.
		this.homeProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.home.HomePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider, appBaseInfoUtilProvider));
		this.homeInjector = com.app.shanghai.metro.ui.home.HomeFragment_MembersInjector.create(homeProvider);
		this.homeNewProvider = com.app.shanghai.metro.ui.home.HomePresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider, appBaseInfoUtilProvider, dataCacheProvider);
		this.homeNewInjector = com.app.shanghai.metro.ui.home.HomeFragmentNew_MembersInjector.create(homeNewProvider);
		this.mineProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.mine.MinePresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		this.mineNewInjector = com.app.shanghai.metro.ui.mine.MineFragmentNew_MembersInjector.create(mineProvider);
		this.ticketProvider = com.app.shanghai.metro.ui.ticket.TicketQrCodePresenterFactory.newInstance(MembersInjectors.noOp(), dataServiceProvider);
		this.ticketInjector = com.app.shanghai.metro.ui.ticket.TicketFragment_MembersInjector.create(ticketProvider);
		this.ticketNewProvider = com.app.shanghai.metro.ui.ticket.TicketFragmentNewPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider, appBaseInfoUtilProvider, dataCacheProvider);
		this.ticketNewInjector = com.app.shanghai.metro.ui.ticket.TicketFragmentNew_MembersInjector.create(ticketNewProvider);
		// ridingRecordProvider is unscoped and is shared by the SjRidingRecord, RidingRecord,
		// NingBoRecord and XiaMenRecord fragment injectors. Each injection still receives a
		// separate presenter.
		this.ridingRecordProvider = com.app.shanghai.metro.ui.ridingrecord.RidingRecordPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		this.sjRidingRecordInjector = com.app.shanghai.metro.ui.ridingrecord.SjRidingRecordFragmentInjector.create(ridingRecordProvider);
		//宁波
		ningBoTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingboQrCodePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		ningBoTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketFragment_MembersInjector.create(ningBoTicketProvider);
		//徐州
		xuZhouTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuzhouQrCodePresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		xuZhouTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketFragment_MembersInjector.create(xuZhouTicketProvider);
		//兰州
		lanZhouTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		lanZhouTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketFragment_MembersInjector.create(lanZhouTicketProvider);
		//苏州
		suZhouTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		suZhouTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketFragment_MembersInjector.create(suZhouTicketProvider);
		//无锡
		wuXiTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuxiQrCodePresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		wuXiTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketFragment_MembersInjector.create(wuXiTicketProvider);
		//常州
		changZhouTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangzhouQrPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		changZhouTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketFragment_MembersInjector.create(changZhouTicketProvider);
		//青岛
		qingDaoTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		qingDaoTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketFragment_MembersInjector.create(qingDaoTicketProvider);
		//温州
		wenZhouTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		wenZhouTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketFragment_MembersInjector.create(wenZhouTicketProvider);
		//合肥
		heFeiTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.hefei.TicketPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		heFeiTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.hefei.TicketFragment_MembersInjector.create(heFeiTicketProvider);
		//杭州
		hangZhouTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouTicketPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		hangZhouTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouTicketFragmentMembersInjector.create(hangZhouTicketProvider);
		hangZhouTicketNewProvider = com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouQrCodePresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		hangZhouTicketNewInjector = com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou.HangZhouTicketFragmentNewMembersInjector.create(hangZhouTicketNewProvider);
		//南京
		nanJingTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		nanJingTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment_MembersInjector.create(nanJingTicketProvider);
		ridingRecordInjector = com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragmentInjector.create(ridingRecordProvider);
		//第三方乘车码开通
		//苏州
		suZhouOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenPresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		suZhouOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenFragment_MembersInjector.create(suZhouOpenProvider);
		//无锡
		wuXiOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		wuXiOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenFragment_MembersInjector.create(wuXiOpenProvider);
		//常州
		changZhouOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenPresenter_Factory.create(MembersInjectors.noOp(),
				dataServiceProvider));
		changZhouOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenFragment_MembersInjector.create(changZhouOpenProvider);
		//兰州
		lanZhouOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenPresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		lanZhouOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenFragment_MembersInjector.create(lanZhouOpenProvider);
		//合肥
		heFeiOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		heFeiOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenFragment_MembersInjector.create(heFeiOpenProvider);
		//温州
		wenZhouOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenPresenter_Factory.create(MembersInjectors.noOp(),
				dataServiceProvider));
		wenZhouOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenFragment_MembersInjector.create(wenZhouOpenProvider);
		//青岛
		qingDaoOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenPresenter_Factory.create(MembersInjectors.noOp(),
				dataServiceProvider));
		qingDaoOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenFragment_MembersInjector.create(qingDaoOpenProvider);
		//厦门
		xiaMenOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		xiaMenOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenFragmentMembersInjector.create(xiaMenOpenProvider);
		//宁波
		ningBoOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		ningBoOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenFragment_MembersInjector.create(ningBoOpenProvider);
		//徐州
		xuZhouOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenPresenter_Factory.newInstance(MembersInjectors.noOp(), dataServiceProvider));
		xuZhouOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenFragment_MembersInjector.newMembersInjector(xuZhouOpenProvider);
		//杭州
		hangZhouOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenPresenter_Factory.create(MembersInjectors.noOp(),
				dataServiceProvider));
		hangZhouOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenFragment_MembersInjector.create(hangZhouOpenProvider);
		//第三方乘车码管理
		//苏州
		suZhouPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		suZhouPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenFragment_MembersInjector.create(suZhouPayListOpenProvider);
		//温州
		wenZhouPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		wenZhouPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment_MembersInjector.create(wenZhouPayListOpenProvider);
		//合肥
		heFeiPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		heFeiPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenFragment_MembersInjector.create(heFeiPayListOpenProvider);
		//厦门
		xiaMenPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.xiamen.PayOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		xiaMenPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.xiamen.PayOpenFragmentMembersInjector.create(xiaMenPayListOpenProvider);
		//杭州
		hangZhouPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		hangZhouPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenFragment_MembersInjector.create(hangZhouPayListOpenProvider);
		//宁波
		ningBoPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		ningBoPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenFragmentMembersInjector.create(ningBoPayListOpenProvider);
		//南京
		nanJingPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		nanJingPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenFragment_MembersInjector.create(nanJingPayListOpenProvider);
		//青岛
		qingDaoPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		qingDaoPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenFragment_MembersInjector.create(qingDaoPayListOpenProvider);
		//无锡
		wuXiPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		wuXiPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenFragment_MembersInjector.create(wuXiPayListOpenProvider);
		//常州
		changZhouPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		changZhouPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenFragment_MembersInjector.create(changZhouPayListOpenProvider);
		//徐州
		xuZhouPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		xuZhouPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenFragment_MembersInjector.create(xuZhouPayListOpenProvider);
		//兰州
		lanZhouPayListOpenProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		lanZhouPayListOpenInjector = com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenFragment_MembersInjector.create(lanZhouPayListOpenProvider);

		this.tripFragmentProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.goout.NearbyTripPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		this.tripFragmentInjector = com.app.shanghai.metro.ui.goout.TripFragmentInjector.create(tripFragmentProvider);

		// TripFragmentNew and TripFragmentNewSDK share this single scoped TripPresenter, so
		// both fragments see the same presenter instance.
		this.tripFragmentNewProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.goout.TripPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		this.tripFragmentNewInjector = com.app.shanghai.metro.ui.goout.TripFragmentNewInjector.create(tripFragmentNewProvider);
		this.tripFragmentNewSDKInjector = com.app.shanghai.metro.ui.goout.TripFragmentNewSdkInjector.create(tripFragmentNewProvider);

		this.shoppingProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.shopping.ShoppingPresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider, dataCacheProvider));
		this.shoppingFragmentInjector = com.app.shanghai.metro.ui.shopping.ShoppingFragment_MembersInjector.create(shoppingProvider);

		this.ningBoRecordInjector = com.app.shanghai.metro.ui.ridingrecord.NingBoRecordFragmentInjector.create(ridingRecordProvider);
		this.xiaMenRecordInjector = com.app.shanghai.metro.ui.ridingrecord.XiaMenRecordFragmentInjector.create(ridingRecordProvider);
	}

	/**
	 * Part two of the wiring. Most presenters here are scoped. The ones without DoubleCheck are
	 * RunningDetails, SuggestList, LineDetails, the wallet group, PayType, PaySet and DebitMode,
	 * and each of those injections makes a new instance.
	 */
	private void initialize2(final Builder builder) {
		toiletInfoProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.toilet.ToiletInfoPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		toiletInfoInjector = com.app.shanghai.metro.ui.toilet.ToiletInfoActivityMembersInjector.create(toiletInfoProvider);
		stationDetailsProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.stationdetails.StationDetailsPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		stationDetailsInjector = com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity_MembersInjector.create(stationDetailsProvider);
		busTimeProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.bustime.BusTimePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		busTimeInjector = com.app.shanghai.metro.ui.bustime.BusTimeActivity_MembersInjector.create(busTimeProvider);
		searchStationProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.search.StationSearchPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		searchStationInjector = com.app.shanghai.metro.ui.search.SearchStationActivityMembersInjector.create(searchStationProvider);
		choiceStationProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.choicestation.ChoiceStationPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		choiceStationInjector = com.app.shanghai.metro.ui.choicestation.ChoiceStationActivityMembersInjector.create(choiceStationProvider);
		runInfoProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.running.RunInfoPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		runInfoInjector = com.app.shanghai.metro.ui.running.RunInfoActivity_MembersInjector.create(runInfoProvider);
		recommendRouteProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.recommendroute.RecommendRoutePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		recommendRouteInjector = com.app.shanghai.metro.ui.recommendroute.RecommendRouteActMembersInjector.create(recommendRouteProvider);
		recommendRouteDetailProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.recommendroute.RouteActionHandler_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		recommendRouteDetailInjector = com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailActMembersInjector.create(recommendRouteDetailProvider);
		enterPassageInfoProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.enterpassage.EnterPassagePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		enterPassageInfoInjector = com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoAct_MembersInjector.create(enterPassageInfoProvider);
		runningDetailsProvider = com.app.shanghai.metro.ui.rundetails.RunningDetailsPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		runningDetailsInjector = com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity_MembersInjector.create(runningDetailsProvider);
		infoListProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.infolist.InfoListPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		infoListInjector = com.app.shanghai.metro.ui.infolist.InfoListAct_MembersInjector.create(infoListProvider);
		stationFacilityProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.stationfacility.StationFacilityPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		stationFacilityInjector = com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity_MembersInjector.create(stationFacilityProvider);
		modifyPwdProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.mine.modify.ModifyPwdPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		modifyPwdInjector = com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity_MembersInjector.create(modifyPwdProvider);
		userInfoProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.mine.userinfo.UserInfoPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		userInfoInjector = com.app.shanghai.metro.ui.mine.userinfo.UserInfoPresenterInjector.create(userInfoProvider);
		collectionProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.mine.collect.CollectListPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		collectionInjector = com.app.shanghai.metro.ui.mine.collect.CollectionActivityMembersInjector.create(collectionProvider);
		settingProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.mine.setting.SettingPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		settingInjector = com.app.shanghai.metro.ui.mine.setting.SettingActivity_MembersInjector.create(settingProvider);
		pushSettingProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.mine.push.PushSettingPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		pushSettingInjector = com.app.shanghai.metro.ui.mine.push.PushSettingActivity_MembersInjector.create(pushSettingProvider);
		userLoginProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.user.login.UserLoginPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		userLoginInjector = com.app.shanghai.metro.ui.user.login.UserLoginActivityMembersInjector.create(userLoginProvider);
		userRegisterProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.user.register.UserRegisterPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		userRegisterInjector = com.app.shanghai.metro.ui.user.register.UserRegisterActivity_MembersInjector.create(userRegisterProvider);
		suggestionTypeProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.suggestions.SuggestionTypePresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		suggestionTypeInjector = com.app.shanghai.metro.ui.suggestions.SuggestionTypeActMembersInjector.create(suggestionTypeProvider);
		suggestionEditorProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.suggestions.SuggestionEditorPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		suggestionEditorInjector = com.app.shanghai.metro.ui.suggestions.SuggestionEditorActMembersInjector.create(suggestionEditorProvider);
		suggestListProvider = com.app.shanghai.metro.ui.suggestions.SuggestListPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		suggestListInjector = com.app.shanghai.metro.ui.suggestions.SuggestListActMembersInjector.create(suggestListProvider);
		suggestionDetailProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.suggestions.SuggestionDetailPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		suggestionDetailInjector = com.app.shanghai.metro.ui.suggestions.SuggestionDetailActMembersInjector.create(suggestionDetailProvider);
		bindPhoneProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.user.bind.BindPhonePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		bindPhoneInjector = com.app.shanghai.metro.ui.user.bind.BindPhoneActivity_MembersInjector.create(bindPhoneProvider);
		tripRemindProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.goout.notify.TripRemindPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		tripRemindInjector = com.app.shanghai.metro.ui.goout.notify.TripRemindActivityInjector.create(tripRemindProvider);
		historyTripProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.goout.history.HistoryTripPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		historyTripInjector = com.app.shanghai.metro.ui.goout.history.HistoryTripActivityInjector.create(historyTripProvider);
		forgotPwdProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.user.password.ForgotPwdPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		forgotPwdInjector = com.app.shanghai.metro.ui.user.password.ForgotPwdActivity_MembersInjector.create(forgotPwdProvider);
		lineDetailsProvider = com.app.shanghai.metro.ui.linedetails.LineDetailsPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		lineDetailsInjector = com.app.shanghai.metro.ui.linedetails.LineDetailsActivity_MembersInjector.create(lineDetailsProvider);
		aliPayLoginProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.user.alipay.AliPayLoginPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		aliPayLoginInjector = com.app.shanghai.metro.ui.user.alipay.AliPayLoginActivity_MembersInjector.create(aliPayLoginProvider);
		collectionLineDetailProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.mine.collect.CollectPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		collectionLineDetailInjector = com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailMembersInjector.create(collectionLineDetailProvider);
		tripRemindDetailProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		tripRemindDetailInjector = com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivityMembersInjector.create(tripRemindDetailProvider);
		verificationLoginProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.user.verification.VerificationLoginPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		verificationLoginInjector = com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity_MembersInjector.create(verificationLoginProvider);
		openRidingProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.open.OpenRidingPresenterImplFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		openRidingInjector = com.app.shanghai.metro.ui.ticket.open.OpenRidingActivityInjector.create(openRidingProvider);
		thridOpenRidingProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider));
		thridOpenRidingInjector = com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingActivityInjector.create(thridOpenRidingProvider);
		balanceRechargeProvider = com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		balanceRechargeInjector = com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargeAct_MembersInjector.create(balanceRechargeProvider);
		cashPledgeDetailProvider = com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		cashPledgeDetailInjector = com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailAct_MembersInjector.create(cashPledgeDetailProvider);
		myWalletDetailProvider = com.app.shanghai.metro.ui.mine.wallet.detail.AssetsFlowPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		myWalletDetailInjector = com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailActInjector.create(myWalletDetailProvider);
		myWalletProvider = com.app.shanghai.metro.ui.mine.wallet.WalletPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		myWalletInjector = com.app.shanghai.metro.ui.mine.wallet.MyWalletAct_MembersInjector.create(myWalletProvider);
		myWalletOtherCityProvider = com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		myWalletOtherCityInjector = com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct_MembersInjector.create(myWalletOtherCityProvider);
		chargeBackProvider = com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		chargeBackInjector = com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct_MembersInjector.create(chargeBackProvider);
		// PayTypePresenterImpl is unscoped and feeds three injectors: PayTypeFragment,
		// ThirdPayTypeFragment and YLTestAct. Each injection gets its own instance.
		payTypeProvider = com.app.shanghai.metro.ui.ticket.open.PayTypePresenterImplFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		payTypeInjector = com.app.shanghai.metro.ui.ticket.open.PayTypeFragmentInjector.create(payTypeProvider);
		thirdPayTypeInjector = com.app.shanghai.metro.ui.ticket.open.ThirdPayTypeFragmentInjector.create(payTypeProvider);
		cashPledgePayProvider = com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		cashPledgePayInjector = com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct_MembersInjector.create(cashPledgePayProvider);
		ylTestInjector = com.app.shanghai.metro.ui.YLTestAct_MembersInjector.create(payTypeProvider);
		reFundProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.refund.RefundPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		reFundInjector = com.app.shanghai.metro.ui.refund.ReFundActivity_MembersInjector.create(reFundProvider);
		reFundDetailProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.refund.detail.ReFundDetailPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		reFundDetailInjector = com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity_MembersInjector.create(reFundDetailProvider);
		paySetProvider = com.app.shanghai.metro.ui.payset.PaySetPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		paySetInjector = com.app.shanghai.metro.ui.payset.PaySetActivity_MembersInjector.create(paySetProvider);
		paySetOtherCityProvider = com.app.shanghai.metro.ui.payset.other.PaySetOtherCityPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		paySetOtherCityInjector = com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivityMembersInjector.create(paySetOtherCityProvider);
		balanceProvider = com.app.shanghai.metro.ui.mine.wallet.balance.BalancePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		balanceInjector = com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity_MembersInjector.create(balanceProvider);
		debitModeProvider = com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		debitModeInjector = com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity_MembersInjector.create(debitModeProvider);
		bomProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.bom.BomPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		bomInjector = com.app.shanghai.metro.ui.bom.BomActivity_MembersInjector.create(bomProvider);
	}

	/**
	 * Part three. It depends on providers assigned in the earlier steps, so it must run after
	 * initialize and initialize2.
	 */
	private void initialize3(final Builder builder) {
		shareBikeTotalProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.sharebike.ShareBikeTotalPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		shareBikeTotalInjector = com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity_MembersInjector.create(shareBikeTotalProvider);
		inProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.bom.inStation.InPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		inInjector = com.app.shanghai.metro.ui.bom.inStation.InActivity_MembersInjector.create(inProvider);
		outProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.bom.outStation.OutPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		outInjector = com.app.shanghai.metro.ui.bom.outStation.OutActivity_MembersInjector.create(outProvider);
		messageListProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		messageListInjector = com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivityMembersInjector.create(messageListProvider);
		messageTotalProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.messagetotal.MessageTotalPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		messageTotalInjector = com.app.shanghai.metro.ui.messagetotal.MessageTotalActivityMembersInjector.create(messageTotalProvider);
		billDetailProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailPresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		billDetailInjector = com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct_MembersInjector.create(billDetailProvider);
		inSuccessProvider = com.app.shanghai.metro.ui.ticket.insuccess.InsuccessPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider, dataCacheProvider);
		// InSuccessActivity and OutSuccessActivity both take the same unscoped InsuccessPresenter
		// factory plus AppBaseInfoUtil. Each activity still receives its own presenter.
		inSuccessInjector = com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity_MembersInjector.create(appBaseInfoUtilProvider, inSuccessProvider);
		outSuccessInjector = com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivityMembersInjector.create(appBaseInfoUtilProvider, inSuccessProvider);
		// Both bluetooth activities are injected with the unscoped TicketPresenter set up in
		// initialize. If this line moved before initialize, ticketProvider would be null.
		peripheralInjector = com.app.shanghai.metro.ui.bluetooth.PeripheralActivity_MembersInjector.create(ticketProvider);
		peripheral128Injector = com.app.shanghai.metro.ui.bluetooth.PeripheralActivity128_MembersInjector.create(ticketProvider);
		// StationLevelDiagramAct reuses the scoped ToiletInfoPresenter from initialize2, so it
		// shares that instance with ToiletInfoActivity.
		stationLevelDiagramInjector = com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct_MembersInjector.create(toiletInfoProvider);
		apologyLetterListProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.apologyletter.ApologyLetterPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		apologyLetterListInjector = com.app.shanghai.metro.ui.apologyletter.ApologyLetterListPresenterInjector.create(apologyLetterListProvider);
		selectDownStationProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		selectDownStationInjector = com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity_MembersInjector.create(selectDownStationProvider);
		arrivalRemindingProvider = com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		arrivalRemindingInjector = com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity_MembersInjector.create(arrivalRemindingProvider);
		lineListProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.line.LineListPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		lineListInjector = com.app.shanghai.metro.ui.line.LineListActivity_MembersInjector.create(lineListProvider);
		trainDetailsProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailPresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		trainDetailsInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDdetailsActivity_MembersInjector.create(trainDetailsProvider);
		// This activity takes the MetroRepository provider directly instead of a presenter.
		// CityTotalActivity and ConfimCerIdActivity are wired the same way in initialize4.
		intelligentBuildingInjector = com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivityMembersInjector.create(dataServiceProvider);
		myRightsInterestsProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		myRightsInterestsInjector = com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity_MembersInjector.create(myRightsInterestsProvider);
		myRightsInterestsNoConpusInjector = com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity_MembersInjector.create(myRightsInterestsProvider);
		lineListRunProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.runtimelist.LineListRunPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		lineListRunInjector = com.app.shanghai.metro.ui.runtimelist.LineListRunActivity_MembersInjector.create(lineListRunProvider);
		emailSubscriptionProvider = com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		emailSubscriptionInjector = com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivityMembersInjector.create(emailSubscriptionProvider);
		chooseCountryProvider = com.app.shanghai.metro.ui.user.country.ChooseCountryPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		chooseCountryInjector = com.app.shanghai.metro.ui.user.country.ChooseCountryActivity_MembersInjector.create(chooseCountryProvider);
		lostFindMainProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.main.LostFindPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		lostFindMainInjector = com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity_MembersInjector.create(lostFindMainProvider);
		inputPhoneQueryProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhonePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		inputPhoneQueryInjector = com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryActivityMembersInjector.create(inputPhoneQueryProvider);
		lossQueryProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryPresenter_Factory.create(MembersInjectors.noOp(),
				dataServiceProvider));
		lossQueryInjector = com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivity_MembersInjector.create(lossQueryProvider);
		lossQueryListProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListPresenter_Factory.create(MembersInjectors.noOp(),
				dataServiceProvider));
		lossQueryListInjector = com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity_MembersInjector.create(lossQueryListProvider);
		lossDetailProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailPresenter_Factory.create(MembersInjectors.noOp(),
				dataServiceProvider));
		lossDetailInjector = com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivityMembersInjector.create(lossDetailProvider);
		lossProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.loss.LossPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		lossInjector = com.app.shanghai.metro.ui.lostfound.loss.LossActivityMembersInjector.create(lossProvider);
		hangzhouProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		hangzhouInjector = com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouActivityMembersInjector.create(hangzhouProvider);
		// The Shanghai bill fragment and the FuKa bill fragment further down both use the unscoped
		// AssetsFlowPresenter from initialize2.
		shanghaiBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFragmentMembersInjector.create(myWalletDetailProvider);
		//宁波
		ningBoBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		ningBoBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillFragmentInjector.create(ningBoBillProvider);
		//徐州
		xuZhouBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		xuZhouBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillFragment_MembersInjector.create(xuZhouBillProvider);
		//兰州
		lanZhouBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		lanZhouBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillFragment_MembersInjector.create(lanZhouBillProvider);
		//杭州
		hangZhouBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		hangZhouBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillFragment_MembersInjector.create(hangZhouBillProvider);
		//温州
		wenZhouBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		wenZhouBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillFragment_MembersInjector.create(wenZhouBillProvider);
		//厦门
		xiaMenBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		xiaMenBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillFragment_MembersInjector.create(xiaMenBillProvider);
		//合肥
		heFeiBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		heFeiBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillFragment_MembersInjector.create(heFeiBillProvider);
		//苏州
		suZhouBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		suZhouBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillFragment_MembersInjector.create(suZhouBillProvider);
		//无锡
		wuXiBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		wuXiBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillFragment_MembersInjector.create(wuXiBillProvider);
		//常州
		changZhouBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		changZhouBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillFragment_MembersInjector.create(changZhouBillProvider);
		//南京
		nanJingBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		nanJingBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillFragmentInjector.create(nanJingBillProvider);
		//青岛
		qingDaoBillProvider = com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		qingDaoBillInjector = com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillFragment_MembersInjector.create(qingDaoBillProvider);
		hangzhouRecordProvider = com.app.shanghai.metro.ui.mine.wallet.detail.BillListPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		hangzhouRecordInjector = com.app.shanghai.metro.ui.mine.wallet.detail.HangzhouRecordFragmentInjector.create(hangzhouRecordProvider);
		//厦门
		xiaMenTicketProvider = com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		xiaMenTicketInjector = com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment_MembersInjector.create(xiaMenTicketProvider);
		searchVoiceProvider = com.app.shanghai.metro.ui.search.RouteSearchPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		searchVoiceInjector = com.app.shanghai.metro.ui.search.SearchVoiceActivityMembersInjector.create(searchVoiceProvider);
		thirdCityCommonOpenProvider = com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketModule_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		thirdCityCommonOpenInjector = com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity_MembersInjector.create(thirdCityCommonOpenProvider);
		homeTicketProvider = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		homeTicketInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivityInjector.create(homeTicketProvider);
		homeTicketSwitchInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchActivity_MembersInjector.create(homeTicketProvider);
		homeTicketSureProvider = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSurePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		homeTicketSureInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSureActivity_MembersInjector.create(homeTicketSureProvider);
		shanghaiBillFuKaInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFuKaFragmentMembersInjector.create(myWalletDetailProvider);
		cardPackageProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackagePresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		cardPackageInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageActivityMembersInjector.create(cardPackageProvider);
		strokeElectronicInvoiceProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoicePresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		strokeElectronicInvoiceInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity_MembersInjector.create(strokeElectronicInvoiceProvider);
		applyElectronicInvoiceProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.InvoiceApplyPresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		applyElectronicInvoiceInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivity_MembersInjector.create(applyElectronicInvoiceProvider);
		electronicInvoiceHistoryProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		electronicInvoiceHistoryInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivityMembersInjector.create(electronicInvoiceHistoryProvider);
		// Only the provider is assigned here. Its injector is created at the top of initialize4,
		// so the two steps must stay in this order.
		electronicInvoiceDetailProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailPresenterImpl_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
	}

	/**
	 * Part four. It reads electronicInvoiceDetailProvider from initialize3 and
	 * trainDetailsProvider, the scoped presenter shared by all three train-detail activities.
	 */
	private void initialize4(final Builder builder) {
		electronicInvoiceDetailInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity_MembersInjector.create(electronicInvoiceDetailProvider);
		electronicInvoiceTravelProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		electronicInvoiceTravelInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity_MembersInjector.create(electronicInvoiceTravelProvider);
		myAchievementProvider = com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		myAchievenemtActivityInjector = com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtActivity_MembersInjector.create(myAchievementProvider);
		trainDetailNewInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity_MembersInjector.create(trainDetailsProvider);
		trainDetailAllStationInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailAllStationActivity_MembersInjector.create(trainDetailsProvider);
		inStationNavigationProvider = com.app.shanghai.metro.ui.arrivalreminding.instation.StationReminderPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
		inStationNavigationInjector = com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity_MembersInjector.create(inStationNavigationProvider);
		// DayTicketListPresenter is unscoped and shared by the invalid and effective list
		// fragments. Each fragment gets a separate presenter.
		dayTicketListProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketInvalidPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		dayTicketInvalidInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketInvalidFragment_MembersInjector.create(dayTicketListProvider);
		dayTicketEffectiveInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketEffectiveFragment_MembersInjector.create(dayTicketListProvider);
		dayTicketDetailProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		dayTicketDetailInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity_MembersInjector.create(dayTicketDetailProvider);
		oneDayTicketsDetailProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
		oneDayTicketsDetailInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity_MembersInjector.create(oneDayTicketsDetailProvider);
		// MyLotteriesDetailsActivity and its help activity share this scoped presenter.
		myLotteriesDetailsProvider = DoubleCheck.provider(com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
		myLotteriesDetailsInjector = com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity_MembersInjector.create(myLotteriesDetailsProvider);
		cityTotalInjector = com.app.shanghai.metro.ui.ticket.thirdcity.citytotal.CityTotalActivity_MembersInjector.create(dataServiceProvider);
		myLotteriesDetailsHelpInjector = com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsHelpActivity_MembersInjector.create(myLotteriesDetailsProvider);
		confimCerIdInjector = com.app.shanghai.metro.ui.user.verificationsecond.ConfimCerIdActivity_MembersInjector.create(dataServiceProvider);
	}

	/**
	 * Each visit method passes the target to the injector prepared during construction. Calling
	 * it again on the same target injects it again, and a scoped provider will give back the same
	 * presenter.
	 */
	@Override
	public void visitMain(MainActivity activity) {
		mainActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void visitH5Activities(H5ActivitiesActivity activity) {
		h5ActivitiesInjector.injectMembers(activity);
	}

	@Override
	public void visitHome(HomeFragment fragment) {
		homeInjector.injectMembers(fragment);
	}

	@Override
	public void visitHomeNew(HomeFragmentNew hfn) {
		homeNewInjector.injectMembers(hfn);
	}

	@Override
	public void visitMineNew(MineFragmentNew mfn) {
		mineNewInjector.injectMembers(mfn);
	}

	@Override
	public void visitTicket(TicketFragment fragment) {
		ticketInjector.injectMembers(fragment);
	}

	@Override
	public void visitTicketNew(TicketFragmentNew tfn) {
		ticketNewInjector.injectMembers(tfn);
	}

	@Override
	public void visitSjRidingRecord(SjRidingRecordFragment fragment) {
		sjRidingRecordInjector.injectMembers(fragment);
	}

	//宁波
	@Override
	public void visitNingBoTicket(NingBoTicketFragment fragment) {
		ningBoTicketInjector.injectMembers(fragment);
	}
	@Override
	public void visitXuZhouTicket(XuZhouTicketFragment fragment) {
		xuZhouTicketInjector.injectMembers(fragment);
	}
	@Override
	public void visitLanZhouTicket(LanZhouTicketFragment fragment) {
		lanZhouTicketInjector.injectMembers(fragment);
	}
	@Override
	public void visitSuZhouTicket(SuZhouTicketFragment fragment) {
		suZhouTicketInjector.injectMembers(fragment);
	}
	//无锡
	@Override
	public void visitWuXiTicket(WuXiTicketFragment fragment) {
		wuXiTicketInjector.injectMembers(fragment);
	}
	//常州
	@Override
	public void visitChangZhouTicket(ChangZhouTicketFragment fragment) {
		changZhouTicketInjector.injectMembers(fragment);
	}
	//青岛
	@Override
	public void visitQingDaoTicket(QingDaoTicketFragment fragment) {
		qingDaoTicketInjector.injectMembers(fragment);
	}
	@Override
	public void visitWenZhouTicket(WenZhouTicketFragment fragment) {
		wenZhouTicketInjector.injectMembers(fragment);
	}
	@Override
	public void visitHeFeiTicket(HeFeiTicketFragment fragment) {
		heFeiTicketInjector.injectMembers(fragment);
	}
	@Override
	public void visitHangZhouTicket(HangZhouTicketFragment fragment) {
		hangZhouTicketInjector.injectMembers(fragment);
	}
	@Override
	public void visitHangZhouTicketNew(HangZhouTicketFragmentNew hztfn) {
		hangZhouTicketNewInjector.injectMembers(hztfn);
	}
	@Override
	public void visitNanJingTicket(NanJingTicketFragment fragment) {
		nanJingTicketInjector.injectMembers(fragment);
	}

	@Override
	public void visitRidingRecordFragment(RidingRecordFragment fragment) {
		ridingRecordInjector.injectMembers(fragment);
	}

	//第三方乘车码开通
	//苏州
	@Override
	public void visitSuZhouOpen(SuZhouOpenFragment fragment) {
		suZhouOpenInjector.injectMembers(fragment);
	}
	//无锡
	@Override
	public void visitWuXiOpen(WuXiOpenFragment fragment) {
		wuXiOpenInjector.injectMembers(fragment);
	}
	//常州
	@Override
	public void visitChangZhouOpen(ChangZhouOpenFragment fragment) {
		changZhouOpenInjector.injectMembers(fragment);
	}
	//兰州
	@Override
	public void visitLanZhouOpen(LanZhouOpenFragment fragment) {
		lanZhouOpenInjector.injectMembers(fragment);
	}
	//合肥
	@Override
	public void visitHeFeiOpen(HeFeiOpenFragment fragment) {
		heFeiOpenInjector.injectMembers(fragment);
	}
	//温州
	@Override
	public void visitWenZhouOpen(WenZhouOpenFragment fragment) {
		wenZhouOpenInjector.injectMembers(fragment);
	}
	//青岛
	@Override
	public void visitQingDaoOpen(QingDaoOpenFragment fragment) {
		qingDaoOpenInjector.injectMembers(fragment);
	}
	//厦门
	@Override
	public void visitXiaMenOpen(XiaMenOpenFragment fragment) {
		xiaMenOpenInjector.injectMembers(fragment);
	}
	//宁波
	@Override
	public void visitNingBoOpen(NingBoOpenFragment fragment) {
		ningBoOpenInjector.injectMembers(fragment);
	}
	//徐州
	@Override
	public void visitXuZhouOpen(XuZhouOpenFragment fragment) {
		xuZhouOpenInjector.injectMembers(fragment);
	}
	//杭州
	@Override
	public void visitHangZhouOpen(HangZhouOpenFragment fragment) {
		hangZhouOpenInjector.injectMembers(fragment);
	}

	//第三方乘车码管理
	//苏州
	@Override
	public void visitSuZhouPayListOpen(SuZhouPayListOpenFragment fragment) {
		suZhouPayListOpenInjector.injectMembers(fragment);
	}
	//温州
	@Override
	public void visitWenZhouPayListOpen(WenZhouPayListOpenFragment fragment) {
		wenZhouPayListOpenInjector.injectMembers(fragment);
	}
	//合肥
	@Override
	public void visitHeFeiPayListOpen(HeFeiPayListOpenFragment fragment) {
		heFeiPayListOpenInjector.injectMembers(fragment);
	}
	//厦门
	@Override
	public void visitXiaMenPayListOpen(XiaMenPayListOpenFragment fragment) {
		xiaMenPayListOpenInjector.injectMembers(fragment);
	}
	//杭州
	@Override
	public void visitHangZhouPayListOpen(HangZhouPayListOpenFragment fragment) {
		hangZhouPayListOpenInjector.injectMembers(fragment);
	}
	//宁波
	@Override
	public void visitNingBoPayListOpen(NingBoPayListOpenFragment fragment) {
		ningBoPayListOpenInjector.injectMembers(fragment);
	}
	//南京
	@Override
	public void visitNanJingPayListOpen(NanJingPayListOpenFragment fragment) {
		nanJingPayListOpenInjector.injectMembers(fragment);
	}
	//青岛
	@Override
	public void visitQingDaoPayListOpen(QingDaoPayListOpenFragment fragment) {
		qingDaoPayListOpenInjector.injectMembers(fragment);
	}
	//无锡
	@Override
	public void visitWuXiPayListOpen(WuXiPayListOpenFragment fragment) {
		wuXiPayListOpenInjector.injectMembers(fragment);
	}
	//常州
	@Override
	public void visitChangZhouPayListOpen(ChangZhouPayListOpenFragment fragment) {
		changZhouPayListOpenInjector.injectMembers(fragment);
	}
	//徐州
	@Override
	public void visitXuZhouPayListOpen(XuZhouPayListOpenFragment fragment) {
		xuZhouPayListOpenInjector.injectMembers(fragment);
	}
	//兰州
	@Override
	public void visitLanZhouPayListOpen(LanZhouPayListOpenFragment fragment) {
		lanZhouPayListOpenInjector.injectMembers(fragment);
	}

	@Override
	public void visitTrip(TripFragment fragment) {
		tripFragmentInjector.injectMembers(fragment);
	}

	@Override
	public void visitTripNew(TripFragmentNew tfn) {
		tripFragmentNewInjector.injectMembers(tfn);
	}

	@Override
	public void visitTripNewSDK(TripFragmentNewSDK sdk) {
		tripFragmentNewSDKInjector.injectMembers(sdk);
	}

	@Override
	public void visitShopping(ShoppingFragment fragment) {
		shoppingFragmentInjector.injectMembers(fragment);
	}

	@Override
	public void visitNingBoRecord(NingBoRecordFragment fragment) {
		ningBoRecordInjector.injectMembers(fragment);
	}

	@Override
	public void visitXiaMenRecord(XiaMenRecordFragment fragment) {
		xiaMenRecordInjector.injectMembers(fragment);
	}

	@Override
	public void visitToiletInfo(ToiletInfoActivity activity) {
		toiletInfoInjector.injectMembers(activity);
	}

	@Override
	public void visitStationDetails(StationDetailsActivity activity) {
		stationDetailsInjector.injectMembers(activity);
	}

	@Override
	public void visitBusTime(BusTimeActivity activity) {
		busTimeInjector.injectMembers(activity);
	}

	@Override
	public void visitSearchStation(SearchStationActivity activity) {
		searchStationInjector.injectMembers(activity);
	}

	@Override
	public void visitChoiceStation(ChoiceStationActivity activity) {
		choiceStationInjector.injectMembers(activity);
	}

	@Override
	public void visitChoiceStation2(com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity2 activity) {
		activity.presenter = choiceStationProvider.get();
	}

	@Override
	public void visitRunInfo(RunInfoActivity activity) {
		runInfoInjector.injectMembers(activity);
	}

	@Override
	public void visitRecommendRoute(RecommendRouteAct act) {
		recommendRouteInjector.injectMembers(act);
	}

	@Override
	public void visitRecommendRouteDetail(RecommendRouteDetailAct act) {
		recommendRouteDetailInjector.injectMembers(act);
	}

	@Override
	public void visitEnterPassageInfo(EnterPassageInfoAct act) {
		enterPassageInfoInjector.injectMembers(act);
	}

	@Override
	public void visitRunningDetails(RunningDetailsActivity activity) {
		runningDetailsInjector.injectMembers(activity);
	}

	@Override
	public void visitInfoList(InfoListAct act) {
		infoListInjector.injectMembers(act);
	}

	@Override
	public void visitStationFacility(StationFacilityActivity activity) {
		stationFacilityInjector.injectMembers(activity);
	}

	@Override
	public void visitModifyPwd(ModifyPwdActivity activity) {
		modifyPwdInjector.injectMembers(activity);
	}

	@Override
	public void visitUserInfo(UserInfoActivity activity) {
		userInfoInjector.injectMembers(activity);
	}

	@Override
	public void visitCollection(CollectionActivity activity) {
		collectionInjector.injectMembers(activity);
	}

	@Override
	public void visitSetting(SettingActivity activity) {
		settingInjector.injectMembers(activity);
	}

	@Override
	public void visitPushSetting(PushSettingActivity activity) {
		pushSettingInjector.injectMembers(activity);
	}

	@Override
	public void visitUserLogin(UserLoginActivity activity) {
		userLoginInjector.injectMembers(activity);
	}

	@Override
	public void visitUserRegister(UserRegisterActivity activity) {
		userRegisterInjector.injectMembers(activity);
	}

	@Override
	public void visitSuggestionType(SuggestionTypeAct act) {
		suggestionTypeInjector.injectMembers(act);
	}

	@Override
	public void visitSuggestionEditor(SuggestionEditorAct act) {
		suggestionEditorInjector.injectMembers(act);
	}

	@Override
	public void visitSuggestList(SuggestListAct act) {
		suggestListInjector.injectMembers(act);
	}

	@Override
	public void visitSuggestionDetail(SuggestionDetailAct act) {
		suggestionDetailInjector.injectMembers(act);
	}

	@Override
	public void visitBindPhone(BindPhoneActivity activity) {
		bindPhoneInjector.injectMembers(activity);
	}

	@Override
	public void visitTripRemind(TripRemindActivity activity) {
		tripRemindInjector.injectMembers(activity);
	}

	@Override
	public void visitHistoryTrip(HistoryTripActivity activity) {
		historyTripInjector.injectMembers(activity);
	}

	@Override
	public void visitForgotPwd(ForgotPwdActivity activity) {
		forgotPwdInjector.injectMembers(activity);
	}

	@Override
	public void visitLineDetails(LineDetailsActivity activity) {
		lineDetailsInjector.injectMembers(activity);
	}

	@Override
	public void visitAliPayLogin(AliPayLoginActivity activity) {
		aliPayLoginInjector.injectMembers(activity);
	}

	@Override
	public void visitCollectionLineDetail(CollectionLineDetailActivity activity) {
		collectionLineDetailInjector.injectMembers(activity);
	}

	@Override
	public void visitTripRemindDetail(TripRemindDetailActivity activity) {
		tripRemindDetailInjector.injectMembers(activity);
	}

	@Override
	public void visitVerificationLogin(VerificationLoginActivity activity) {
		verificationLoginInjector.injectMembers(activity);
	}

	@Override
	public void visitOpenRiding(OpenRidingActivity activity) {
		openRidingInjector.injectMembers(activity);
	}

	@Override
	public void visitThridOpenRiding(ThridOpenRidingActivity activity) {
		thridOpenRidingInjector.injectMembers(activity);
	}

	@Override
	public void visitBalanceRecharge(BalanceRechargeAct act) {
		balanceRechargeInjector.injectMembers(act);
	}

	@Override
	public void visitCashPledgeDetail(CashPledgeDetailAct act) {
		cashPledgeDetailInjector.injectMembers(act);
	}

	@Override
	public void visitMyWalletDetail(MyWalletDetailAct act) {
		myWalletDetailInjector.injectMembers(act);
	}

	@Override
	public void visitMyWallet(MyWalletAct act) {
		myWalletInjector.injectMembers(act);
	}

	@Override
	public void visitMyWalletOtherCity(MyWalletOtherCityAct act) {
		myWalletOtherCityInjector.injectMembers(act);
	}

	@Override
	public void visitChargeBack(ChargeBackAct act) {
		chargeBackInjector.injectMembers(act);
	}

	@Override
	public void visitPayType(PayTypeFragment fragment) {
		payTypeInjector.injectMembers(fragment);
	}

	@Override
	public void visitThirdPayType(ThirdPayTypeFragment fragment) {
		thirdPayTypeInjector.injectMembers(fragment);
	}

	@Override
	public void visitCashPledgePay(CashPledgePayAct act) {
		cashPledgePayInjector.injectMembers(act);
	}

	/**
	 * This activity has no injector. The no-op leaves its fields untouched, and the same applies
	 * to PaySetOpenListActivity, BomXiaMenActivity and CardPackageListActivity.
	 */
	@Override
	public void visitRidingRecord(RidingRecordActivity activity) {
		MembersInjectors.noOp().injectMembers(activity);
	}

	@Override
	public void visitYLTest(YLTestAct act) {
		ylTestInjector.injectMembers(act);
	}

	@Override
	public void visitReFund(ReFundActivity activity) {
		reFundInjector.injectMembers(activity);
	}

	@Override
	public void visitReFundDetail(ReFundDetailActivity activity) {
		reFundDetailInjector.injectMembers(activity);
	}

	@Override
	public void visitPaySet(PaySetActivity activity) {
		paySetInjector.injectMembers(activity);
	}

	@Override
	public void visitPaySetOtherCity(PaySetOtherCityActivity activity) {
		paySetOtherCityInjector.injectMembers(activity);
	}

	@Override
	public void visitPaySetOpenList(PaySetOpenListActivity activity) {
		MembersInjectors.noOp().injectMembers(activity);
	}

	@Override
	public void visitBalance(BalanceActivity activity) {
		balanceInjector.injectMembers(activity);
	}

	@Override
	public void visitDebitMode(DebitModeActivity activity) {
		debitModeInjector.injectMembers(activity);
	}

	@Override
	public void visitBom(BomActivity activity) {
		bomInjector.injectMembers(activity);
	}

	@Override
	public void visitBomXiaMen(BomXiaMenActivity activity) {
		MembersInjectors.noOp().injectMembers(activity);
	}

	@Override
	public void visitShareBikeTotal(ShareBikeTotalActivity activity) {
		shareBikeTotalInjector.injectMembers(activity);
	}

	@Override
	public void visitBomIn(InActivity activity) {
		inInjector.injectMembers(activity);
	}

	@Override
	public void visitBomOut(OutActivity activity) {
		outInjector.injectMembers(activity);
	}

	@Override
	public void visitMessageList(MessageListActivity activity) {
		messageListInjector.injectMembers(activity);
	}

	@Override
	public void visitMessageTotal(MessageTotalActivity activity) {
		messageTotalInjector.injectMembers(activity);
	}

	@Override
	public void visitBillDetail(BillDetailAct act) {
		billDetailInjector.injectMembers(act);
	}

	@Override
	public void visitInSuccess(InSuccessActivity activity) {
		inSuccessInjector.injectMembers(activity);
	}

	@Override
	public void visitOutSuccess(OutSuccessActivity activity) {
		outSuccessInjector.injectMembers(activity);
	}

	@Override
	public void visitPeripheral(PeripheralActivity activity) {
		peripheralInjector.injectMembers(activity);
	}

	@Override
	public void visitPeripheral128(PeripheralActivity128 activity) {
		peripheral128Injector.injectMembers(activity);
	}

	@Override
	public void visitStationLevelDiagram(StationLevelDiagramAct act) {
		stationLevelDiagramInjector.injectMembers(act);
	}

	@Override
	public void visitApologyLetterList(ApologyLetterListActivity activity) {
		apologyLetterListInjector.injectMembers(activity);
	}

	@Override
	public void visitSelectDownStation(SelectDownStationActivity activity) {
		selectDownStationInjector.injectMembers(activity);
	}

	@Override
	public void visitArrivalReminding(ArrivalRemindingActivity activity) {
		arrivalRemindingInjector.injectMembers(activity);
	}

	@Override
	public void visitLineList(LineListActivity activity) {
		lineListInjector.injectMembers(activity);
	}

	@Override
	public void visitTrainDdetails(TrainDdetailsActivity activity) {
		trainDetailsInjector.injectMembers(activity);
	}

	@Override
	public void visitIntelligentBuilding(IntelligentBuildingActivity activity) {
		intelligentBuildingInjector.injectMembers(activity);
	}

	@Override
	public void visitMyRightsInterests(MyRightsInterestsActivity activity) {
		myRightsInterestsInjector.injectMembers(activity);
	}

	@Override
	public void visitMyRightsInterestsNoConpus(MyRightsInterestsNoConpusActivity activity) {
		myRightsInterestsNoConpusInjector.injectMembers(activity);
	}

	@Override
	public void visitLineListRun(LineListRunActivity activity) {
		lineListRunInjector.injectMembers(activity);
	}

	@Override
	public void visitEmailSubscription(EmailSubscriptionActivity activity) {
		emailSubscriptionInjector.injectMembers(activity);
	}

	@Override
	public void visitChooseCountry(ChooseCountryActivity activity) {
		chooseCountryInjector.injectMembers(activity);
	}

	@Override
	public void visitLostFindMain(LostFindMainActivity activity) {
		lostFindMainInjector.injectMembers(activity);
	}

	@Override
	public void visitInputPhoneQuery(InputPhoneQueryActivity activity) {
		inputPhoneQueryInjector.injectMembers(activity);
	}

	@Override
	public void visitLossQuery(LossQueryActivity activity) {
		lossQueryInjector.injectMembers(activity);
	}

	@Override
	public void visitLossQueryList(LossQueryListActivity activity) {
		lossQueryListInjector.injectMembers(activity);
	}

	@Override
	public void visitLossDetail(LossDetailActivity activity) {
		lossDetailInjector.injectMembers(activity);
	}

	@Override
	public void visitLoss(LossActivity activity) {
		lossInjector.injectMembers(activity);
	}

	@Override
	public void visitHangzhou(HangzhouActivity activity) {
		hangzhouInjector.injectMembers(activity);
	}

	@Override
	public void visitShanghaiBill(ShanghaiBillFragment fragment) {
		shanghaiBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitNingBoBill(NingBoBillFragment fragment) {
		ningBoBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitXuZhouBill(XuZhouBillFragment fragment) {
		xuZhouBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitLanZhouBill(LanZhouBillFragment fragment) {
		lanZhouBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitHangZhouBill(HangZhouBillFragment fragment) {
		hangZhouBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitWenZhouBill(WenZhouBillFragment fragment) {
		wenZhouBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitXiaMenBill(XiaMenBillFragment fragment) {
		xiaMenBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitHeFeiBill(HeFeiBillFragment fragment) {
		heFeiBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitSuZhouBill(SuZhouBillFragment fragment) {
		suZhouBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitWuXiBill(WuXiBillFragment fragment) {
		wuXiBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitChangZhouBill(ChangZhouBillFragment fragment) {
		changZhouBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitNanJingBill(NanJingBillFragment fragment) {
		nanJingBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitQingDaoBill(QingDaoBillFragment fragment) {
		qingDaoBillInjector.injectMembers(fragment);
	}

	@Override
	public void visitHangzhouRecord(HangzhouRecordFragment fragment) {
		hangzhouRecordInjector.injectMembers(fragment);
	}

	//厦门
	@Override
	public void visitXiaMenTicket(XiaMenTicketFragment fragment) {
		xiaMenTicketInjector.injectMembers(fragment);
	}

	@Override
	public void visitSearchVoice(SearchVoiceActivity activity) {
		searchVoiceInjector.injectMembers(activity);
	}

	@Override
	public void visitThirdCityCommonOpen(ThirdCityCommonOpenActivity activity) {
		thirdCityCommonOpenInjector.injectMembers(activity);
	}

	@Override
	public void visitHomeTicket(HomeTicketActivity activity) {
		homeTicketInjector.injectMembers(activity);
	}

	@Override
	public void visitHomeTicketSwitch(HomeTicketSwitchActivity activity) {
		homeTicketSwitchInjector.injectMembers(activity);
	}

	@Override
	public void visitHomeTicketSure(HomeTicketSureActivity activity) {
		homeTicketSureInjector.injectMembers(activity);
	}

	@Override
	public void visitShanghaiBillFuKa(ShanghaiBillFuKaFragment fragment) {
		shanghaiBillFuKaInjector.injectMembers(fragment);
	}

	@Override
	public void visitCardPackage(CardPackageActivity activity) {
		cardPackageInjector.injectMembers(activity);
	}

	@Override
	public void visitStrokeElectronicInvoice(StrokeElectronicInvoiceActivity activity) {
		strokeElectronicInvoiceInjector.injectMembers(activity);
	}

	@Override
	public void visitApplyElectronicInvoice(ApplyElectronicInvoiceActivity activity) {
		applyElectronicInvoiceInjector.injectMembers(activity);
	}

	@Override
	public void visitElectronicInvoiceHistory(ElectronicInvoiceHistoryActivity activity) {
		electronicInvoiceHistoryInjector.injectMembers(activity);
	}

	@Override
	public void visitElectronicInvoiceDetail(ElectronicInvoiceDetailActivity activity) {
		electronicInvoiceDetailInjector.injectMembers(activity);
	}

	@Override
	public void visitElectronicInvoiceTravel(ElectronicInvoiceTravelActivity activity) {
		electronicInvoiceTravelInjector.injectMembers(activity);
	}

	@Override
	public void visitMyAchievenemt(MyAchievenemtActivity activity) {
		myAchievenemtActivityInjector.injectMembers(activity);
	}

	@Override
	public void visitTrainDetailNew(TrainDetailNewActivity activity) {
		trainDetailNewInjector.injectMembers(activity);
	}

	@Override
	public void visitTrainDetailAllStation(TrainDetailAllStationActivity activity) {
		trainDetailAllStationInjector.injectMembers(activity);
	}

	@Override
	public void visitInStationNavigation(InStationNavigationActivity activity) {
		inStationNavigationInjector.injectMembers(activity);
	}

	@Override
	public void visitDayTicketInvalid(DayTicketInvalidFragment fragment) {
		dayTicketInvalidInjector.injectMembers(fragment);
	}

	@Override
	public void visitDayTicketEffective(DayTicketEffectiveFragment fragment) {
		dayTicketEffectiveInjector.injectMembers(fragment);
	}

	@Override
	public void visitCardPackageList(CardPackageListActivity activity) {
		MembersInjectors.noOp().injectMembers(activity);
	}

	@Override
	public void visitDayTicketDetail(DayTicketDetailActivity activity) {
		dayTicketDetailInjector.injectMembers(activity);
	}

	@Override
	public void visitOneDayTicketsDetail(OneDayTicketsDetailActivity activity) {
		oneDayTicketsDetailInjector.injectMembers(activity);
	}

	@Override
	public void visitMyLotteriesDetails(MyLotteriesDetailsActivity activity) {
		myLotteriesDetailsInjector.injectMembers(activity);
	}

	@Override
	public void visitCityTotal(CityTotalActivity activity) {
		cityTotalInjector.injectMembers(activity);
	}

	@Override
	public void visitMyLotteriesDetailsHelp(MyLotteriesDetailsHelpActivity activity) {
		myLotteriesDetailsHelpInjector.injectMembers(activity);
	}

	@Override
	public void visitConfimCerId(ConfimCerIdActivity activity) {
		confimCerIdInjector.injectMembers(activity);
	}
}
