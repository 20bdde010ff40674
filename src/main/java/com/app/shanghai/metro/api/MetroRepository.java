/*
 * Wraps calls on the MetroRemoteService RPC proxy, plus some Alipay SDK and interconnect SDK
 * calls, in RxJava Flowables and Observables for the metro app's screens. Most public methods
 * follow the same steps. They first rewrite the request headers on the shared rpcContext with
 * refreshHeaders or one of its variants. They then build a request object and defer the blocking
 * call to subscription time. Failures go through handleFlowableError or handleObservableError.
 * Several methods reshape the response in a map step, for example by grouping run times by station
 * or tagging line stations. The methods that return an Observable leave subscription, and
 * sometimes thread choice, to the caller.
 */
package com.app.shanghai.metro.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.upgrade.service.CheckNewVersionBiz;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.base.PresenterObserver;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.enums.QueryType;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.input.BannerGetIconbannerGetReq;
import com.app.shanghai.metro.input.BluetoothGetstationelementbystationidGetReq;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.input.CloudbomCloudbomupdatePostReq;
import com.app.shanghai.metro.input.CollectLineReq;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.input.CollectStationReq;
import com.app.shanghai.metro.input.CollectionDelReq;
import com.app.shanghai.metro.input.CollectionLinecollectdetailGetReq;
import com.app.shanghai.metro.input.CouponReq;
import com.app.shanghai.metro.input.CreateMetroPayTrade;
import com.app.shanghai.metro.input.DayticketActivePostReq;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.input.DayticketGetconfigdetailPostReq;
import com.app.shanghai.metro.input.DayticketGetdetailPostReq;
import com.app.shanghai.metro.input.DayticketGetticketinfoPostReq;
import com.app.shanghai.metro.input.DayticketRecordlistPostReq;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.input.FamilyticketChangenicknamePostReq;
import com.app.shanghai.metro.input.FamilyticketClosePostReq;
import com.app.shanghai.metro.input.FamilyticketGetlistPostReq;
import com.app.shanghai.metro.input.FamilyticketGetstatusPostReq;
import com.app.shanghai.metro.input.FamilyticketOpenPostReq;
import com.app.shanghai.metro.input.FamilyticketOrderlistPostReq;
import com.app.shanghai.metro.input.FamilyticketQrcodePostReq;
import com.app.shanghai.metro.input.FamilyticketSignPostReq;
import com.app.shanghai.metro.input.ForgetpwdReq;
import com.app.shanghai.metro.input.GetAppBanner;
import com.app.shanghai.metro.input.GetAppIcon;
import com.app.shanghai.metro.input.GetAppInfo;
import com.app.shanghai.metro.input.GetConfigAmounts;
import com.app.shanghai.metro.input.GetDiscountApplyItem;
import com.app.shanghai.metro.input.GetDiscountGetReq;
import com.app.shanghai.metro.input.GetLineDetails;
import com.app.shanghai.metro.input.GetMySuggestionList;
import com.app.shanghai.metro.input.GetNearbyStation;
import com.app.shanghai.metro.input.GetStationDetails;
import com.app.shanghai.metro.input.GetSuggestionDetails;
import com.app.shanghai.metro.input.GetSuggestionKinds;
import com.app.shanghai.metro.input.GetTravelRecordListGetReq;
import com.app.shanghai.metro.input.GetTripRemindList;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.input.GetUserAssetsFlowReq;
import com.app.shanghai.metro.input.GettrainbylineGetReq;
import com.app.shanghai.metro.input.InterconnectGetpaylistPostReq;
import com.app.shanghai.metro.input.InterconnectGetpaysignstatePostReq;
import com.app.shanghai.metro.input.InterconnectOpencardGetReq;
import com.app.shanghai.metro.input.InterconnectPaymentlistGetReq;
import com.app.shanghai.metro.input.InterconnectSignpaychannelPostReq;
import com.app.shanghai.metro.input.InterconnectUnbindpayPostReq;
import com.app.shanghai.metro.input.InterconnecthfQueryorderdetailPostReq;
import com.app.shanghai.metro.input.InterconnecthzBillinquirePostReq;
import com.app.shanghai.metro.input.InterconnectnjQuerybillinquirePostReq;
import com.app.shanghai.metro.input.InterconnectqdBluetoothmessagePostReq;
import com.app.shanghai.metro.input.InterconnectqdQrcodePostReq;
import com.app.shanghai.metro.input.InterconnectqdQueryorderlistPostReq;
import com.app.shanghai.metro.input.InterconnectszBillinquirePostReq;
import com.app.shanghai.metro.input.InterconnectszGetauthsignPostReq;
import com.app.shanghai.metro.input.InterconnectwzBillinquirePostReq;
import com.app.shanghai.metro.input.InvoiceAlipayauthGetReq;
import com.app.shanghai.metro.input.InvoiceApplyinvoicePostReq;
import com.app.shanghai.metro.input.InvoiceInvoicesendemailGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoiceapplylistGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicebyapplyidGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicetitledetailGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicetitlelistGetReq;
import com.app.shanghai.metro.input.InvoiceQueryorderlistGetReq;
import com.app.shanghai.metro.input.InvoiceQuerytravelflowlistbyinvoiceidGetReq;
import com.app.shanghai.metro.input.InvoiceSelectticketresultPostReq;
import com.app.shanghai.metro.input.LineGetstationbydirectionGetReq;
import com.app.shanghai.metro.input.LoginReq;
import com.app.shanghai.metro.input.MessageGetunreadmessagecountGetReq;
import com.app.shanghai.metro.input.MessageSyncreadbatchnoGetReq;
import com.app.shanghai.metro.input.MetroaccountCertificateverifyPostReq;
import com.app.shanghai.metro.input.MetroaccountChangebindPostReq;
import com.app.shanghai.metro.input.MetroaccountLogoutapplyPostReq;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionGetReq;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionPostReq;
import com.app.shanghai.metro.input.MetropayBindmetropayaccountGetReq;
import com.app.shanghai.metro.input.MetropayGetaccountinfoPostReq;
import com.app.shanghai.metro.input.MetropayGetspecialtravelflowlistGetReq;
import com.app.shanghai.metro.input.MetropayGetuserassetsflowdetailPostReq;
import com.app.shanghai.metro.input.MetropaySetupaccountPostReq;
import com.app.shanghai.metro.input.MetropayTravelflowbatchuploadPostReq;
import com.app.shanghai.metro.input.MobileVerifReq;
import com.app.shanghai.metro.input.NoticeGetnoticebylinenoGetReq;
import com.app.shanghai.metro.input.NoticeGetnoticesGetReq;
import com.app.shanghai.metro.input.OpendirectionGetopendirectionPostReq;
import com.app.shanghai.metro.input.OperationbannerCreatetravelscorePostReq;
import com.app.shanghai.metro.input.OperationbannerGetappmarketlistGetReq;
import com.app.shanghai.metro.input.ParseUserAuthCode;
import com.app.shanghai.metro.input.PayconfigGettraveltypelistGetReq;
import com.app.shanghai.metro.input.PositionReq;
import com.app.shanghai.metro.input.PostAddSuggestion;
import com.app.shanghai.metro.input.PostBindPhone;
import com.app.shanghai.metro.input.PostCollectStation;
import com.app.shanghai.metro.input.PostCollectionLine;
import com.app.shanghai.metro.input.PostDelCollection;
import com.app.shanghai.metro.input.PostModCollection;
import com.app.shanghai.metro.input.PostPushConfig;
import com.app.shanghai.metro.input.PostQuickLogin;
import com.app.shanghai.metro.input.PostSendVerificationCode;
import com.app.shanghai.metro.input.PromotionExchangepromotionGetReq;
import com.app.shanghai.metro.input.PushConfigReq;
import com.app.shanghai.metro.input.QDBlueToothRsp;
import com.app.shanghai.metro.input.QuickLoginBindReq;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.input.ReceivethingsApplycreatePostReq;
import com.app.shanghai.metro.input.ReceivethingsApplyprocessinfoPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallapplyPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallsubcategoryGetReq;
import com.app.shanghai.metro.input.RefundQueryRes;
import com.app.shanghai.metro.input.RegisterReq;
import com.app.shanghai.metro.input.RidingcodeauthGetbasicparamPostReq;
import com.app.shanghai.metro.input.RuntimeGettraindetailGetReq;
import com.app.shanghai.metro.input.RuntimeStationruntimeGetReq;
import com.app.shanghai.metro.input.SafemetroGetpositionPostReq;
import com.app.shanghai.metro.input.SetUpAccountReq;
import com.app.shanghai.metro.input.SongjiangbusBustravelrecordlistGetReq;
import com.app.shanghai.metro.input.SongjiangbusOpenmerchantlistGetReq;
import com.app.shanghai.metro.input.StationGetfacilityGetReq;
import com.app.shanghai.metro.input.StationGetinformationdetailGetReq;
import com.app.shanghai.metro.input.StationGetonlystationdetailGetReq;
import com.app.shanghai.metro.input.StationGetstaioncongestionGetReq;
import com.app.shanghai.metro.input.StationGetstaioncongestionnewGetReq;
import com.app.shanghai.metro.input.StationGetstationlimitGetReq;
import com.app.shanghai.metro.input.StationGetstationplaninfoGetReq;
import com.app.shanghai.metro.input.StationGetstationurlGetReq;
import com.app.shanghai.metro.input.StationGettinfoGetReq;
import com.app.shanghai.metro.input.StationUrlRsp;
import com.app.shanghai.metro.input.SubmitMetroPayTradeReq;
import com.app.shanghai.metro.input.SuggestionReq;
import com.app.shanghai.metro.input.SuningRepaymentGetReq;
import com.app.shanghai.metro.input.SystemconfigBatchgetPostReq;
import com.app.shanghai.metro.input.SystemconfigGetGetReq;
import com.app.shanghai.metro.input.SystemconfigGettravelconfigmenuGetReq;
import com.app.shanghai.metro.input.SystemconfigGeturlGetReq;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.input.TradeResultPost;
import com.app.shanghai.metro.input.TravelFlowReq;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.input.UpdateUserInfoReq;
import com.app.shanghai.metro.input.UserAssetsFlowModelReq;
import com.app.shanghai.metro.input.UserCheckverifiedGetReq;
import com.app.shanghai.metro.input.UserSaveusermerchantGetReq;
import com.app.shanghai.metro.input.VerifiedUserverifiedGetReq;
import com.app.shanghai.metro.input.WeatherCurrentweatherGetReq;
import com.app.shanghai.metro.output.AccessCodeRsp;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.AccrossBeanTotal;
import com.app.shanghai.metro.output.AlipayAuthResp;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.ApologyLetterRsp;
import com.app.shanghai.metro.output.AppMarketListResp;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.BuryingPointModel;
import com.app.shanghai.metro.output.BusTravelRecordResp;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.CheckVerifiedRsp;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.CountryRspList;
import com.app.shanghai.metro.output.CreditResp;
import com.app.shanghai.metro.output.DataRsp;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketBuyRsp;
import com.app.shanghai.metro.output.DayTicketClearRsp;
import com.app.shanghai.metro.output.DayTicketConfigDetaiPic;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.output.DayTicketRefundRsp;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.FamilyNickNameChangeRsp;
import com.app.shanghai.metro.output.FamilyNotifyRsp;
import com.app.shanghai.metro.output.FamilyOpenListRsp;
import com.app.shanghai.metro.output.FamilyOpenRsp;
import com.app.shanghai.metro.output.FamilyOrderListRsp;
import com.app.shanghai.metro.output.FamilyQrCodeRsp;
import com.app.shanghai.metro.output.FamilyTicketCloseRsp;
import com.app.shanghai.metro.output.FamilyTicketStatusRsp;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.ForgetPwdRiskConfirmRes;
import com.app.shanghai.metro.output.ForgetpwdRes;
import com.app.shanghai.metro.output.GetLineRunInfoRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.HFOrderRsp;
import com.app.shanghai.metro.output.HFQrCode;
import com.app.shanghai.metro.output.IconRes;
import com.app.shanghai.metro.output.InfoRes;
import com.app.shanghai.metro.output.InfoTypeListRes;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.output.InvoiceTitleResp;
import com.app.shanghai.metro.output.IsHideQrcodeMenuRes;
import com.app.shanghai.metro.output.LineLoadRsp;
import com.app.shanghai.metro.output.LoginPasswordModel;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.LoginRiskConfirmRes;
import com.app.shanghai.metro.output.LogoutRes;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.MetroLetterBindRes;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.MetropayRefundqueryGetReq;
import com.app.shanghai.metro.output.MetropaySavetraveltypeorderPostReq;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.NJBillResp;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.OpeningDirectionApiResp;
import com.app.shanghai.metro.output.OpeningDirectionReq;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.OrgResp;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.output.PopupResp;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.QDOrderListRsp;
import com.app.shanghai.metro.output.QDQrCodeRsp;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.QrMerchantState;
import com.app.shanghai.metro.output.QueryInvoiceApplyListResp;
import com.app.shanghai.metro.output.QueryUserCouponRsp;
import com.app.shanghai.metro.output.QuickLoginBindRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.RegisterRes;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.output.RouteGetlinenoticelistGetReq;
import com.app.shanghai.metro.output.RouteGetlineruninfoGetReq;
import com.app.shanghai.metro.output.SelectTicketResultResp;
import com.app.shanghai.metro.output.ShareBikeRes;
import com.app.shanghai.metro.output.ShowMenuRsp;
import com.app.shanghai.metro.output.SpecialInfoRsp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.output.StationCollectionRsp;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationDetailRes;
import com.app.shanghai.metro.output.StationLimitDataModel;
import com.app.shanghai.metro.output.StationLimitRsp;
import com.app.shanghai.metro.output.StationPlanInfoResp;
import com.app.shanghai.metro.output.StationPlanRunTimeResponse;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.output.SuggestionListRes;
import com.app.shanghai.metro.output.SuggestionRes;
import com.app.shanghai.metro.output.SuggestionSaveRes;
import com.app.shanghai.metro.output.SystemConfigBatchRsp;
import com.app.shanghai.metro.output.SystemRsp;
import com.app.shanghai.metro.output.SzAuthSignRsp;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.TInvoiceInfoResp;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TlineFirstLastStationRsp;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.output.TraveTagResp;
import com.app.shanghai.metro.output.TravelConfigResp;
import com.app.shanghai.metro.output.TravelFlowListRes;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.output.UnreadMessageCountRes;
import com.app.shanghai.metro.output.UnreadSortCountRsp;
import com.app.shanghai.metro.output.UpdateUserInfoRes;
import com.app.shanghai.metro.output.UserAchieveInfoRsp;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowRes;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.output.UserFlowDetailResq;
import com.app.shanghai.metro.output.UserForgetpwdstep2PostReq;
import com.app.shanghai.metro.output.UserGetqrcodeorrefreshGetReq;
import com.app.shanghai.metro.output.UserInfoResp;
import com.app.shanghai.metro.output.UserLoginPostReq;
import com.app.shanghai.metro.output.UserModifypwdPostReq;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.output.UserRegisterPostReq;
import com.app.shanghai.metro.output.UserUpdateuserinfoPostReq;
import com.app.shanghai.metro.output.VerifiedTypeRsp;
import com.app.shanghai.metro.output.WZBillInquireRsp;
import com.app.shanghai.metro.output.WeatherInfoResp;
import com.app.shanghai.metro.output.WechatSignResp;
import com.app.shanghai.metro.output.XmOpenAccountRsp;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.output.appOssTokenRes;
import com.app.shanghai.metro.output.applyCreateResp;
import com.app.shanghai.metro.output.applyInfoResp;
import com.app.shanghai.metro.output.categoryResp;
import com.app.shanghai.metro.output.collectLineRes;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.couponunReadCount;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.output.getPushConfigRes;
import com.app.shanghai.metro.output.getRemindListRes;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.output.planingDetailRes;
import com.app.shanghai.metro.output.travelTypeOrderReq;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.TickCardStatus;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AesUtil;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.ReleaseUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TextPinyinUtil;
import com.obneto.iafc.intercon.AcrossOrder;
import com.obneto.iafc.intercon.Comm;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;
import com.obneto.iafc.intercon.SignPay;
import com.obneto.iafc.intercon.User;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Repository for metro API.
 * Wraps the blocking calls on MetroRemoteService in RxJava Observables. Each request runs when the
 * Observable is subscribed, and the shared throttleObservable() transformer is applied to every
 * chain.
 */
public class MetroRepository {

    /**
     * Context used to read the app version name for the headers, to check whether the build is
     * debuggable in the two error handlers, and to look up the string resources that seed the AES
     * keys for password encryption.
     */
    private final Context context;
    /**
     * RPC proxy obtained from the framework RpcService. Its methods return their results directly,
     * so each call blocks the calling thread. For that reason every call here sits inside an
     * Observable.create or Flowable.create block and runs only when the chain is subscribed.
     */
    private final MetroRemoteService service;
    /**
     * Invocation context bound to the proxy. It holds the 5000 timeout and the request headers.
     * All methods of this class share it, so each header refresh replaces the headers for every
     * later request until the next refresh.
     */
    private final RpcInvokeContext rpcContext;
    /**
     * Device description serialized to JSON into the devInfo header. Only the two-argument
     * constructor assigns it. After the one-argument constructor it stays null, and devInfo then
     * holds whatever JsonUtil.objetcToJson returns for null.
     */
    private AppBaseInfoUtil baseInfoUtil;


    /**
     * Looks up RpcService through the launcher's micro application context, creates the
     * MetroRemoteService proxy and its invoke context, sets a timeout of 5000 and installs the
     * default headers. baseInfoUtil is assigned before refreshHeaders runs because refreshHeaders
     * serializes it into devInfo.
     */
    public MetroRepository(Context context, AppBaseInfoUtil baseInfoUtil) {
        this.context = context;
        this.baseInfoUtil = baseInfoUtil;

        RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        service = rpcService.getRpcProxy(MetroRemoteService.class);
        rpcContext = rpcService.getRpcInvokeContext(service);
        rpcContext.setTimeout(5000);
        // Runs last, so the context, rpcContext and baseInfoUtil it reads are already set; calling
        // it before rpcContext is assigned would throw a NullPointerException.
        refreshHeaders();
    }

    /**
     * Same setup as the two-argument constructor but without baseInfoUtil. The devInfo header is
     * built from a null field here and in every later refresh made by this instance.
     */
    public MetroRepository(Context context) {
        this.context = context;

        RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        service = rpcService.getRpcProxy(MetroRemoteService.class);
        rpcContext = rpcService.getRpcInvokeContext(service);
        rpcContext.setTimeout(5000);
        refreshHeaders();
    }

    /** 刷新请求头
     */
    public void refreshHeaders() {
        // Builds a fresh map on each refresh from the tokens currently held by AppUserInfoUitl, so
        // a token stored after login applies to the next call that refreshes headers. osType is
        // always the string 1 for this client, and the version name is read from the context each
        // time.
        Map<String, String> headers = new HashMap<>();
        headers.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        headers.put("authToken", AppUserInfoUitl.getInstance().getAuthToken());
        headers.put("osType", "1");
        headers.put("appVersion", AppInfoUtils.getVersionName(context));
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("systemModel", Build.MODEL);
        headers.put("devInfo", JsonUtil.objetcToJson(baseInfoUtil));
        // Clearing first removes headers that earlier variants set and this map lacks, such as
        // apdidToken, channel or securityId. Headers are installed when the calling method runs,
        // not when its request later runs on the io thread, so a refresh by another call in
        // between changes what that request sends.
        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(headers);
    }


    /** 刷新请求头，无authToken
     */
    public void refreshHeadersNoAuth() {
        // Same header set as refreshHeaders but without authToken. postGetLineDetail is the one
        // caller here, so line detail requests carry the delivery token and device fields but not
        // the user's auth token.
        Map<String, String> headers = new HashMap<>();
        headers.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        headers.put("osType", "1");
        headers.put("appVersion", AppInfoUtils.getVersionName(context));
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("systemModel", Build.MODEL);
        headers.put("devInfo", JsonUtil.objetcToJson(baseInfoUtil));
        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(headers);
    }

    /** 刷新请求头，附带apdidToken
     *
     * @param token apdid令牌
     */
    public void refreshHeadersWithApdid(String token) {
        // Full refreshHeaders set plus apdidToken. postQuickLogin, postLogin, resetPassword and
        // checkVerified use it; checkVerified passes its accessToken argument as this token.
        Map<String, String> headers = new HashMap<>();
        headers.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        headers.put("authToken", AppUserInfoUitl.getInstance().getAuthToken());
        headers.put("osType", "1");
        headers.put("appVersion", AppInfoUtils.getVersionName(context));
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("systemModel", Build.MODEL);
        headers.put("apdidToken", token);
        headers.put("devInfo", JsonUtil.objetcToJson(baseInfoUtil));
        // Clearing before setting also drops a securityId header left by confirmForgetPwdRisk or
        // confirmLoginRisk, which install their own header maps.
        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(headers);
    }

    /** 错误处理，调试包中的RpcException只结束不报错
     * @param emitter 发射器
     */
    public <T> void handleFlowableError(FlowableEmitter<T> emitter, Exception e) {
        // Logs every failure and then decides how the stream ends. In a debuggable build an
        // RpcException completes the stream with no item and no error, so the subscriber sees only
        // onComplete. In a release build, and for any other exception type, the subscriber
        // receives onError with the original exception.
        Log.e("DataService", "doError: " + e.getMessage());
        if (e instanceof RpcException) {
            // The outcome depends on the build's debug state read from the context, so the same
            // server failure ends a stream quietly in a debug build and with an error in a release
            // build.
            if (ReleaseUtil.isApkInDebug(context)) {
                emitter.onComplete();
            } else {
                emitter.onError(e);
            }
        } else {
            emitter.onError(e);
        }
    }

    /**
     * Observable counterpart of handleFlowableError with the same rules: every failure is logged,
     * an RpcException completes silently in a debuggable build, and anything else reaches onError.
     * Observers that wait for exactly one onNext must also handle a bare onComplete in debug
     * builds.
     */
    public <T> void handleObservableError(ObservableEmitter<T> emitter, Exception e) {
        Log.e("DataService", "doError: " + e.getMessage());
        if (e instanceof RpcException) {
            if (ReleaseUtil.isApkInDebug(context)) {
                emitter.onComplete();
            } else {
                emitter.onError(e);
            }
        } else {
            emitter.onError(e);
        }
    }

    /** 数据处理通用transformer：防抖，io线程请求，主线程回调
     * @return 被观察者Transformer
     */
    private <T> FlowableTransformer<T, T> throttleFlowable() {
        // throttleFirst passes the first item and drops any further item that arrives within 500
        // ms of it. The create blocks in this class emit at most one item per subscription, so in
        // practice it passes that item on. subscribeOn moves the blocking create block to the io
        // scheduler, and observeOn delivers to the subscriber on the Android main thread.
        return flowable -> flowable
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private <T> ObservableTransformer<T, T> throttleObservable() {
        // Observable twin of throttleFlowable. Operators chained before compose run on the io
        // thread together with the request. Operators chained after it run on the main thread, as
        // in loadNearbyStations and loadAcrossOrders.
        return observable -> observable
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 获取广告信息
     */
    public void loadBanners(String type, String bizType, String channelCode, BaseObserver<BannerAdRes> observer){
        // Fetches banners and turns each banner's buryingPoint JSON into a BuryingPointModel
        // before delivery. The headers are set now, when this method is called, while the request
        // itself runs later on the io thread once subscribe triggers it.
        refreshHeaders();
        final GetAppBanner bannerReq = new GetAppBanner(type,bizType,channelCode);
        SharePreferenceUtils.getString("TicketType");
        // The channelCode passed to the GetAppBanner constructor is overwritten here by the
        // logged-in user's metropayType, or by an empty string when no user info is stored.
        bannerReq.channelCode = AppUserInfoUitl.getInstance().getUserInfo()!=null ? AppUserInfoUitl.getInstance().getUserInfo().metropayType : "";
        // merchantNo is filled only when type equals qrcode. For other banner types the field
        // keeps the value GetAppBanner gave it.
        if(StringUtils.equals(type,"qrcode"))
            bannerReq.merchantNo = AppUserInfoUitl.getInstance().getCurrentQrType();
        Observable.create(new ObservableOnSubscribe<BannerAdRes>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<BannerAdRes> e) {
                try {
                    // This blocking RPC runs on the io thread chosen by throttleObservable's
                    // subscribeOn. onComplete follows so the observer sees a normal end after the
                    // single banner response.
                    e.onNext(service.getAppBanner(bannerReq));
                    e.onComplete();
                } catch (Exception ex) {
                    handleObservableError(e, ex);
                }
            }

        })
                .map(new Function<BannerAdRes, BannerAdRes>() {
                    @Override
                    public BannerAdRes apply(BannerAdRes data) {
                        // A null or empty bannerList skips parsing. Banners whose buryingPoint is
                        // empty keep their buryingPointModel unchanged. This map precedes compose,
                        // so the JSON parsing also runs on the io thread.
                        if (data.bannerList != null && data.bannerList.size() > 0) {
                            for (BannerAd ad : (List<BannerAd>) data.bannerList) {
                                if (!TextUtils.isEmpty(ad.buryingPoint)) {
                                    ad.buryingPointModel = JsonUtil.jsonToObject(ad.buryingPoint, BuryingPointModel.class);
                                }
                            }
                        }
                        return data;
                    }
                })
                .compose(MetroRepository.this.<BannerAdRes>throttleObservable())
                .subscribe(observer);
    }

    /** 获取站点广告信息
     *
     * @param lineNo 线路编号
     * @param type 业务类型
     * @param stationName 站点名称
     * @param channelCode 渠道编号
     * @param observer 观察者
     */
    public void loadStationAds(final String lineNo, final String type, final String stationName, final String channelCode, BaseObserver<StationAdverResp> observer){
        // Requests advertisements for one station. The type argument fills both bizType and type,
        // showType is always ad, and merchantNo comes from the current QR type. The request is
        // built inside subscribe, so the QR type is read when the request runs, not when this
        // method is called.
        refreshHeaders();
        Observable
                .create(new ObservableOnSubscribe<StationAdverResp>() {

                    @Override
                    public void subscribe(ObservableEmitter<StationAdverResp> emitter) {
                        try {
                            StationGettinfoGetReq req = new StationGettinfoGetReq();
                            req.bizType = type;
                            req.type = type;
                            req.showType = "ad";
                            req.stationName = stationName;
                            req.channelCode = channelCode;
                            req.lineNo = lineNo;
                            req.merchantNo = AppUserInfoUitl.getInstance().getCurrentQrType();
                            emitter.onNext(service.getStationAdvertisement(req));
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }

                })
                .map(new Function<StationAdverResp, StationAdverResp>() {
                    @Override
                    public StationAdverResp apply(StationAdverResp data) throws Exception {

                        // Same buryingPoint parsing as loadBanners. A null or empty list passes
                        // through untouched, and the response object itself is returned and not a
                        // copy.
                        List<BannerAd> sourceData = data.bannerList;
                        if (sourceData != null && sourceData.size() > 0) {
                            for (BannerAd ad : sourceData) {
                                if (!TextUtils.isEmpty(ad.buryingPoint)) {
                                    ad.buryingPointModel = JsonUtil.jsonToObject(ad.buryingPoint, BuryingPointModel.class);
                                }
                            }
                        }
                        return data;
                    }
                })
                .compose(MetroRepository.this.<StationAdverResp>throttleObservable())
                .subscribeWith(observer);
    }

    public void loadStationInfo(String type, String infotype, String stationName, BaseObserver<StationAdverResp> observer){
        // Calls the same station advertisement endpoint as loadStationAds with a caller-chosen
        // showType and only bizType and stationName set. It skips the buryingPoint parsing, so
        // banners arrive with their raw buryingPoint string only.
        refreshHeaders();
        Observable
                .create(new ObservableOnSubscribe<StationAdverResp>() {
                    @Override
                    public void subscribe(ObservableEmitter<StationAdverResp> emitter) {
                        try {
                            StationGettinfoGetReq req = new StationGettinfoGetReq();
                            req.bizType = type;
                            req.showType = infotype;
                            req.stationName = stationName;
                            emitter.onNext(service.getStationAdvertisement(req));
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(MetroRepository.this.<StationAdverResp>throttleObservable())
                .subscribeWith(observer);
    }

    public void loadAppInfo(String appId,String appVersion ,String osType, BaseObserver<InfoRes> observer){
        // Sends app id, app version and OS type exactly as given and passes the InfoRes through
        // unchanged. The request object is built once per call and reused if the chain is
        // subscribed again.
        refreshHeaders();
        final GetAppInfo infoReq = new GetAppInfo(appId,appVersion,osType);
        Observable
                .create(new ObservableOnSubscribe<InfoRes>() {

                    @Override
                    public void subscribe(ObservableEmitter<InfoRes> emitter) {
                        try {
                            emitter.onNext(service.getAppInfo(infoReq));
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }

                })
                .compose(MetroRepository.this.<InfoRes>throttleObservable())
                .subscribe(observer);
    }

    public void loadNearbyStations(String position, QueryType type,BaseObserver<NearbyStationRes> observer){
        // The QueryType enum is sent by its name(). The request is built at call time with the
        // position string as given.
        refreshHeaders();
        final GetNearbyStation nearbyStationReq = new GetNearbyStation(position,type.name());
        Observable
                .create(new ObservableOnSubscribe<NearbyStationRes>() {

                    @Override
                    public void subscribe(ObservableEmitter<NearbyStationRes> emitter) {
                        try {
                            emitter.onNext(service.getNearbyStation(nearbyStationReq));
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }

                })
                .compose(MetroRepository.this.<NearbyStationRes>throttleObservable())
                .map(new Function<NearbyStationRes,NearbyStationRes>() {
                    @Override
                    public NearbyStationRes apply(NearbyStationRes data) {
                        // This map comes after compose, so the pinyin work runs on the main
                        // thread. stList must be non-null and every station name must yield
                        // non-empty pinyin. Otherwise the loop or substring throws and the
                        // observer receives onError.
                        for(Station st: data.stList){
                            st.pinyin = TextPinyinUtil.getInstance().getPinyin(st.stName);
                            st.firstLetter = st.pinyin.substring(0,1);
                        }
                        return data;
                    }
                })
                .subscribe(observer);
    }

    /**
     * Fetches the icon for one id. The request is built at call time, the blocking call runs at
     * subscription, and the throttle transformer delivers the result on the main thread.
     */
    public void loadAppIcon(String id, BaseObserver<IconRes> observer){
        refreshHeaders();
        final GetAppIcon iconReq = new GetAppIcon(id);
        Observable
                .create(new ObservableOnSubscribe<IconRes>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<IconRes> e) {
                        try {
                            e.onNext(service.getAppIcon(iconReq));
                        } catch (Exception ex) {
                            handleObservableError(e, ex);
                        }
                    }

                })
                .compose(MetroRepository.this.<IconRes>throttleObservable())
                .subscribe(observer);
    }

    public Disposable loadPlanningDetail(DisposableSubscriber<planingDetailRes> subscriber){
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<planingDetailRes>() {
            @Override
            public void subscribe(FlowableEmitter<planingDetailRes> e) {
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<planingDetailRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public void loadNotices(String lineNo, String stationName, String type,BaseObserver<GetNoticesRes> observer){
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<GetNoticesRes>() {

            @Override
            public void subscribe(ObservableEmitter<GetNoticesRes> emitter) {
                try {
                    // The request is created inside subscribe, with type sent as showType.
                    NoticeGetnoticesGetReq req = new NoticeGetnoticesGetReq();
                    req.showType = type;
                    emitter.onNext(service.getNotices(req));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }

        })
                .compose(MetroRepository.this.<GetNoticesRes>throttleObservable())
                .subscribe(observer);
    }

    /**
     * Fetches station detail and returns the subscriber as a Disposable for cancellation. The
     * station name loses every parenthesized part before the request; for example A(x)B(y) becomes
     * AB, because the non-greedy pattern removes each pair on its own. A null stationName throws
     * inside subscribe and ends as onError.
     */
    public Disposable loadStationDetail(final String stationName, DisposableSubscriber<StationDetailRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<StationDetailRes>() {
            @Override
            public void subscribe(FlowableEmitter<StationDetailRes> e) {
                try {
                    //站点名称去除括号里面的内容
                    e.onNext(service.getStationDetail(new GetStationDetails(stationName.replaceAll("\\(.*?\\)",""))));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<StationDetailRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches all lines without any request object. BUFFER holds the single item until the
     * subscriber requests it, and subscribeWith hands the same subscriber back as the Disposable.
     */
    public Disposable loadLines(DisposableSubscriber<getLinesRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<getLinesRes>() {
            @Override
            public void subscribe(FlowableEmitter<getLinesRes> e) {
                try {
                    e.onNext(service.getLines());
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<getLinesRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches the OSS token used by the app. A failure takes the usual path through
     * handleFlowableError, so in a debug build an RpcException ends the flowable with only
     * onComplete.
     */
    public Disposable loadOssToken(DisposableSubscriber<appOssTokenRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<appOssTokenRes>() {
            @Override
            public void subscribe(FlowableEmitter<appOssTokenRes> e) {
                try {
                    e.onNext(service.getAppOssToken());
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<appOssTokenRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * pageNo and pageSize are final because the anonymous subscriber class captures them. They are
     * sent as given, with no check for zero or negative values.
     */
    public Disposable loadSuggestionList(final int pageNo, final int pageSize, DisposableSubscriber<SuggestionListRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<SuggestionListRes>() {
            @Override
            public void subscribe(FlowableEmitter<SuggestionListRes> e) {
                try {
                    e.onNext(service.getMySuggestionList(new GetMySuggestionList(pageNo, pageSize)));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<SuggestionListRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches one suggestion by id. The request wrapper is created inside subscribe, so every
     * subscription builds a new one.
     */
    public Disposable loadSuggestionDetail(final String id, DisposableSubscriber<SuggestionRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<SuggestionRes>() {
            @Override
            public void subscribe(FlowableEmitter<SuggestionRes> e) {
                try {
                    e.onNext(service.getSuggestionDetail(new GetSuggestionDetails(id)));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<SuggestionRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Wraps the caller's SuggestionReq in PostAddSuggestion at subscription time. The same
     * SuggestionReq object is reused if the flowable is subscribed again.
     */
    public Disposable addSuggestion(final SuggestionReq request, DisposableSubscriber<SuggestionSaveRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<SuggestionSaveRes>() {
            @Override
            public void subscribe(FlowableEmitter<SuggestionSaveRes> e) {
                try {
                    e.onNext(service.addSuggestion(new PostAddSuggestion(request)));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<SuggestionSaveRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches suggestion kinds filtered by key. The key is sent as given and may be null if the
     * caller passes null.
     */
    public Disposable loadSuggestionKinds(final String key, DisposableSubscriber<SuggestionKindListRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<SuggestionKindListRes>() {
            @Override
            public void subscribe(FlowableEmitter<SuggestionKindListRes> e) {
                try {
                    e.onNext(service.getSuggestionKindList(new GetSuggestionKinds(key)));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<SuggestionKindListRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Takes a plain Observer and returns nothing, so the caller can only cancel through the
     * Disposable handed to the observer's onSubscribe.
     */
    public void loadCollections(Observer<getCollectionListRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<getCollectionListRes>() {
            @Override
            public void subscribe(ObservableEmitter<getCollectionListRes> e) {
                try {
                    e.onNext(service.getCollectionList());
                    e.onComplete();
                } catch (Exception ex) {
                    handleObservableError(e, ex);
                }
            }
        })
                .compose(MetroRepository.this.<getCollectionListRes>throttleObservable())
                .subscribe(observer);
    }

    /**
     * The PostModCollection wrapper is built once at call time, and every subscription to this
     * flowable sends that same object.
     */
    public Disposable modifyCollection(CollectModReq req, DisposableSubscriber<collectStationRes> subscriber) {
        refreshHeaders();
        final PostModCollection postModCollection = new PostModCollection(req);
        return
        Flowable.create(new FlowableOnSubscribe<collectStationRes>() {
            @Override
            public void subscribe(FlowableEmitter<collectStationRes> e) {
                try {
                    e.onNext(service.modifyCollection(postModCollection));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<collectStationRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Builds the delete request from the three ids at call time. The result type is
     * collectStationRes, the same type returned by collectStation and modifyCollection.
     */
    public Disposable deleteCollection(String collectId, String lineNo, String stationNo, DisposableSubscriber<collectStationRes> subscriber) {
        refreshHeaders();
        final CollectionDelReq delReq = new CollectionDelReq(collectId, lineNo, stationNo);
        final PostDelCollection postDelCollection = new PostDelCollection(delReq);
        return
        Flowable.create(new FlowableOnSubscribe<collectStationRes>() {
            @Override
            public void subscribe(FlowableEmitter<collectStationRes> e) {
                try {
                    e.onNext(service.deleteCollection(postDelCollection));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<collectStationRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches the detail of one collected line by collectId. The request is built once and shared
     * by any resubscription.
     */
    public Disposable loadLineCollectionDetail(String collectId, DisposableSubscriber<lineCollectDetailRes> subscriber) {
        refreshHeaders();
        final CollectionLinecollectdetailGetReq detailReq = new CollectionLinecollectdetailGetReq(collectId);
        return
        Flowable.create(new FlowableOnSubscribe<lineCollectDetailRes>() {
            @Override
            public void subscribe(FlowableEmitter<lineCollectDetailRes> e) {
                try {
                    e.onNext(service.getLineCollectDetail(detailReq));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<lineCollectDetailRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Collects a station with five fields passed positionally to CollectStationReq, so the
     * argument order here must match that constructor.
     */
    public Disposable collectStation(String stationId, String stationNo, String lineNo, String stationName, String imgUrl, DisposableSubscriber<collectStationRes> subscriber) {
        refreshHeaders();
        final CollectStationReq req = new CollectStationReq(stationId, stationNo, lineNo, stationName, imgUrl);
        final PostCollectStation postCollectStation = new PostCollectStation(req);
        return
        Flowable.create(new FlowableOnSubscribe<collectStationRes>() {
            @Override
            public void subscribe(FlowableEmitter<collectStationRes> e) {
                try {
                    e.onNext(service.collectStation(postCollectStation));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<collectStationRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Collects a line with origin and destination ids, an existing line detail and display fields.
     * All are packed into CollectLineReq at call time, in the order of the method parameters.
     */
    public Disposable collectLine(String originId, String destId, lineCollectDetailRes detail,
                                  String lineName, String lineNo, String lineIcon, String text,
                                  DisposableSubscriber<collectLineRes> subscriber) {
        refreshHeaders();
        final CollectLineReq req = new CollectLineReq(originId, destId, detail, lineName, lineNo, lineIcon, text);
        final PostCollectionLine postCollectionLine = new PostCollectionLine(req);
        return
        Flowable.create(new FlowableOnSubscribe<collectLineRes>() {
            @Override
            public void subscribe(FlowableEmitter<collectLineRes> e) {
                try {
                    e.onNext(service.collectLine(postCollectionLine));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<collectLineRes>throttleFlowable())
                .subscribeWith(subscriber);
    }


    /**
     * Fetches trip reminders for a date string sent as given. compose uses the type inferred from
     * the Observable, so no explicit type argument is needed.
     */
    public void getTripRemindList(String date, BaseObserver<getRemindListRes> callback) {
        refreshHeaders();

        final GetTripRemindList request = new GetTripRemindList(date);
        Observable.create(new ObservableOnSubscribe<getRemindListRes>() {
            @Override
            public void subscribe(ObservableEmitter<getRemindListRes> emitter) {
                try {
                    emitter.onNext(service.getRemindList(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(this.throttleObservable()).subscribe(callback);
    }

    public Disposable postGetLineDetail(final String lineNo, DisposableSubscriber<getLineDetailRes> subscriber) {
        refreshHeadersNoAuth();
        final GetLineDetails request = new GetLineDetails(lineNo);

        return Flowable.create(new FlowableOnSubscribe<getLineDetailRes>() {
            @Override
            public void subscribe(FlowableEmitter<getLineDetailRes> emitter) {
                try {
                    emitter.onNext(service.getLineDetail(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER)
                .map(new Function<getLineDetailRes, getLineDetailRes>() {
                    @Override
                    public getLineDetailRes apply(getLineDetailRes getLineDetailRes) {
                        // lineNo must not be null: each marker calls lineNo.equals and would
                        // throw, ending the flowable with onError. Only exact strings such as 04
                        // or 05 with their leading zero match.
                        markLine11Transfers(lineNo, getLineDetailRes);

                        markLine10Transfers(lineNo, getLineDetailRes);

                        markLine04Transfers(lineNo, getLineDetailRes);

                        markLine05Transfers(lineNo, getLineDetailRes);

                        // stationList must be non-null and each stName must give non-empty pinyin,
                        // or substring(0, 1) throws. The first letter is the first character of
                        // the pinyin as returned, without any case change.
                        for (Station station : getLineDetailRes.stationList) {
                            station.pinyin = TextPinyinUtil.getInstance().getPinyin(station.stName);
                            station.firstLetter = station.pinyin.substring(0, 1);
                        }
                        return getLineDetailRes;
                    }
                }).compose(this.<getLineDetailRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    // Sets the item types of line 10 stations and links each to its paired station
    public void markLine10Transfers(String lineNo, getLineDetailRes getLineDetailRes) {
        // Station 1045 gets item type 1. Stations 1044, 1043 and 1042 get type 2 and point
        // downStation at 1020, 1019 and 1018, which get type 3. Station 1041 gets type 2 and
        // points at itself. A partner missing from the list leaves downStation unchanged, and a
        // null stNo in the list would throw.
        if (lineNo.equals("10")) {
            for (Station station : getLineDetailRes.stationList) {
                if (station.stNo.equals("1045")) {
                    station.itemType = 1;
                } else if (station.stNo.equals("1044")) {
                    station.itemType = 2;
                    // The inner scan walks the whole list again, so the partner may come before or
                    // after the tagged station. If a station number appears twice, the last match
                    // becomes downStation.
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1020")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1043")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1019")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1042")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1018")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1041")) {
                    station.itemType = 2;
                    station.downStation = station;
                }
            }
        }
    }

    /**
     * Station 0509 gets type 1. Stations 0531 to 0534 get type 2 and are paired in order with 0510
     * to 0513, which get type 3; for example 0531 pairs with 0510 and 0534 with 0513. Stations
     * 0535 to 0538 get type 2 and point downStation at themselves. Other stations keep their item
     * type.
     */
    public void markLine05Transfers(String lineNo, getLineDetailRes getLineDetailRes) {
        if (lineNo.equals("05")) {
            for (Station station : getLineDetailRes.stationList) {
                if (station.stNo.equals("0509")) {
                    station.itemType = 1;
                } else if (station.stNo.equals("0531")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0510")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0532")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0511")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0533")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0512")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0534")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0513")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0535")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("0536")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("0537")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("0538")) {
                    station.itemType = 2;
                    station.downStation = station;
                }
            }
        }
    }

    /**
     * Station 1134 gets type 1. Stations 1120, 1119 and 1118 get type 2 and pair with 1133, 1132
     * and 1131, which get type 3. Stations 1117 down to 1114 get type 2 and point at themselves.
     * The method does nothing unless lineNo is exactly 11.
     */
    public void markLine11Transfers(String lineNo, getLineDetailRes getLineDetailRes) {
        if (lineNo.equals("11")) {
            for (Station station : getLineDetailRes.stationList) {
                if (station.stNo.equals("1134")) {
                    station.itemType = 1;
                } else if (station.stNo.equals("1120")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1133")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1119")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1132")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1118")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1131")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1117")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("1116")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("1115")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("1114")) {
                    station.itemType = 2;
                    station.downStation = station;
                }
            }
        }
    }

    /**
     * Stations 0401 to 0413 get type 4, and each pairs with the station whose two-digit suffix
     * adds up to 27 with its own. For example 0401 pairs with 0426, 0405 with 0422 and 0413 with
     * 0414, and each partner gets type 3. This line sets no type 1 station and no self-paired
     * station.
     */
    public void markLine04Transfers(String lineNo, getLineDetailRes getLineDetailRes) {
        if (lineNo.equals("04")) {
            for (Station station : getLineDetailRes.stationList) {
                if (station.stNo.equals("0401")) {
                    station.itemType = 4;
                    // Each matched station triggers a full rescan of the list, so with all 13
                    // stations present the method makes 13 extra passes over stationList.
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0426")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0402")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0425")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0403")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0424")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0404")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0423")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0405")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0422")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0406")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0421")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0407")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0420")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0408")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0419")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0409")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0418")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0410")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0417")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0411")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0416")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0412")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0415")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0413")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0414")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                }
            }
        }
    }




    /**
     * Fetches the sign string that starts an Alipay quick login. The result arrives on the main
     * thread through the throttle, ready to be handed to doAuth as authInfo.
     */
    public Disposable preLoginAliPay(DisposableSubscriber<AlipayQuickLoginSignRes> subscriber) {
        refreshHeaders();

        return Flowable.create(new FlowableOnSubscribe<AlipayQuickLoginSignRes>() {
            @Override
            public void subscribe(FlowableEmitter<AlipayQuickLoginSignRes> emitter) {
                try {
                    emitter.onNext(service.getAlipayQuickLoginSign());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER)
                .compose(this.<AlipayQuickLoginSignRes>throttleFlowable())
                .subscribeWith(subscriber);


    }

    /**
     * Runs the Alipay SDK's blocking authV2 on the io thread and emits the map it returns. No RPC
     * is made here; the header refresh only affects later service calls. SDK exceptions go through
     * handleFlowableError, but only RpcException gets the debug-build special case.
     */
    public Disposable doAuth(final AuthTask authTask, final String authInfo, DisposableSubscriber<Map> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<Map>() {

            @Override
            public void subscribe(FlowableEmitter<Map> emitter) {
                try {
                    // The result map from the SDK is emitted as is, typed only as a raw Map for
                    // the subscriber.
                    Map<String, String> result = authTask.authV2(authInfo, true);
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.throttleFlowable())
                .subscribeWith(subscriber);


    }

    /**
     * Runs the Alipay SDK's blocking payV2 on the io thread and emits its result map unchanged.
     * payInfo is the order string passed in by the caller. As in doAuth, no service call happens
     * here.
     */
    public Disposable doPay(final PayTask payTask, final String payInfo, DisposableSubscriber<Map> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<Map>() {

            @Override
            public void subscribe(FlowableEmitter<Map> emitter) {
                try {
                    Map<String, String> result = payTask.payV2(payInfo, true);
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.throttleFlowable())
                .subscribeWith(subscriber);


    }

    /**
     * countryCode is set as the area after the request is built. The request wrapper is created at
     * call time and shared by any resubscription.
     */
    public Disposable getMobileCheck(String countryCode, String smsType, String mobilePhone, DisposableSubscriber<MobileVerifRes> subscriber) {
        refreshHeaders();
        MobileVerifReq req = new MobileVerifReq(mobilePhone, smsType);
        req.setArea(countryCode);
        final PostSendVerificationCode request = new PostSendVerificationCode(req);

        return Flowable.create(new FlowableOnSubscribe<MobileVerifRes>() {

            @Override
            public void subscribe(FlowableEmitter<MobileVerifRes> emitter) {
                try {
                    emitter.onNext(service.sendVerificationCode(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<MobileVerifRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable postQuickLogin(
            final String apDidKey,
            String mobilephone, String pendingToken, String verifCode, DisposableSubscriber<QuickLoginRes> subscriber) {
        // An empty or null pendingToken falls back to the token held by AppConfig, so callers can
        // pass null to use the stored token.
        String sendToken = TextUtils.isEmpty(pendingToken) ?
                com.app.shanghai.metro.AppConfig.getPendingToken() : pendingToken;

        QuickLoginReq req = new QuickLoginReq(mobilephone, sendToken, verifCode);
        return postQuickLogin(apDidKey, req, subscriber);
    }

    /**
     * Sets the headers with the apdid key before building the request. The key therefore reaches
     * the quick login call only if no other header refresh runs before the subscription fires.
     */
    public Disposable postQuickLogin(
            final String apDidKey,
            QuickLoginReq req, DisposableSubscriber<QuickLoginRes> subscriber) {
        refreshHeadersWithApdid(apDidKey);

        final PostQuickLogin request = new PostQuickLogin(req);

        return Flowable.create(new FlowableOnSubscribe<QuickLoginRes>() {

            @Override
            public void subscribe(FlowableEmitter<QuickLoginRes> emitter) {
                try {
                    emitter.onNext(service.quickLogin(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<QuickLoginRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches the logged-in user's info with the current auth token header. The call takes no
     * request object.
     */
    public Disposable postGetUserInfo(DisposableSubscriber<GetUserInfoRes> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<GetUserInfoRes>() {

            @Override
            public void subscribe(FlowableEmitter<GetUserInfoRes> emitter) {
                try {
                    emitter.onNext(service.getUserInfo());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<GetUserInfoRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Updates the head image URL, user name and nickname in one request. The three values are
     * packed positionally at call time.
     */
    public Disposable postUpdateUserInfo(String headUrl, String userName, String nickName, DisposableSubscriber<UpdateUserInfoRes> subscriber) {
        refreshHeaders();
        UpdateUserInfoReq req = new UpdateUserInfoReq(headUrl, userName, nickName);

        final UserUpdateuserinfoPostReq request = new UserUpdateuserinfoPostReq(req);

        return Flowable.create(new FlowableOnSubscribe<UpdateUserInfoRes>() {

            @Override
            public void subscribe(FlowableEmitter<UpdateUserInfoRes> emitter) {
                try {
                    emitter.onNext(service.updateUserInfo(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<UpdateUserInfoRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Logs the user out on the server. The header refresh sends the current tokens; clearing local
     * tokens is not done here.
     */
    public Disposable postLogout(DisposableSubscriber<LogoutRes> subscriber) {
        refreshHeaders();

        return Flowable.create(new FlowableOnSubscribe<LogoutRes>() {

            @Override
            public void subscribe(FlowableEmitter<LogoutRes> emitter) {
                try {
                    emitter.onNext(service.logout());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<LogoutRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * The four strings go positionally into UserGetqrcodeorrefreshGetReq: last price, last code,
     * trigger source and coupon id.
     */
    public Disposable getQrCodeOrRefresh(String lastPrice, String lastCode, String triggersource, String couponid, DisposableSubscriber<UQrCodeRes> subscriber) {
        refreshHeaders();

        final UserGetqrcodeorrefreshGetReq request = new UserGetqrcodeorrefreshGetReq(lastPrice, lastCode, triggersource, couponid);

        return Flowable.create(new FlowableOnSubscribe<UQrCodeRes>() {

            @Override
            public void subscribe(FlowableEmitter<UQrCodeRes> emitter) {
                try {
                    emitter.onNext(service.getQrCodeOrRefresh(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<UQrCodeRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Sends position, distance and period settings for push. peroid is passed through under that
     * spelling.
     */
    public Disposable postPushConfig(String latitude, String longitude, String distance, String peroid, DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        PushConfigReq req = new PushConfigReq(latitude, longitude, distance, peroid);

        final PostPushConfig request = new PostPushConfig(req);
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {

            @Override
            public void subscribe(FlowableEmitter<commonRes> emitter) {
                try {
                    emitter.onNext(service.pushConfig(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Reads the user's push configuration. It takes no request object.
     */
    public Disposable getPushConfig(DisposableSubscriber<getPushConfigRes> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<getPushConfigRes>() {

            @Override
            public void subscribe(FlowableEmitter<getPushConfigRes> emitter) {
                try {
                    emitter.onNext(service.getPushConfig());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<getPushConfigRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Binds the device for push. Only the headers identify the user and device.
     */
    public Disposable postBindPush(DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<commonRes>() {

            @Override
            public void subscribe(FlowableEmitter<commonRes> emitter) {
                try {
                    emitter.onNext(service.bindPush());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Builds its own header set instead of calling refreshHeaders. It has no authToken and no
     * devInfo, but adds apdidToken and a channel header carrying the action argument. These
     * headers stay on the shared context until the next refresh.
     */
    public Disposable RegisterUser(String apDidKey, RegisterReq reqBean, String action, DisposableSubscriber<RegisterRes> subscriber) {
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        headers.put("osType", "1");
        headers.put("apdidToken", apDidKey);
        headers.put("channel", action);
        headers.put("appVersion", AppInfoUtils.getVersionName(context));
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("systemModel", Build.MODEL);

        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(headers);
        final UserRegisterPostReq request = new UserRegisterPostReq(reqBean);

        //加密登录密码
        final String key = context.getString(R.string.app_google_map_key) + "key_suffix_placeholder";
        return Flowable.create(new FlowableOnSubscribe<RegisterRes>() {

            @Override
            public void subscribe(FlowableEmitter<RegisterRes> emitter) {
                try {
                    // At subscription time, on the io thread, the plain password in the request
                    // body is replaced by its AES form. The key string is computed once per call
                    // of RegisterUser, from a string resource and a fixed suffix.
                    request._requestBody.password = AesUtil.encrypt(key, request._requestBody.password);
                    emitter.onNext(service.register(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<RegisterRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Sets apdid headers and then encrypts the password inside subscribe. The encrypted value is
     * written back into the caller's LoginReq, so after the request runs, reqBean.password holds
     * the encrypted form and not the typed password.
     */
    public Disposable postLogin(final String apDidKey, final LoginReq reqBean, DisposableSubscriber<LoginRes> subscriber) {
        refreshHeadersWithApdid(apDidKey);

        final UserLoginPostReq request = new UserLoginPostReq(reqBean);

        //加密登录密码
        final String key = context.getString(R.string.app_google_map_key) + "key_suffix_placeholder";
        return Flowable.create(new FlowableOnSubscribe<LoginRes>() {

            @Override
            public void subscribe(FlowableEmitter<LoginRes> emitter) {
                try {
                    reqBean.password = AesUtil.encrypt(key, reqBean.password);
                    emitter.onNext(service.login(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<LoginRes>throttleFlowable())
                .subscribeWith(subscriber);
    }


   
    /**
     * Second step of the forgotten-password flow. The new password in the request body is
     * AES-encrypted inside subscribe, with a key built from a library string resource and not the
     * resource used by RegisterUser and postLogin.
     */
    public Disposable resetPassword(String apdidToken, ForgetpwdReq req, DisposableSubscriber<ForgetpwdRes> subscriber) {

        refreshHeadersWithApdid(apdidToken);
        final UserForgetpwdstep2PostReq forgetpwdstep2PostReq =new UserForgetpwdstep2PostReq(req);
        return Flowable.create((FlowableOnSubscribe<ForgetpwdRes>) emitter -> {
            try {
                 // AES key: string resource followed by a fixed suffix
                 String aesStr=context.getString(com.app.shanghai.library.R.string.android_alipay_metro)+"<AES_KEY_SUFFIX>";
                forgetpwdstep2PostReq._requestBody.password=AesUtil.encrypt(aesStr,forgetpwdstep2PostReq._requestBody.password);
                emitter.onNext(service.forgetPasswordStep2(forgetpwdstep2PostReq));
                emitter.onComplete();
            } catch (Exception e) {

                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Installs a header map that carries securityId with the device fields but no authToken or
     * devInfo. The call has no request object, so securityId travels only in the header. It stays
     * on the shared context until the next refresh.
     */
    public Disposable confirmForgetPwdRisk(String securityId, DisposableSubscriber<ForgetPwdRiskConfirmRes> subscriber) {

        // risk confirmation sends the security id and device info as RPC headers
        HashMap<String, String> commonReqDto = new HashMap<>();
        commonReqDto.put("securityId", securityId);
        commonReqDto.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        commonReqDto.put("osType", "1");
        commonReqDto.put("appVersion", AppInfoUtils.getVersionName(context));
        commonReqDto.put("systemVersion", Build.VERSION.RELEASE);
        commonReqDto.put("systemModel", Build.MODEL);

        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(commonReqDto);
        return Flowable.create((FlowableOnSubscribe<ForgetPwdRiskConfirmRes>) emitter -> {
            try {
                emitter.onNext(service.confirmForgetPwdRisk());
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);

    }

    public Disposable modifyPassword(String oldPassword,
                                     String newPassword,
                                     String confirmPassword,
                                     String verifyToken,
                                     DisposableSubscriber<commonRes> subscriber) {
        // A failure while refreshing headers is only printed, and the request still goes out with
        // whatever headers were installed before.
        try {
            refreshHeaders();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            try {
                // The old and new passwords are encrypted with the library-resource key, while
                // confirmPassword and verifyToken are sent as given. Encryption happens on the io
                // thread at subscription, so the plain values stay captured in the lambda until
                // then.
                String aesStr=context.getString(com.app.shanghai.library.R.string.android_alipay_metro)+"<AES_KEY_SUFFIX>";
                final LoginPasswordModel loginPasswordModel = new LoginPasswordModel(
                        AesUtil.encrypt(aesStr,oldPassword),
                        AesUtil.encrypt(aesStr,newPassword),
                        confirmPassword, verifyToken);
                final UserModifypwdPostReq postReq = new UserModifypwdPostReq(loginPasswordModel);
                emitter.onNext(service.modifyPassword(postReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Forwards a caller-built run-info request unchanged. The caller owns the request object, and
     * resubscribing sends the same one.
     */
    public Disposable getLineRunInfo(RouteGetlineruninfoGetReq req,
                                   DisposableSubscriber<GetLineRunInfoRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<GetLineRunInfoRes>) emitter -> {
            try {
                emitter.onNext(service.getLineRunInfo(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Forwards a caller-built line notice request. The response type is GetNoticesRes, the same
     * type used by loadNotices and getNotices.
     */
    public Disposable getLineNotices(RouteGetlinenoticelistGetReq req,
                                   DisposableSubscriber<GetNoticesRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<GetNoticesRes>) emitter -> {
            try {
                emitter.onNext(service.getLineNoticeList(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * The upgrade check goes through CheckNewVersionBiz and not through service. The header
     * refresh here only affects later service calls.
     */
    public Disposable checkAppUpgrade(DisposableSubscriber<ClientUpgradeRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<ClientUpgradeRes>) emitter -> {
            try {
                CheckNewVersionBiz newVersionBiz = new CheckNewVersionBiz();
                ClientUpgradeRes upgradeRes = newVersionBiz.checkNewVersion();
                emitter.onNext(upgradeRes);
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER).compose(throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Sends citizen card number, submit time, request number and tmpSubmit positionally to
     * GetDiscountGetReq at call time.
     */
    public Disposable getDiscount(String citizenCardNo,String submitTime,String reqNo,String tmpSubmit,
                                 DisposableSubscriber<DiscountRes> subscriber) {

        refreshHeaders();
        final GetDiscountGetReq req = new GetDiscountGetReq(citizenCardNo,submitTime,reqNo,tmpSubmit);
        return Flowable.create((FlowableOnSubscribe<DiscountRes>) emitter -> {
            try {
                emitter.onNext(service.getDiscount(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);

    }

    /**
     * Applies a price rule identified by version number and message id through
     * getDiscountApplyItem. The result is a commonRes.
     */
    public Disposable applyDiscount(String priceRuleVersionNo, String priceRuleMsgId,
                        DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        final GetDiscountApplyItem req = new GetDiscountApplyItem(priceRuleVersionNo, priceRuleMsgId);
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            try {
                emitter.onNext(service.getDiscountApplyItem(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Sends the request through parseAuthCode. An empty pId falls back to AppConfig's pending
     * token. discountParams fills the third QuickLoginReq argument, the slot postQuickLogin fills
     * with the verification code.
     */
    public Disposable quickLogin(String mobile,String pId,String discountParams, DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        if(TextUtils.isEmpty(pId)){
            pId= AppConfig.getPendingToken();
        }
        final QuickLoginReq req = new QuickLoginReq(mobile, pId, discountParams);
        final ParseUserAuthCode authReq = new ParseUserAuthCode(req);
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            try {
                emitter.onNext(service.parseAuthCode(authReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Same header handling as confirmForgetPwdRisk: securityId is sent in headers without
     * authToken or devInfo, and it remains installed until the next refresh.
     */
    public Disposable confirmLoginRisk(String securityId, DisposableSubscriber<LoginRiskConfirmRes> subscriber) {

        HashMap<String, String> commonReqDto = new HashMap<>();
        commonReqDto.put("securityId", securityId);
        commonReqDto.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        commonReqDto.put("osType", "1");
        commonReqDto.put("appVersion", AppInfoUtils.getVersionName(context));
        commonReqDto.put("systemVersion", Build.VERSION.RELEASE);
        commonReqDto.put("systemModel", Build.MODEL);

        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(commonReqDto);
        return Flowable.create((FlowableOnSubscribe<LoginRiskConfirmRes>) emitter -> {
            try {
                emitter.onNext(service.confirmLoginRisk());
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable setUpAccount(DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            // The request body is an empty SetUpAccountReq, built on each subscription.
            MetropaySetupaccountPostReq req =
                    new MetropaySetupaccountPostReq();
            req._requestBody = new SetUpAccountReq();
            try {
                emitter.onNext(service.setUpAccount(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Same account setup call as setUpAccount, returned as a cold Observable with no throttle and
     * no scheduler. It runs on whatever thread subscribes, using the headers set when this method
     * ran.
     */
    public Observable<commonRes> observeSetUpAccount() {
        refreshHeaders();

        return Observable.create((ObservableOnSubscribe<commonRes>) emitter -> {
                               MetropaySetupaccountPostReq req =
                    new MetropaySetupaccountPostReq();
            req._requestBody = new SetUpAccountReq();

            try {
                emitter.onNext(service.setUpAccount(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleObservableError(emitter, e);
            }
        });
    }

    /**
     * Queries pay account info for a specific merchantId, set inside subscribe. getMyAccountInfo
     * sends the same request type without a merchant.
     */
    public Disposable getAccountInfo(String merchantId,DisposableSubscriber<MetroPayAccountInfoRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<MetroPayAccountInfoRes>) emitter -> {
            try {
                MetropayGetaccountinfoPostReq metropayGetaccountinfoPostReq=new MetropayGetaccountinfoPostReq();
                metropayGetaccountinfoPostReq.merchantId=merchantId;
                emitter.onNext(service.getMetroPayAccountInfo(metropayGetaccountinfoPostReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Same endpoint as getAccountInfo, but merchantId is left at its default.
     */
    public Disposable getMyAccountInfo(DisposableSubscriber<MetroPayAccountInfoRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<MetroPayAccountInfoRes>) emitter -> {
            try {
                MetropayGetaccountinfoPostReq metropayGetaccountinfoPostReq=new MetropayGetaccountinfoPostReq();
                emitter.onNext(service.getMetroPayAccountInfo(metropayGetaccountinfoPostReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Wraps the caller's trade info in CreateMetroPayTrade at subscription time, so changes made
     * to tradeInfo before subscription are sent.
     */
    public Disposable createTrade(TMetroPayTradeInfoModel tradeInfo,
                                 DisposableSubscriber<MetroTradeCreateRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<MetroTradeCreateRes>) emitter -> {
            final CreateMetroPayTrade createReq = new CreateMetroPayTrade(tradeInfo);
            try {
                emitter.onNext(service.createMetroPayTrade(createReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable submitTradeResult(PayResult tradeResult,
                                       DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            // The PayResult is serialized to a JSON string with fastjson and carried inside
            // TradeResultPost. Serialization happens at subscription, on the io thread.
            final SubmitMetroPayTradeReq req = new SubmitMetroPayTradeReq(new TradeResultPost(JSON.toJSONString(tradeResult)));
            try {
                emitter.onNext(service.submitMetroPayTrade(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches the configured top-up amounts for one merchant id. The request is built per
     * subscription.
     */
    public Disposable getConfigAmounts(String merchantId,DisposableSubscriber<AmountsListRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<AmountsListRes>) emitter -> {
            GetConfigAmounts configAmounts=new GetConfigAmounts(merchantId);
            try {

                emitter.onNext(service.getAmountsList(configAmounts));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches the list of information types. The call takes no request object.
     */
    public Disposable getInfoTypeList(DisposableSubscriber<InfoTypeListRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<InfoTypeListRes>) emitter -> {
            try {
                emitter.onNext(service.getInfoTypeList());
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }


    public Disposable getUserAssetsFlow(String citizenCardNo,Integer pageNo,String recentDate,
                                       DisposableSubscriber<UserAssetsFlowRes> subscriber) {
        refreshHeaders();

        return Flowable.create((FlowableOnSubscribe<UserAssetsFlowRes>) emitter -> {
            GetUserAssetsFlowReq req=new GetUserAssetsFlowReq(new UserAssetsFlowModelReq(citizenCardNo,pageNo,recentDate));
            try {
                emitter.onNext(service.getUserAssetsFlow(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .map(new Function<UserAssetsFlowRes, UserAssetsFlowRes>() {
                    @Override
                    public UserAssetsFlowRes apply(UserAssetsFlowRes userAssetsFlowRes) throws Exception {
                        // fill in month and year-month of each entry from its pay date
                        if(StringUtils.equals(userAssetsFlowRes.errCode,"9999")){
                            // Only responses whose errCode equals 9999 are reshaped; any other
                            // code passes through untouched. In that case userAssetsList must be
                            // non-null, or the loop throws and the subscriber gets onError.
                            List<UserAssetsFlowModel> list = userAssetsFlowRes.userAssetsList;

                            for(UserAssetsFlowModel userAssetsFlowModel :list){
                                if(!TextUtils.isEmpty(userAssetsFlowModel.payDate)){

                                    // payDate must match yyyy-MM-dd HH:mm:ss, or parse throws and
                                    // the flowable ends with onError. A payDate in the seventh
                                    // month yields month 7 and a time made of the four-digit year,
                                    // a dash and 07.
                                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                            .parse(userAssetsFlowModel.payDate);

                                    // Reformatting to yyyy-MM-dd and splitting on dashes gives
                                    // year, month and day parts. Integer.parseInt drops the
                                    // month's leading zero, while time keeps it.
                                    String dateStr=new SimpleDateFormat("yyyy-MM-dd").format(date);
                                    userAssetsFlowModel.month=Integer.parseInt(dateStr.split("-")[1]);
                                    userAssetsFlowModel.time=dateStr.split("-")[0] + "-" + dateStr.split("-")[1];
                                }

                            }
                        }

                        return userAssetsFlowRes;
                    }
                })
                .compose(throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Lists the available metropay types. getMetropayType below calls the per-user variant
     * getMetropayTypeListByUser.
     */
    public Disposable getMetroPayTypes(DisposableSubscriber<MetropayTypeRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<MetropayTypeRes>) emitter -> {
            try {
                emitter.onNext(service.getMetropayTypeList());
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);

    }

    /**
     * Fetches the UnionPay access URL through getUnionMetroPayAccessUrl with a caller-built
     * request.
     */
    public Disposable getUnionPayAccessUrl(GetUnionMetroPayAccessUrl urlReq,
              DisposableSubscriber<UnionMetropayAccessUrlRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<UnionMetropayAccessUrlRes>) emitter -> {
            try {
                emitter.onNext(service.getUnionMetroPayAccessUrl(urlReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);

    }

    /**
     * Same request and response types as getUnionPayAccessUrl, but the call goes to
     * service.getUnionAccessUrl.
     */
    public Disposable getUnionPayAccessUrlAlt(GetUnionMetroPayAccessUrl urlReq,
                           DisposableSubscriber<UnionMetropayAccessUrlRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<UnionMetropayAccessUrlRes>) emitter -> {
            try {
                emitter.onNext(service.getUnionAccessUrl(urlReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Observable form of getUnionPayAccessUrl. It calls the same service method and delivers to a
     * TokenAwareObserver through the throttle.
     */
    public void observeUnionPayAccessUrl(
            GetUnionMetroPayAccessUrl urlReq,
            TokenAwareObserver<UnionMetropayAccessUrlRes> observer) {
        refreshHeaders();
        Observable
                .create((ObservableOnSubscribe<UnionMetropayAccessUrlRes>) emitter -> {
                    try {
                        emitter.onNext(service.getUnionMetroPayAccessUrl(urlReq));
                        emitter.onComplete();
                    } catch (Exception e) {
                        handleObservableError(emitter, e);
                    }
                })
                .compose(throttleObservable())
                .subscribe(observer);
    }

    /**
     * The caller's TravelFlowReq becomes the upload body as is. The wrapper is built inside
     * subscribe.
     */
    public Disposable uploadTravelFlow( TravelFlowReq travelFlowReq, DisposableSubscriber<commonRes> subscriber){
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            MetropayTravelflowbatchuploadPostReq req= new MetropayTravelflowbatchuploadPostReq();
            req._requestBody=travelFlowReq;
            try {
                emitter.onNext(service.uploadTravelFlowBatch(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches one page of travel records. Only pageNo is set on the request.
     */
    public Disposable getTravelFlowList(  int pageNo,ContextSubscriber<TravelFlowListRes> subscriber){
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<TravelFlowListRes>) emitter -> {
            GetTravelRecordListGetReq req= new GetTravelRecordListGetReq();
            req.pageNo=pageNo;
            try {
                emitter.onNext(service.getTravelFlowList(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }


    /**
     * Fetches travel types with the return URL that credit signing should come back to. The
     * request is built inside subscribe.
     */
    public Disposable getTravelTypes(final String creditSignReturnUrl,
                                     DisposableSubscriber<TravelTypeRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<TravelTypeRes>() {
            @Override
            public void subscribe(FlowableEmitter<TravelTypeRes> e) {
                PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
                req.creditSignReturnUrl=creditSignReturnUrl;
                try {
                    TravelTypeRes res = service.getTravelTypeList(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<TravelTypeRes>throttleFlowable()).subscribeWith(subscriber);

    }

    /**
     * Same call as getTravelTypes, returned without throttle or scheduler. The caller decides the
     * threads, and headers were set when this method ran.
     */
    public Observable<TravelTypeRes> observeTravelTypes(final String creditSignReturnUrl) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<TravelTypeRes>() {
            @Override
            public void subscribe(ObservableEmitter<TravelTypeRes> e) {
                PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
                req.creditSignReturnUrl=creditSignReturnUrl;
                try {
                    TravelTypeRes res = service.getTravelTypeList(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    handleObservableError(e, ex);
                }
            }
        });
    }

    /**
     * 查询用户签约信息
     */
    public Disposable queryAlipayCreditSignResult(DisposableSubscriber<commonRes> subscriber) {
        // Takes no request object. The result comes back as a commonRes for the subscriber to
        // inspect.
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    commonRes t = service.queryAlipayCreditSignResult();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 退出用户签约
     */
    public Disposable cancelAlipayCreditSign(DisposableSubscriber<commonRes> subscriber) {
        // Takes no request object and returns a commonRes. It goes through the same throttle and
        // error path as the other Flowable methods.
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    commonRes t = service.cancelAlipayCreditSign();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 获取用户订购列表
     */
    public Disposable getPaymentList(DisposableSubscriber<PaymentListRes> subscriber) {
        // Fetches the signed payment list through getSignedPaymentList. The name matches the
        // overload below, which takes a merchant code and uses an Observable.
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<PaymentListRes>() {
            @Override
            public void subscribe(FlowableEmitter<PaymentListRes> e) {
                try {
                    PaymentListRes t = service.getSignedPaymentList();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<PaymentListRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 获取付款方式列表
     */
    public Disposable getTravelTypesByCode(final String creditSignReturnUrl,
                                     DisposableSubscriber<TravelTypeRes> subscriber) {
        // Same request as getTravelTypes, but sent to getTravelTypeListByUser.
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<TravelTypeRes>() {
            @Override
            public void subscribe(FlowableEmitter<TravelTypeRes> e) {
                PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
                req.creditSignReturnUrl=creditSignReturnUrl;
                try {
                    TravelTypeRes res = service.getTravelTypeListByUser(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<TravelTypeRes>throttleFlowable()).subscribeWith(subscriber);

    }

    /**
     * Uses the same activation call as activateAlipayMetropayAccount, but returns a throttled
     * Observable that the caller must subscribe to. The service call happens again on every
     * subscription.
     */
    public Observable<commonRes> observeActivateAlipayMetropayAccount(){
        // Headers are set when this method runs. A subscription made much later still uses
        // whatever headers the shared context holds at that time.
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> e) {
                try {
                    commonRes t = service.activateAlipayMetropayAccount();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleObservableError(e, ex);
                }
            }
        }).compose(this.<commonRes>throttleObservable());
    }

    /**
     * Flowable form of the activation call. It delivers through the ContextSubscriber and returns
     * it as the Disposable.
     */
    public Disposable activateAlipayMetropayAccount(ContextSubscriber<commonRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    commonRes t = service.activateAlipayMetropayAccount();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 保存最新的支付方式并进行出行
     */
    public Disposable saveTravelTypeOrder(final String json,ContextSubscriber<commonRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                MetropaySavetraveltypeorderPostReq req = new MetropaySavetraveltypeorderPostReq();
                req._requestBody = new travelTypeOrderReq();
                // The caller's JSON string is sent unparsed as jsonContent.
                req._requestBody.jsonContent = json;
                try {
                    commonRes t = service.saveTravelTypeOrder(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 查询退款余额
     */
    public Disposable refundBalance(ContextSubscriber<commonRes> subscriber) {
        // Takes no request object. The balance comes back inside a commonRes.
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    commonRes t = service.refundBalance();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 申请退款
     */
    public Disposable refundDeposit(ContextSubscriber<commonRes> subscriber) {
        // Takes no request object. The result of the refund request comes back as a commonRes.
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {

                try {
                    commonRes t = service.refundDeposit();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 查询退款信息
     */
    public Disposable queryRefund(final String isDeposit, ContextSubscriber<RefundQueryRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<RefundQueryRes>() {
            @Override
            public void subscribe(FlowableEmitter<RefundQueryRes> e) {
                MetropayRefundqueryGetReq req = new MetropayRefundqueryGetReq();
                // isDeposit is sent as refundType. metropayType is unionmetropay when the user is
                // on UnionPay and metropay otherwise, decided when the request runs.
                req.refundType=isDeposit;
                req.metropayType=AppUserInfoUitl.getInstance().checkIsUnionPay()?"unionmetropay":"metropay";
                try {
                    RefundQueryRes t = service.queryRefund(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<RefundQueryRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 获取快捷支付方式
     */
    public Disposable getMetropayType(ContextSubscriber<MetropayTypeRes> subscriber) {
        // Per-user variant of getMetroPayTypes, delivered to a ContextSubscriber.
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<MetropayTypeRes>() {
            @Override
            public void subscribe(FlowableEmitter<MetropayTypeRes> e) {
                try {
                    MetropayTypeRes t = service.getMetropayTypeListByUser();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<MetropayTypeRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 绑定、更换快捷支付方式
     */
    public Disposable bindMetropayAccount(final String payCode, ContextSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                MetropayBindmetropayaccountGetReq req = new MetropayBindmetropayaccountGetReq();
                // payCode is sent as metropayType. The same call binds a first method or switches
                // to another one.
                req.metropayType=payCode;
                try {
                    commonRes t = service.bindMetropayAccount(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 系统配置
     */
    public Disposable getSystemUrl(final String configCode, ContextSubscriber<getUrlRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<getUrlRes>() {
            @Override
            public void subscribe(FlowableEmitter<getUrlRes> e) {
                SystemconfigGeturlGetReq req = new SystemconfigGeturlGetReq();
                // configCode chooses which configured URL the server returns. getLineNoticeUrl
                // uses the same endpoint with a fixed code.
                req.configCode=configCode;
                try {
                    getUrlRes t = service.getUrl(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<getUrlRes>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getShareBikeInfo(ContextSubscriber<ShareBikeRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<ShareBikeRes>() {
            @Override
            public void subscribe(FlowableEmitter<ShareBikeRes> e) {

                try {
                    // Takes no request object. The shared bike list is delivered as is.
                    ShareBikeRes t = service.getShareBikeList();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<ShareBikeRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * cloudBom上报接口
     */
    public Disposable updateCloudBom(final CloudBomInfoReq reqBody, ContextSubscriber<CloudBomInfoRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<CloudBomInfoRes>() {
            @Override
            public void subscribe(FlowableEmitter<CloudBomInfoRes> e) {
                CloudbomCloudbomupdatePostReq req = new CloudbomCloudbomupdatePostReq();
                // The caller's CloudBomInfoReq becomes the request body without any change.
                req._requestBody=reqBody;
                try {
                    CloudBomInfoRes t = service.cloudBomUpdate(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<CloudBomInfoRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 判断扫码功能是否开放
     */
    public Disposable getQrcodeMenuHidden(ContextSubscriber<IsHideQrcodeMenuRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<IsHideQrcodeMenuRes>() {
            @Override
            public void subscribe(FlowableEmitter<IsHideQrcodeMenuRes> e) {
                try {
                    // Takes no request object. The response tells whether the scan menu is hidden.
                    IsHideQrcodeMenuRes t = service.getIsHideQrcodeMenu();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<IsHideQrcodeMenuRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 获取用户流水明细
     */
    public Disposable getUserAssetsFlowDetail(final String flowType,ContextSubscriber<UserFlowDetailResq> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<UserFlowDetailResq>() {
            @Override
            public void subscribe(FlowableEmitter<UserFlowDetailResq> e) {
                try {
                    MetropayGetuserassetsflowdetailPostReq user= new MetropayGetuserassetsflowdetailPostReq();
                    // Only flowType is set, through the one-argument UserAssetsFlowModelReq
                    // constructor.
                    user._requestBody=new UserAssetsFlowModelReq(flowType);
                    UserFlowDetailResq t = service.getUserAssetsFlowDetail(user);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<UserFlowDetailResq>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Uses BackpressureStrategy.DROP instead of the BUFFER used elsewhere. If the subscriber has
     * not requested when the single count arrives, that item is discarded and only onComplete
     * follows.
     */
    public Disposable getUnreadMessageCount(final String timestamp, ContextSubscriber<UnreadMessageCountRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<UnreadMessageCountRes>() {
            @Override
            public void subscribe(FlowableEmitter<UnreadMessageCountRes> e) {
                try {
                    MessageGetunreadmessagecountGetReq unreadMsgCountReq = new MessageGetunreadmessagecountGetReq();
                    unreadMsgCountReq.timestamp = timestamp;
                    UnreadMessageCountRes t = service.getUnreadMessageCount(unreadMsgCountReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.DROP).compose(this.<UnreadMessageCountRes>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getTInfo(ContextSubscriber<TInfoModel> subcriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<TInfoModel>() {
            @Override
            public void subscribe(FlowableEmitter<TInfoModel> e) {
                try {
                    // Fetches one information item through getRandomInformation. The call takes no
                    // arguments.
                    TInfoModel t = service.getRandomInformation();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<TInfoModel>throttleFlowable()).subscribeWith(subcriber);
    }
    /**
     * Fetches one information item by infoId. The response type is the same TInfoModel as
     * getTInfo.
     */
    public Disposable getStationInfoDetail(final String infoId, ContextSubscriber<TInfoModel> subcriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<TInfoModel>() {
            @Override
            public void subscribe(FlowableEmitter<TInfoModel> e) {
                try {
                    StationGetinformationdetailGetReq vTIReq = new StationGetinformationdetailGetReq();
                    vTIReq.infoId = infoId;
                    TInfoModel t = service.getInformationDetail(vTIReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<TInfoModel>throttleFlowable()).subscribeWith(subcriber);
    }

    /**
     * Takes no request object. It returns the verification types.
     */
    public Disposable getVerifiedType(ContextSubscriber<VerifiedTypeRsp> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<VerifiedTypeRsp>() {
            @Override
            public void subscribe(FlowableEmitter<VerifiedTypeRsp> e) {
                try {
                    VerifiedTypeRsp t = service.getVerifiedType();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<VerifiedTypeRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable verifyUser(final String userName, final String idNumber, final String verifyType, ContextSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    // The constructor takes idNumber before userName, which is the reverse of this
                    // method's parameter order.
                    VerifiedUserverifiedGetReq verifiedUserverifiedGetReq = new VerifiedUserverifiedGetReq(idNumber, userName, verifyType);
                    commonRes t = service.userVerified(verifiedUserverifiedGetReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);


    }

    public Disposable getPosition(final List<DeviceDesc> requestData, ContextSubscriber<PositionRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<PositionRes>() {
            @Override
            public void subscribe(FlowableEmitter<PositionRes> e) {
                try {
                    SafemetroGetpositionPostReq req = new SafemetroGetpositionPostReq();
                    PositionReq reqBody=new PositionReq();
                    req._requestBody=reqBody;
                    // requestTime is stamped when the request runs on the io thread, not when
                    // getPosition is called.
                    reqBody.requestTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    reqBody.requestData=requestData;
                    PositionRes t = service.getPosition(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<PositionRes>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getCouponPackConfig(ContextSubscriber<SystemRsp> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<SystemRsp>() {
            @Override
            public void subscribe(FlowableEmitter<SystemRsp> e) {
                try {
                    SystemconfigGetGetReq systemReq=new SystemconfigGetGetReq();
                    // Reads the system config entry with code coupon_pack. getRunTimeConfig
                    // differs only in its code.
                    systemReq.configCode="coupon_pack";
                    SystemRsp t = service.getSystemConfig(systemReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<SystemRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getRunTimeConfig(ContextSubscriber<SystemRsp> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<SystemRsp>() {
            @Override
            public void subscribe(FlowableEmitter<SystemRsp> e) {
                try {
                    SystemconfigGetGetReq systemReq=new SystemconfigGetGetReq();
                    // Same config endpoint as getCouponPackConfig with code run_time.
                    systemReq.configCode="run_time";
                    SystemRsp t = service.getSystemConfig(systemReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<SystemRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getApologyLetter(ContextSubscriber<ApologyLetterRsp> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<ApologyLetterRsp>() {
            @Override
            public void subscribe(FlowableEmitter<ApologyLetterRsp> e) {
                try {
                    // Takes no request object. The letter comes back as ApologyLetterRsp.
                    ApologyLetterRsp t = service.getApologyLetter();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<ApologyLetterRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Fetches run times for a station and merges entries that share a station name into one item
     * each, stored in myStationRunTimeModelList. When the preference is off, the Observable is
     * never built or subscribed, so the observer gets no callback of any kind.
     */
    public void  queryStationRunTime(final String stationName, BaseObserver<StationRunTimeModelRsp> callback){
        // skipped entirely when the arrival time status is switched off
        if(!"off".equals(SharePreferenceUtils.getString("ArriveTimeStatus"))){
            refreshHeaders();
            Observable.create(new ObservableOnSubscribe<StationRunTimeModelRsp>(){

                @Override
                public void subscribe(@NonNull ObservableEmitter<StationRunTimeModelRsp> e) {
                    try {
                        RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
                        req.stationName=stationName;
                        StationRunTimeModelRsp rsp = service.getStationRunTime(req);
                        e.onNext(rsp);
                        e.onComplete();
                    } catch (Exception ex) {
                        handleObservableError(e, ex);
                    }

                }
            }).map(new Function<StationRunTimeModelRsp,StationRunTimeModelRsp>(){

                // merges the entries of each station name into one item collecting their run times
                @Override
                public StationRunTimeModelRsp apply(@NonNull StationRunTimeModelRsp rsp) {
                    // Distinct station names are collected first. HashSet order is not defined, so
                    // merged items need not follow the order of the response.
                    List<StationRunTimeModelList> stationList=new ArrayList<>();
                    Set<String> stationNameSet = new HashSet<>();
                    if(rsp.stationRunTimeModelList !=null && rsp.stationRunTimeModelList.size()>0){
                        for (StationRunTimeModelList item:rsp.stationRunTimeModelList){
                            stationNameSet.add(item.stationName);
                        }
                    }
                    for(String stationName:stationNameSet){
                        StationRunTimeModelList itemStationRunTimeModelList=new StationRunTimeModelList();
                        for (StationRunTimeModelList item:rsp.stationRunTimeModelList){
                            if(stationName.equals(item.stationName)){
                                if(!TextUtils.isEmpty(item.currentTime)){
                                    itemStationRunTimeModelList.currentTime = item.currentTime;
                                }
                                if(!TextUtils.isEmpty(item.limited)){
                                    itemStationRunTimeModelList.limited = item.limited;
                                }
                                if(!TextUtils.isEmpty(item.lineNo)){
                                    itemStationRunTimeModelList.lineNo = item.lineNo;
                                }
                                itemStationRunTimeModelList.bannerModelList = item.bannerModelList;
                                if(!TextUtils.isEmpty(item.stationId)){
                                    itemStationRunTimeModelList.stationId = item.stationId;
                                }
                                if(!TextUtils.isEmpty(item.stationName)){
                                    itemStationRunTimeModelList.stationName = item.stationName;
                                }
                                if(!TextUtils.isEmpty(item.stationOpen)){
                                    itemStationRunTimeModelList.stationOpen = item.stationOpen;
                                }
                                itemStationRunTimeModelList.isCollection = item.isCollection;
                                // Each run time is stamped with its own entry's currentTime before
                                // it is collected. Merged items therefore keep per-line times even
                                // though the item's own currentTime is only the last non-empty
                                // one.
                                if(item.stationRunTime!=null){
                                    item.stationRunTime.currentTime = item.currentTime;
                                    itemStationRunTimeModelList.stationRunTimes.add(item.stationRunTime);
                                }
                            }
                        }
                        stationList.add(itemStationRunTimeModelList);
                        // Assigned inside the loop, so when there are no station names, because
                        // the list is null or empty, myStationRunTimeModelList keeps the value the
                        // response arrived with.
                        rsp.myStationRunTimeModelList=stationList;
                    }

                    return rsp;
                }
            }).compose(MetroRepository.this.<StationRunTimeModelRsp>throttleObservable()).subscribe(callback);
        }
    }


    /*
    * 实时列车信息含多个轨道交通线
    * */
    public Observable<StationRunTimeModelRsp> getStationRunTime(final String stationName) {
        // Returns null, not an empty Observable, when the preference is off. Callers must check
        // for null before subscribing or chaining.
        String statuStr = SharePreferenceUtils.getString("ArriveTimeStatus");
        if ("off".equals(statuStr)){
            return null;
        }
        refreshHeaders();
        return Observable.create(
                new ObservableOnSubscribe<StationRunTimeModelRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<StationRunTimeModelRsp> emitter) {
                        try {
                            RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
                            req.stationName = stationName;
                            StationRunTimeModelRsp rsp = service.getStationRunTime(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .map(new Function() {
                    // A raw Function is used, so apply receives Object and casts it. The merge
                    // logic lives in the helper below.
                    @Override
                    public Object apply(@NonNull Object o) {
                        return mergeStationRunTimes((StationRunTimeModelRsp) o);
                    }

                    public StationRunTimeModelRsp mergeStationRunTimes(@NonNull StationRunTimeModelRsp rsp) {
                        List<StationRunTimeModelList> stationRunTimeModelLists = new ArrayList<>();
                        Set<String> stationNames = new HashSet<>();
                        if (rsp.stationRunTimeModelList != null && rsp.stationRunTimeModelList.size() > 0) {
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                stationNames.add(list.stationName);
                            }
                        }
                        for (String name : stationNames) {
                            StationRunTimeModelList myRun = new StationRunTimeModelList();
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                // Unlike queryStationRunTime, this copies stationId onto each
                                // entry's stationRunTime on every pass of the inner loop, whether
                                // or not the name matches. Each entry receives the same value
                                // every time.
                                if (list.stationRunTime != null) {
                                    list.stationRunTime.stationId = list.stationId;
                                }
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        myRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        myRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        myRun.lineNo = list.lineNo;
                                    }
                                    myRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        myRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        myRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        myRun.stationOpen = list.stationOpen;
                                    }
                                    myRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        myRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationRunTimeModelLists.add(myRun);
                            //拼接的时候包含了车站和线路
                            rsp.myStationRunTimeModelList = stationRunTimeModelLists;
                        }
                        return rsp;
                    }

                })
                .compose(this.throttleObservable());
    }

    /*
    * 含收藏和轨道交通查询用
    * */
    public void getStationRunTimeAndCollection(final String stationName, BaseObserver<StationRunTimeModelRsp> observer) {
        // Calls the user-aware getStationRunTimeByUid and groups two lists by station name as in
        // queryStationRunTime. Run times go into myStationRunTimeModelList and collected stations
        // into myCollectionStatRunTime. When the preference is off, it returns without touching
        // the observer.
        String statuStr = SharePreferenceUtils.getString("ArriveTimeStatus");
        if ("off".equals(statuStr)){
            return;
        }
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<StationRunTimeModelRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<StationRunTimeModelRsp> emitter) {
                        try {
                            RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
                            req.stationName = stationName;
                            StationRunTimeModelRsp rsp = service.getStationRunTimeByUid(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) {
                        return mergeStationAndCollection((StationRunTimeModelRsp) o);
                    }

                    public StationRunTimeModelRsp mergeStationAndCollection(@NonNull StationRunTimeModelRsp rsp) {
                        //有些车站是两条轨道交通线共用的，这里要合并显示
                        List<StationRunTimeModelList> stationRunTimeModelLists = new ArrayList<>();
                        List<StationRunTimeModelList> stationCollectionModelLists = new ArrayList<>();
                        Set<String> stationNames = new HashSet<>();
                        String lineNo = "";
                        //行车列表加入站点，用集合去重
                        if (rsp.stationRunTimeModelList != null && rsp.stationRunTimeModelList.size() > 0) {
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                stationNames.add(list.stationName);

                            }
                        }
                        for (String name : stationNames) {
                            StationRunTimeModelList myRun = new StationRunTimeModelList();
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        myRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        myRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        myRun.lineNo = list.lineNo;
                                    }
                                    myRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        myRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        myRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        myRun.stationOpen = list.stationOpen;
                                    }
                                    myRun.isCollection = list.isCollection;
                                    // This variant does not copy stationId onto stationRunTime,
                                    // unlike getStationRunTime and the Observable overload below.
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        lineNo = lineNo + list.stationRunTime.lineNo;
                                        myRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationRunTimeModelLists.add(myRun);
                            //拼接的时候包含了车站和线路
                            rsp.myStationRunTimeModelList = stationRunTimeModelLists;
                        }
                        //收藏列表
                        Set<String> collectionNames = new HashSet<>();
                        String collectionLineNo = "";
                        // The collection list is grouped by the same rules. A null or empty
                        // collectionStatRunTime leaves myCollectionStatRunTime as received.
                        if (rsp.collectionStatRunTime != null && rsp.collectionStatRunTime.size() > 0) {
                            for (StationRunTimeModelList list : rsp.collectionStatRunTime) {
                                collectionNames.add(list.stationName);
                            }
                        }
                        for (String name : collectionNames) {
                            StationRunTimeModelList collectionRun = new StationRunTimeModelList();
                            for (StationRunTimeModelList list : rsp.collectionStatRunTime) {
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        collectionRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        collectionRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        collectionRun.lineNo = list.lineNo;
                                    }
                                    collectionRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        collectionRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        collectionRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        collectionRun.stationOpen = list.stationOpen;
                                    }
                                    collectionRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        collectionLineNo = collectionLineNo + list.stationRunTime.lineNo;
                                        collectionRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationCollectionModelLists.add(collectionRun);
                            //拼接的时候包含了车站和线路
                            rsp.myCollectionStatRunTime = stationCollectionModelLists;
                        }
                        return rsp;
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /*
   * 含收藏和轨道交通查询用
   * */
    public Observable<StationRunTimeModelRsp> getStationRunTimeAndCollection(final String stationName) {
        // Observable overload of the callback form. It returns null when the preference is off. It
        // also copies stationId onto every run time in both lists before grouping.
        String statuStr = SharePreferenceUtils.getString("ArriveTimeStatus");
        if ("off".equals(statuStr)){
            return null;
        }
        refreshHeaders();
        return Observable.create(
                new ObservableOnSubscribe<StationRunTimeModelRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<StationRunTimeModelRsp> emitter) {
                        try {
                            RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
                            req.stationName = stationName;
                            StationRunTimeModelRsp rsp = service.getStationRunTimeByUid(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) {
                        return mergeStationAndCollection((StationRunTimeModelRsp) o);
                    }

                    public StationRunTimeModelRsp mergeStationAndCollection(@NonNull StationRunTimeModelRsp rsp) {
                        //有些车站是两条轨道交通线共用的，这里要合并显示
                        List<StationRunTimeModelList> stationRunTimeModelLists = new ArrayList<>();
                        List<StationRunTimeModelList> stationCollectionModelLists = new ArrayList<>();
                        Set<String> stationNames = new HashSet<>();
                        String lineNo = "";
                        //行车列表加入站点，用集合去重
                        if (rsp.stationRunTimeModelList != null && rsp.stationRunTimeModelList.size() > 0) {
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                stationNames.add(list.stationName);

                            }
                        }
                        for (String name : stationNames) {
                            StationRunTimeModelList myRun = new StationRunTimeModelList();
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                if (list.stationRunTime != null) {
                                    list.stationRunTime.stationId = list.stationId;
                                }
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        myRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        myRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        myRun.lineNo = list.lineNo;
                                    }
                                    myRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        myRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        myRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        myRun.stationOpen = list.stationOpen;
                                    }
                                    myRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        lineNo = lineNo + list.stationRunTime.lineNo;
                                        myRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationRunTimeModelLists.add(myRun);
                            //拼接的时候包含了车站和线路
                            rsp.myStationRunTimeModelList = stationRunTimeModelLists;
                        }
                        //收藏列表
                        Set<String> collectionNames = new HashSet<>();
                        String collectionLineNo = "";
                        if (rsp.collectionStatRunTime != null && rsp.collectionStatRunTime.size() > 0) {
                            for (StationRunTimeModelList list : rsp.collectionStatRunTime) {
                                collectionNames.add(list.stationName);
                            }
                        }
                        for (String name : collectionNames) {
                            StationRunTimeModelList collectionRun = new StationRunTimeModelList();
                            for (StationRunTimeModelList list : rsp.collectionStatRunTime) {
                                if (list.stationRunTime != null) {
                                    // The stationId copy for collected stations runs for every
                                    // entry on each outer pass, matching the run-time list
                                    // handling above.
                                    list.stationRunTime.stationId = list.stationId;
                                }
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        collectionRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        collectionRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        collectionRun.lineNo = list.lineNo;
                                    }
                                    collectionRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        collectionRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        collectionRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        collectionRun.stationOpen = list.stationOpen;
                                    }
                                    collectionRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        collectionLineNo = collectionLineNo + list.stationRunTime.lineNo;
                                        collectionRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationCollectionModelLists.add(collectionRun);
                            //拼接的时候包含了车站和线路
                            rsp.myCollectionStatRunTime = stationCollectionModelLists;
                        }
                        return rsp;
                    }
                })
                .compose(this.throttleObservable());
    }

    //获取轨道交通车辆类型相关信息
    public void loadTrainRunTime(final String lineNo, Observer<TrainRunTimeModeRsp> observer) {
        // Fetches train information for one line. The request is built inside subscribe with
        // lineNo as given.
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<TrainRunTimeModeRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TrainRunTimeModeRsp> emitter) {
                        try {
                            GettrainbylineGetReq req = new GettrainbylineGetReq();
                            req.lineNo = lineNo;
                            TrainRunTimeModeRsp rsp = service.getTrainByLine(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    //获取上行首末站列表
    public void loadFirstLastStation(BaseObserver<TlineFirstLastStationRsp> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<TlineFirstLastStationRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TlineFirstLastStationRsp> emitter) {
                        try {
                            LineGetstationbydirectionGetReq req = new LineGetstationbydirectionGetReq();
                            // direction is fixed to one literal, so only that direction's first
                            // and last stations are requested.
                            req.direction = "上行";
                            TlineFirstLastStationRsp rsp = service.getStationByDirection(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 获取车头信息
     */
    public void getTrainDetail(final String trainId, BaseObserver<TrainDetailGetRes> observer) {
        // Fetches train detail by trainId. observeTrainDetail below sends the same request after a
        // short pause.
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<TrainDetailGetRes>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TrainDetailGetRes> emitter) {
                        try {
                            RuntimeGettraindetailGetReq req = new RuntimeGettraindetailGetReq();
                            req.trainId = trainId;
                            TrainDetailGetRes rsp = service.getTrainDetail(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 兑奖
     */
    public void exchangePromotion(final String couponCode, BaseObserver<BaseResponse> observer) {
        // Redeems a coupon code and returns a plain BaseResponse.
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<BaseResponse>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<BaseResponse> emitter) {
                        try {
                            PromotionExchangepromotionGetReq req = new PromotionExchangepromotionGetReq();
                            req.couponCode = couponCode;
                            BaseResponse rsp = service.exchangePromotion(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 获取用户券码
     */
    public void getUserCoupons(final int page, final int pageSize, final String state, BaseObserver<QueryUserCouponRsp> observer) {
        // Calls queryUserCoupon, while the SimpleObserver overload further down calls
        // getCouponList. Both tag coupons the same way.
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<QueryUserCouponRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<QueryUserCouponRsp> emitter) {
                        try {
                            CouponReq req = new CouponReq();
                            req.page = page;
                            req.pageSize = pageSize;
                            req.state = state;
                            QueryUserCouponRsp rsp = service.queryUserCoupon(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) {
                        return markCouponStates((QueryUserCouponRsp) o);
                    }

                    public QueryUserCouponRsp markCouponStates(@NonNull QueryUserCouponRsp rsp) {
                        // A null coupon list becomes empty, so observers never receive null.
                        // GRANTED maps to itemType 1, USED to 2 and EXPIRE to 3. Any other state
                        // keeps its itemType, and a null defrayState throws, ending in onError.
                        if (rsp.userCoupon == null) {
                            rsp.userCoupon = new ArrayList<>();
                        }
                        for (UserCoupon item : rsp.userCoupon) {
                            if (item.defrayState.equals("GRANTED")) {
                                item.itemType = 1;
                            } else if (item.defrayState.equals("USED")) {
                                item.itemType = 2;
                            } else if (item.defrayState.equals("EXPIRE")) {
                                item.itemType = 3;
                            }
                        }
                        return rsp;
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * Fetches notices for one line through getNoticeByLineNo, unlike loadNotices, which uses
     * getNotices.
     */
    public void getNotices(final String lineNo, BaseObserver<GetNoticesRes> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<GetNoticesRes>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<GetNoticesRes> emitter) {
                        try {
                            NoticeGetnoticebylinenoGetReq req = new NoticeGetnoticebylinenoGetReq();
                            req.lineNo = lineNo;
                            GetNoticesRes rsp = service.getNoticeByLineNo(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * Fetches current weather for a city code sent as given.
     */
    public void getCurrentWeather(final String cityCode, BaseObserver<WeatherInfoResp> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<WeatherInfoResp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<WeatherInfoResp> emitter) {
                        try {
                            WeatherCurrentweatherGetReq req = new WeatherCurrentweatherGetReq();
                            req.cityCode = cityCode;
                            WeatherInfoResp rsp = service.getCurrentWeather(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }


    /**
     * Takes no parameters. The request goes to service.queryScoreMessage().
     */
    public void getTravelTags(BaseObserver<TraveTagResp> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<TraveTagResp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TraveTagResp> emitter) {
                        try {
                            // Takes no request object. The tags arrive as a TraveTagResp.
                            TraveTagResp rsp = service.queryScoreMessage();
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 提交评价
     */
    public void createTravelScore(final TravelScoreReq travelScore, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<commonRes>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                        try {
                            // The caller's TravelScoreReq becomes the body as is.
                            OperationbannerCreatetravelscorePostReq req = new OperationbannerCreatetravelscorePostReq();
                            req._requestBody = travelScore;
                            commonRes rsp = service.createTravelScore(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 获取广告
     */
    public void getBannerAds(final String stationName, final String lineNo, final String channelCode, BaseObserver<BannerAdRes> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<BannerAdRes>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<BannerAdRes> emitter) {
                        try {
                            BannerGetIconbannerGetReq req = new BannerGetIconbannerGetReq();
                            req.stationName = stationName;
                            req.lineNo = lineNo;
                            req.channelCode = channelCode;
                            // bizType and showType are fixed literals, and showType joins two
                            // values with a pipe. merchantNo is read from the current QR type when
                            // the request runs.
                            req.bizType = "out_station_button";
                            req.showType = "back_button|complete_button";
                            req.merchantNo = AppUserInfoUitl.getInstance().getCurrentQrType();
                            BannerAdRes rsp = service.getIconBanner(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }


    /**
     * Fetches the app market list for a station and line, then trims it before delivery. The trim
     * runs on the io thread because the map precedes compose.
     */
    public void getAppMarketList(final String stationName, final String lineNo, final String channelcode, BaseObserver<AppMarketListResp> observer) {
        refreshHeaders();

        Observable.create(new ObservableOnSubscribe<AppMarketListResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AppMarketListResp> emitter) {
                try {
                    OperationbannerGetappmarketlistGetReq req = new OperationbannerGetappmarketlistGetReq();
                    req.stationName = stationName;
                    req.lineNo = lineNo;
                    req.channelCode = channelcode;
                    req.merchantNo = AppUserInfoUitl.getInstance().getCurrentQrType();
                    emitter.onNext(service.getAppMarketList(req));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).map(new Function<AppMarketListResp, AppMarketListResp>() {
            @Override
            public AppMarketListResp apply(AppMarketListResp result) {
                return limitMarketList(result);
            }

            // Keeps only the first entries of the market list
            public AppMarketListResp limitMarketList(AppMarketListResp result) {
                List<TMarketModel> marketList = new ArrayList<>();
                for (TMarketModel market : result.marketInfoList) {
                    // size() <= 2 admits an item while the list holds 0, 1 or 2 entries, so at
                    // most three markets survive; five in gives the first three. A null
                    // marketInfoList throws and ends in onError.
                    if (marketList.size() <= 2) {
                        marketList.add(market);
                    }
                }
                result.marketInfoList = marketList;
                return result;
            }
        }).compose(MetroRepository.this.<AppMarketListResp>throttleObservable()).subscribe(observer);
    }

    public void getBusTravelRecords(final int pageNo, BaseObserver<BusTravelRecordResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BusTravelRecordResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BusTravelRecordResp> emitter) {
                try {
                    SongjiangbusBustravelrecordlistGetReq req = new SongjiangbusBustravelrecordlistGetReq();
                    // The page size is fixed at 20, and both values are sent as strings; pageNo is
                    // converted by string concatenation.
                    req.pageSize = "20";
                    req.pageNo = pageNo + "";
                    emitter.onNext(service.getBusTravelRecordList(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<BusTravelRecordResp>throttleObservable()).subscribe(observer);
    }

    /**
     * Fetches the open merchant list. Before delivery it writes result.data to shared preferences
     * under openList, on the io thread. Readers of that key see the last list fetched by this
     * method or observeOpenMerchantList.
     */
    public void getOpenMerchantList(BaseObserver<MerchantListResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<MerchantListResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MerchantListResp> emitter) {
                try {
                    SongjiangbusOpenmerchantlistGetReq req = new SongjiangbusOpenmerchantlistGetReq();
                    emitter.onNext(service.getMerchantList(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).map(new Function<MerchantListResp, MerchantListResp>() {
            @Override
            public MerchantListResp apply(MerchantListResp result) {
                return saveOpenList(result);
            }

            public MerchantListResp saveOpenList(MerchantListResp result) {
                SharePreferenceUtils.saveSharePerfence("openList", result.data);
                return result;
            }
        }).compose(MetroRepository.this.<MerchantListResp>throttleObservable()).subscribe(observer);
    }

    /**
     * Same fetch and preference write as getOpenMerchantList, returned with the throttle applied.
     * getQrMerchants zips it with the org list.
     */
    public Observable<MerchantListResp> observeOpenMerchantList() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<MerchantListResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MerchantListResp> emitter) {
                try {
                    SongjiangbusOpenmerchantlistGetReq req = new SongjiangbusOpenmerchantlistGetReq();
                    emitter.onNext(service.getMerchantList(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }

            }
        }).map(new Function<MerchantListResp, MerchantListResp>() {
            @Override
            public MerchantListResp apply(MerchantListResp result) {
                return saveOpenList(result);

            }

            public MerchantListResp saveOpenList(MerchantListResp result) {
                SharePreferenceUtils.saveSharePerfence("openList", result.data);
                return result;
            }
        }).compose(MetroRepository.this.<MerchantListResp>throttleObservable());
    }

    /**
     * Despite sharing MerchantListResp with the methods above, this calls getConnectCity and does
     * not write the openList preference.
     */
    public void getMerchantList(BaseObserver<MerchantListResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<MerchantListResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MerchantListResp> emitter) {
                try {
                    emitter.onNext(service.getConnectCity());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<MerchantListResp>throttleObservable()).subscribe(observer);
    }

    public void setEmailSubscription(final boolean isSubscription, final String email, final String lineList, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    MetroapologyEmailsubscriptionPostReq req = new MetroapologyEmailsubscriptionPostReq();

                    MetroapologyEmailsubscriptionGetReq reqData = new MetroapologyEmailsubscriptionGetReq();
                    // The boolean becomes the string on or off, and the three fields are wrapped
                    // as the body of the POST request.
                    reqData.isSubscription = isSubscription ? "on" : "off";
                    reqData.email = email;
                    reqData.lineList = lineList;
                    req._requestBody = reqData;
                    emitter.onNext(service.subscribeEmail(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    /**
     * Fetches unread counts grouped by message sort. It is returned throttled, with no observer
     * attached.
     */
    public Observable<UnreadSortCountRsp> observeUnreadSortCount() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<UnreadSortCountRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<UnreadSortCountRsp> emitter) {
                try {
                    emitter.onNext(service.getUnreadMessageCountBySort());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<UnreadSortCountRsp>throttleObservable());
    }

    /**
     * Reads the user's email subscription state through queryEmailSubscription.
     */
    public Observable<MetroLetterBindRes> observeLetterBind() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<MetroLetterBindRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MetroLetterBindRes> emitter) {
                try {
                    emitter.onNext(service.queryEmailSubscription());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<MetroLetterBindRes>throttleObservable());
    }

    /**
     * Sleeps 250 ms on the io thread before the request. An interrupt during the sleep raises
     * InterruptedException, which is not an RpcException, so it reaches onError in every build.
     */
    public Observable<getLinesRes> observeLines() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<getLinesRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<getLinesRes> emitter) {
                try {
                    Thread.sleep(250);
                    emitter.onNext(service.getLines());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<getLinesRes>throttleObservable());
    }

    /**
     * Same request as getTrainDetail with a 200 ms sleep before it on the io thread. An interrupt
     * ends the stream with onError.
     */
    public Observable<TrainDetailGetRes> observeTrainDetail(final String trainId) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<TrainDetailGetRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<TrainDetailGetRes> emitter) {
                try {
                    Thread.sleep(200);
                    RuntimeGettraindetailGetReq req = new RuntimeGettraindetailGetReq();
                    req.trainId = trainId;
                    emitter.onNext(service.getTrainDetail(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<TrainDetailGetRes>throttleObservable());
    }

    public void markMessagesRead(final String messageType, final String batchNo, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    MessageSyncreadbatchnoGetReq req = new MessageSyncreadbatchnoGetReq();
                    // batchNo is sent under the field name batchNO.
                    req.batchNO = batchNo;
                    req.messageType = messageType;
                    emitter.onNext(service.syncReadBatchNo(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    /**
     * Opens an interconnect card for a merchant, leaving the request's metropay field at its
     * default.
     */
    public void requestOpenCard(String merchantNo, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
                    req.merchantNo = merchantNo;
                    emitter.onNext(service.openCard(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void requestOpenCardWithoutPay(String merchantNo, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
                    req.merchantNo = merchantNo;
                    // Unlike requestOpenCard, metropay is set to null explicitly before the same
                    // openCard call.
                    req.metropay = null;
                    emitter.onNext(service.openCard(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public Disposable getReceivingCategories(final DisposableSubscriber<RecevingListCategory> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<RecevingListCategory>() {
            @Override
            public void subscribe(final FlowableEmitter<RecevingListCategory> emitter) {
                try {
                    // Takes no request object. It returns all receiving categories.
                    emitter.onNext(service.getAllCategory());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleFlowableError(emitter, e);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(MetroRepository.this.<RecevingListCategory>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getReceivingSubCategories(final String categoryId, final DisposableSubscriber<RecevingListSubCategory> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<RecevingListSubCategory>() {
            @Override
            public void subscribe(final FlowableEmitter<RecevingListSubCategory> emitter) {
                try {
                    // Sub-categories are requested for one categoryId through the request
                    // constructor.
                    ReceivethingsGetallsubcategoryGetReq req = new ReceivethingsGetallsubcategoryGetReq(categoryId);
                    emitter.onNext(service.getSubCategory(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleFlowableError(emitter, e);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(MetroRepository.this.<RecevingListSubCategory>throttleFlowable()).subscribeWith(subscriber);
    }

    public void getCountryList(BaseObserver<CountryRspList> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<CountryRspList>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CountryRspList> emitter) {
                try {
                    // Fetches country codes, then adds pinyin and first letters in a map that runs
                    // on the io thread.
                    emitter.onNext(service.getCountryCode());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).map(new Function<CountryRspList, CountryRspList>() {
            @Override
            public CountryRspList apply(CountryRspList result) {
                return setCountryLetters(result);

            }

            public CountryRspList setCountryLetters(CountryRspList list) {

                // countryList, country and countryEn must be non-null. Both first letters are
                // upper-cased, and an empty countryEn or pinyin leaves its letter field unset.
                for (CountryRsp countryRsp : list.countryList) {
                    countryRsp.pinyin = TextPinyinUtil.getInstance().getPinyin(countryRsp.country);
                    if (countryRsp.countryEn.length() > 0) {
                        countryRsp.enFirstLetter = countryRsp.countryEn.substring(0, 1).toUpperCase();
                    }
                    if (countryRsp.pinyin.length() > 0) {
                        countryRsp.zhFristLetter = countryRsp.pinyin.substring(0, 1).toUpperCase();
                    }
                }
                return list;
            }
        }).compose(MetroRepository.this.<CountryRspList>throttleObservable()).subscribe(observer);
    }

    public void getStationFacility(final String facilityType, final String stationName, BaseObserver<StationBaseRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<StationBaseRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<StationBaseRes> emitter) {
                try {
                    // stationName is sent as stName, with facilityType choosing which facilities
                    // are returned.
                    StationGetfacilityGetReq req = new StationGetfacilityGetReq();
                    req.facilityType = facilityType;
                    req.stName = stationName;
                    emitter.onNext(service.getFacility(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<StationBaseRes>throttleObservable()).subscribe(observer);
    }

    public void changeAccountBind(final String area, final String checkCode, final String mobile, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    // area, checkCode and mobile go into the change-bind request as given.
                    MetroaccountChangebindPostReq req = new MetroaccountChangebindPostReq();
                    req.area = area;
                    req.checkCode = checkCode;
                    req.mobile = mobile;
                    emitter.onNext(service.changeBind(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void verifyCertificate(final String certNo, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    // Sends the certificate number as certNo for verification.
                    MetroaccountCertificateverifyPostReq req = new MetroaccountCertificateverifyPostReq();
                    req.certNo = certNo;
                    emitter.onNext(service.verifyCertificate(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void applyLogout(final String applyReason, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    // Sends the reason for the account cancellation request as applyReason.
                    MetroaccountLogoutapplyPostReq req = new MetroaccountLogoutapplyPostReq();
                    req.applyReason = applyReason;
                    emitter.onNext(service.applyLogout(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void getRidingCodeAuth(BaseObserver<RidingCodeAuthRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<RidingCodeAuthRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthRsp> emitter) {
                try {
                    // Calls the Hz variant getAuthParamHz and delivers through the throttle.
                    emitter.onNext(service.getAuthParamHz());
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<RidingCodeAuthRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * Same call as getRidingCodeAuth, returned without throttle or scheduler.
     */
    public Observable<RidingCodeAuthRsp> observeRidingCodeAuth() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<RidingCodeAuthRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthRsp> emitter) {
                try {
                    emitter.onNext(service.getAuthParamHz());
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    /**
     * Calls the Nj variant getAuthParamNj, returned without throttle or scheduler.
     */
    public Observable<RidingCodeAuthRsp> observeRidingCodeAuthStatus() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<RidingCodeAuthRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthRsp> emitter) {
                try {
                    emitter.onNext(service.getAuthParamNj());
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    public void getRidingCodeBasicParam(final String code, BaseObserver<RidingCodeAuthBasicRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<RidingCodeAuthBasicRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthBasicRsp> emitter) {
                try {
                    // code is sent to the Nj basic-parameter endpoint.
                    RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
                    req.code = code;
                    emitter.onNext(service.getRidingCodeBasicParamNj(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<RidingCodeAuthBasicRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * Same as getRidingCodeBasicParam, returned without throttle or scheduler.
     */
    public Observable<RidingCodeAuthBasicRsp> observeRidingCodeBasicParam(final String code) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<RidingCodeAuthBasicRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthBasicRsp> emitter) {
                try {
                    RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
                    req.code = code;
                    emitter.onNext(service.getRidingCodeBasicParamNj(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    /**
     * Same request shape as getRidingCodeBasicParam, but it calls getRidingCodeBasicParamHz
     * instead of the Nj variant.
     */
    public void requestRidingCodeBasicParam(final String code, BaseObserver<RidingCodeAuthBasicRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<RidingCodeAuthBasicRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthBasicRsp> emitter) {
                try {
                    RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
                    req.code = code;
                    emitter.onNext(service.getRidingCodeBasicParamHz(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<RidingCodeAuthBasicRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * Hz basic-parameter call returned without throttle or scheduler, the Observable form of
     * requestRidingCodeBasicParam.
     */
    public Observable<RidingCodeAuthBasicRsp> observeRidingCodeBasicParamResult(final String code) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<RidingCodeAuthBasicRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthBasicRsp> emitter) {
                try {
                    RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
                    req.code = code;
                    emitter.onNext(service.getRidingCodeBasicParamHz(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    /**
     * Like requestOpenCard, but it also sends thirdId and is returned without throttle or
     * scheduler.
     */
    public Observable<commonRes> observeOpenCard(final String merchantNo, final String thirdId) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
                    req.merchantNo = merchantNo;
                    req.thirdId = thirdId;
                    emitter.onNext(service.openCard(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    public Disposable getBillList(final String pageNo, final String pageSize, final String authToken, DisposableSubscriber<BillListRsp> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<BillListRsp>() {
            @Override
            public void subscribe(FlowableEmitter<BillListRsp> emitter) {

                // The auth token argument is sent in the body in addition to the header from
                // refreshHeaders.
                InterconnecthzBillinquirePostReq req = new InterconnecthzBillinquirePostReq();
                req.pageNo = pageNo;
                req.pageSize = pageSize;
                req.authToken = authToken;
                try {
                    emitter.onNext(service.billInquireHz(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleFlowableError(emitter, e);
                }
            }
        }, BackpressureStrategy.BUFFER).map(result -> result).compose(MetroRepository.this.<BillListRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Fetches credit status, returned throttled for the caller to subscribe.
     */
    public Observable<CreditResp> observeCredit() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<CreditResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CreditResp> emitter) {
                try {
                    emitter.onNext(service.getCreditStatus());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<CreditResp>throttleObservable());
    }


    /**
     * Overload of getPaymentList that takes a merchant code and an observer and calls
     * service.getPaymentList.
     */
    public void getPaymentList(String merchantCode, BaseObserver<MetropayTypeRes> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<MetropayTypeRes>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<MetropayTypeRes> e) throws Exception {
                        try {
                            InterconnectPaymentlistGetReq request = new InterconnectPaymentlistGetReq();
                            request.merchantCode = merchantCode;
                            MetropayTypeRes response = service.getPaymentList(request);
                            e.onNext(response);
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Fetches simple station detail, returned without throttle or scheduler. Unlike the Flowable
     * loadStationDetail, the name is sent without stripping parentheses.
     */
    public Observable<StationSimpleResponse> getStationDetail(String stationName) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<StationSimpleResponse>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<StationSimpleResponse> e)
                    throws Exception {
                try {
                    StationGetonlystationdetailGetReq request = new StationGetonlystationdetailGetReq();
                    request.stName = stationName;
                    StationSimpleResponse response = service.getStationSimple(request);
                    e.onNext(response);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        });
    }

    /**
     * Same request as getStationDetail(String) with the throttle applied and the observer
     * attached.
     */
    public void loadStationDetail(String stationName, BaseObserver<StationSimpleResponse> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<StationSimpleResponse>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<StationSimpleResponse> e)
                    throws Exception {
                try {
                    StationGetonlystationdetailGetReq request = new StationGetonlystationdetailGetReq();
                    request.stName = stationName;
                    StationSimpleResponse response = service.getStationSimple(request);
                    e.onNext(response);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable()).subscribe(baseObserver);
    }

    /**
     * Reuses the simple station detail request type but calls getStationPlanTime. It is returned
     * without throttle or scheduler.
     */
    public Observable<StationPlanRunTimeResponse> getStationPlanRunTime(String stationName) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<StationPlanRunTimeResponse>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<StationPlanRunTimeResponse> e)
                    throws Exception {
                try {
                    StationGetonlystationdetailGetReq request = new StationGetonlystationdetailGetReq();
                    request.stName = stationName;
                    StationPlanRunTimeResponse response = service.getStationPlanTime(request);
                    e.onNext(response);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        });
    }

    /**
     * Reuses the same request type to look up a collection id by station name. It is returned
     * without throttle or scheduler.
     */
    public Observable<StationCollectionRsp> getStationCollection(String stationName) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<StationCollectionRsp>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<StationCollectionRsp> e)
                    throws Exception {
                try {
                    StationGetonlystationdetailGetReq request = new StationGetonlystationdetailGetReq();
                    request.stName = stationName;
                    StationCollectionRsp response = service.getCollectionIdByStationName(request);
                    e.onNext(response);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        });
    }

    /**
     * Calls getIdentityByMobile and delivers UserInfoResp. This differs from postGetUserInfo,
     * which returns GetUserInfoRes.
     */
    public void getUserInfo(BaseObserver<UserInfoResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<UserInfoResp>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<UserInfoResp> e) throws Exception {
                try {
                    UserInfoResp userInfoResp = service.getIdentityByMobile();
                    e.onNext(userInfoResp);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }


    public void getApplyProcessInfo(String applyNo, String name, String mobile,
            BaseObserver<applyInfoResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<applyInfoResp>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<applyInfoResp> e)
                    throws Exception {
                try {
                    // Looks up the progress of an application by apply number, name and mobile
                    // together.
                    ReceivethingsApplyprocessinfoPostReq request = new ReceivethingsApplyprocessinfoPostReq();
                    request.applyNo = applyNo;
                    request.name = name;
                    request.mobile = mobile;
                    applyInfoResp applyInfoResp = service.getApplyProcessInfo(request);
                    e.onNext(applyInfoResp);
                    e.onComplete();
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getAllApply(int pageSize, int page, BaseObserver<categoryResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<categoryResp>() {
            @Override
            public void subscribe(
                    @io.reactivex.annotations.NonNull ObservableEmitter<categoryResp> e) throws Exception {
                try {
                    // page and pageSize are sent as given, with no default.
                    ReceivethingsGetallapplyPostReq request = new ReceivethingsGetallapplyPostReq();
                    request.page = page;
                    request.pageSize = pageSize;
                    categoryResp applyInfoResp = service.getAllApply(request);
                    e.onNext(applyInfoResp);
                    e.onComplete();
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }


    public void createApply(ApplyInfoReq applyInfo, BaseObserver<applyCreateResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<applyCreateResp>() {
            @Override
            public void subscribe(
                    @io.reactivex.annotations.NonNull ObservableEmitter<applyCreateResp> e) throws Exception {
                try {
                    ReceivethingsApplycreatePostReq request = new ReceivethingsApplycreatePostReq();
                    // The caller's ApplyInfoReq becomes the body as is.
                    request._requestBody = applyInfo;
                    applyCreateResp applyInfoResp = service.createApply(request);
                    e.onNext(applyInfoResp);
                    e.onComplete();
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getWechatSign(BaseObserver<WechatSignResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<WechatSignResp>() {
            @Override
            public void subscribe(
                    @io.reactivex.annotations.NonNull ObservableEmitter<WechatSignResp> e) throws Exception {
                try {
                    // Calls signRepayForWechat and delivers the sign response.
                    WechatSignResp wechatSignResp = service.signRepayForWechat();
                    e.onNext(wechatSignResp);
                    e.onComplete();
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getPopup(BaseObserver<PopupResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<PopupResp>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<PopupResp> e)
                            throws Exception {
                        try {
                            // Fetches the connect popup template. It takes no request object.
                            PopupResp popupResp = service.getConnectPopupTemplate();
                            e.onNext(popupResp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Calls the service's getXmAppToken although the method name speaks of opening an account. Keep
     * this pairing in mind when tracing server endpoints.
     */
    public void openXmAccount(BaseObserver<XmOpenAccountRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<XmOpenAccountRsp>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<XmOpenAccountRsp> e)
                            throws Exception {
                        try {
                            // Takes no request object. The token response is delivered through the
                            // throttle.
                            XmOpenAccountRsp xmOpenAccountRsp = service.getXmAppToken();
                            e.onNext(xmOpenAccountRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Calls getXmJdSignApply on the service; the method name does not match the service call, so
     * search by the service method when tracing.
     */
    public void getXmSignApply(BaseObserver<XmSignApplyRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<XmSignApplyRsp>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<XmSignApplyRsp> e)
                            throws Exception {
                        try {
                            // Takes no request object. The response type is XmSignApplyRsp.
                            XmSignApplyRsp xmSignApplyRsp = service.getXmJdSignApply();
                            e.onNext(xmSignApplyRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getPaySignState(String merchantId, String channelPay,
            BaseResponseObserver<PayResultRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<PayResultRsp>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<PayResultRsp> e)
                            throws Exception {
                        try {
                            // Queries the signing state of one pay channel for a merchant.
                            // Delivery goes to a BaseResponseObserver.
                            InterconnectGetpaysignstatePostReq request = new InterconnectGetpaysignstatePostReq();
                            request.merchantId = merchantId;
                            request.channelPay = channelPay;
                            PayResultRsp payResultRsp = service.getPaySignState(request);
                            e.onNext(payResultRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void saveUserMerchant(String merchantNo, BaseObserver<BaseResponse> baseResponseBaseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BaseResponse>() {
                    @Override
                    public void subscribe(ObservableEmitter<BaseResponse> e) {
                        try {
                            // Saves the user's chosen merchant. The response is a plain
                            // BaseResponse.
                            UserSaveusermerchantGetReq request = new UserSaveusermerchantGetReq();
                            request.merchantNo = merchantNo;
                            BaseResponse result = service.saveUserMerchant(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseResponseBaseObserver);
    }

    public void getPayChannelList(String merchantId, BaseObserver<ChannelPayRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<ChannelPayRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<ChannelPayRsp> e) {
                        try {
                            // Lists pay channels for one merchant id.
                            InterconnectGetpaylistPostReq request = new InterconnectGetpaylistPostReq();
                            request.merchantId = merchantId;
                            ChannelPayRsp result = service.getPayList(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void signPayChannel(String channelPay, String merchantId, String returnUrl, String accountNumber,
            BaseObserver<PaySignRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<PaySignRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<PaySignRsp> e) {
                        try {
                            InterconnectSignpaychannelPostReq request = new InterconnectSignpaychannelPostReq();
                            request.channelPay = channelPay;
                            request.merchantId = merchantId;
                            // returnUrl and accountNumber are packed into a JSON object string as
                            // extendParam. HashMap key order is not defined, so the order in the
                            // JSON text may vary.
                            Map<String, String> userMap = new HashMap<>();
                            userMap.put("returnUrl", returnUrl);
                            userMap.put("accountNumber", accountNumber);
                            request.extendParam = JsonUtil.objetcToJson(userMap);
                            PaySignRsp result = service.signPayChannel(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }

                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void queryWzBill(int page, int size, BaseObserver<WZBillInquireRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<WZBillInquireRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<WZBillInquireRsp> e) {
                        try {
                            // page and size are ints here, unlike the string paging of queryNjBill
                            // and getQdOrderList.
                            InterconnectwzBillinquirePostReq request = new InterconnectwzBillinquirePostReq();
                            request.page = page;
                            request.size = size;
                            WZBillInquireRsp result = service.billInquireWz(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getShowMenu(BaseObserver<ShowMenuRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<ShowMenuRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<ShowMenuRsp> e) {
                        try {
                            // Asks whether the access card menu is shown. It takes no request
                            // object.
                            ShowMenuRsp rsp = service.showAccessCardMenu();
                            e.onNext(rsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getAccessCode(TokenAwareObserver<AccessCodeRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<AccessCodeRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<AccessCodeRsp> e) {
                        try {
                            // Fetches the access card QR code for a TokenAwareObserver.
                            AccessCodeRsp result = service.getAccessCardQrCode();
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getHfQrCode(TokenAwareObserver<HFQrCode> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<HFQrCode>() {
                    @Override
                    public void subscribe(ObservableEmitter<HFQrCode> e) {
                        try {
                            // Fetches the HF QR code. It takes no request object.
                            HFQrCode result = service.getHfQrCode();
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void queryHfOrder(String flowId, BaseObserver<HFOrderRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<HFOrderRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<HFOrderRsp> e) {
                        try {
                            InterconnecthfQueryorderdetailPostReq request = new InterconnecthfQueryorderdetailPostReq();
                            // The page size is fixed at 20, and flowId is passed through as given.
                            request.size = 20;
                            request.flowId = flowId;
                            HFOrderRsp result = service.queryHfOrderDetail(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Calls getRealName on the service and returns a plain BaseResponse.
     */
    public void getRealName(BaseObserver<BaseResponse> baseObserver) {

        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BaseResponse>() {
                    @Override
                    public void subscribe(ObservableEmitter<BaseResponse> e) {
                        try {
                            // The response is delivered unchanged to the observer through the
                            // throttle.
                            BaseResponse result = service.getRealName();
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);

    }

    /**
     * Builds an unbind request, but sends it through getMerchantStateById and returns a
     * QrMerchantState.
     */
    public void getMerchantStateById(String merchantId, TokenAwareObserver<QrMerchantState> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<QrMerchantState>() {
                    @Override
                    public void subscribe(ObservableEmitter<QrMerchantState> e) {

                        try {
                            // The request object is built inside subscribe, so each subscription
                            // creates its own.
                            InterconnectUnbindpayPostReq request = new InterconnectUnbindpayPostReq();
                            request.merchantId = merchantId;
                            QrMerchantState result = service.getMerchantStateById(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void queryNjBill(String pageIndex, String pageSize, BaseObserver<NJBillResp> baseObserverPage) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<NJBillResp>() {
                    @Override
                    public void subscribe(ObservableEmitter<NJBillResp> e) {
                        try {
                            // pageIndex and pageSize are strings sent as given.
                            InterconnectnjQuerybillinquirePostReq request = new InterconnectnjQuerybillinquirePostReq();
                            request.pageIndex = pageIndex;
                            request.pageSize = pageSize;
                            NJBillResp result = service.queryNjBill(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserverPage);
    }

    /**
     * getBindCardStatus, informSz and consultQrCode all send the same account-info request
     * carrying only merchantId. They differ only in the service method called.
     */
    public void getBindCardStatus(String merchantId, BaseObserver<BindCardStatusRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BindCardStatusRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<BindCardStatusRsp> e) {
                        try {
                            // Only merchantId is set on the account-info request.
                            MetropayGetaccountinfoPostReq accountInfo = new MetropayGetaccountinfoPostReq();
                            accountInfo.merchantId = merchantId;
                            BindCardStatusRsp rsp = service.getBindCardStatus(accountInfo);
                            e.onNext(rsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }


    public void informSz(String merchantId, BaseObserver<commonRes> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
                    @Override
                    public void subscribe(ObservableEmitter<commonRes> e) {
                        try {
                            MetropayGetaccountinfoPostReq accountInfo = new MetropayGetaccountinfoPostReq();
                            accountInfo.merchantId = merchantId;
                            // The account-info request type is sent to informSz here.
                            commonRes result = service.informSz(accountInfo);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void consultQrCode(String merchantId, BaseResponseObserver<QrCodeConsultRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<QrCodeConsultRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<QrCodeConsultRsp> e) {
                        try {
                            // Same request as getBindCardStatus, sent to qrCodeConsult. Delivery
                            // goes to a BaseResponseObserver.
                            MetropayGetaccountinfoPostReq accountInfo = new MetropayGetaccountinfoPostReq();
                            accountInfo.merchantId = merchantId;
                            QrCodeConsultRsp result = service.qrCodeConsult(accountInfo);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getSzAuthSign(String userId, String random, String sequence, String version,
            TokenAwareObserver<SzAuthSignRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SzAuthSignRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<SzAuthSignRsp> e) {
                        try {
                            // All four signing inputs are copied into the request as given.
                            InterconnectszGetauthsignPostReq request = new InterconnectszGetauthsignPostReq();
                            request.random = random;
                            request.sequence = sequence;
                            request.userId = userId;
                            request.version = version;
                            SzAuthSignRsp szAuthSignRsp = service.getSzAuthSign(request);
                            e.onNext(szAuthSignRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void querySzBill(String flowId, String merchantId, BaseObserver<SzBillRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SzBillRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<SzBillRsp> e) {
                        try {
                            InterconnectszBillinquirePostReq request = new InterconnectszBillinquirePostReq();
                            // fetchSize is fixed at 20, with flowId and merchantId passed through.
                            request.fetchSize = 20;
                            request.flowId = flowId;
                            request.merchantId = merchantId;
                            SzBillRsp szBillRsp = service.billInquireSz(request);
                            e.onNext(szBillRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getFamilyOpenList(BaseObserver<FamilyOpenListRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<FamilyOpenListRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<FamilyOpenListRsp> e) {
                        try {
                            FamilyticketGetlistPostReq request = new FamilyticketGetlistPostReq();
                            // metroPayType is read from the user info when the request runs.
                            request.metroPayType = AppUserInfoUitl.getInstance()
                                    .getMetroPayType();
                            FamilyOpenListRsp familyOpenListRsp = service.getFamilyTicketList(request);
                            e.onNext(familyOpenListRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void signFamilyTicket(int qrCodeIndex, BaseObserver<FamilyNotifyRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<FamilyNotifyRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<FamilyNotifyRsp> e) {
                        try {
                            // qrCodeIndex chooses which family QR code is signed, together with
                            // the current metroPayType.
                            FamilyticketSignPostReq request = new FamilyticketSignPostReq();
                            request.qrCodeIndex = qrCodeIndex;
                            request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                            FamilyNotifyRsp notifyRsp = service.signFamilyTicket(request);
                            e.onNext(notifyRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }


    // ==================== 家庭票相关 ====================

    public void openFamilyTicket(int index, BaseObserver<FamilyOpenRsp> observer) {
        refreshHeaders();
        // Builds the Observable, applies the throttle in a separate step and then subscribes. The
        // result is the same as the chained form used elsewhere.
        Observable<FamilyOpenRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyOpenRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyOpenRsp> emitter) {
                try {
                    FamilyticketOpenPostReq request = new FamilyticketOpenPostReq();
                    request.qrCodeIndex = index;
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();

                    FamilyOpenRsp response = service.openFamilyTicket(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyOpenRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void changeFamilyNickname(int index, String nickname, BaseObserver<FamilyNickNameChangeRsp> observer) {
        refreshHeaders();
        Observable<FamilyNickNameChangeRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyNickNameChangeRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyNickNameChangeRsp> emitter) {
                try {
                    // The nickname is set for the family code at the given index, together with
                    // the current metroPayType.
                    FamilyticketChangenicknamePostReq request = new FamilyticketChangenicknamePostReq();
                    request.qrCodeIndex = index;
                    request.nickname = nickname;
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();

                    FamilyNickNameChangeRsp response = service.changeFamilyNickname(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyNickNameChangeRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void closeFamilyTicket(int index, BaseObserver<FamilyTicketCloseRsp> observer) {
        refreshHeaders();
        Observable<FamilyTicketCloseRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyTicketCloseRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyTicketCloseRsp> emitter) {
                try {
                    // Closes the family code at the given index.
                    FamilyticketClosePostReq request = new FamilyticketClosePostReq();
                    request.qrCodeIndex = index;
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();

                    FamilyTicketCloseRsp response = service.closeFamilyTicket(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyTicketCloseRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void getFamilyQrCode(int index, String bucId, BaseObserver<FamilyQrCodeRsp> observer) {
        refreshHeaders();
        Observable<FamilyQrCodeRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyQrCodeRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyQrCodeRsp> emitter) {
                try {
                    FamilyticketQrcodePostReq request = new FamilyticketQrcodePostReq();
                    request.qrCodeIndex = index;
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    // bucId is sent under the field name pubmsCode.
                    request.pubmsCode = bucId;

                    FamilyQrCodeRsp response = service.getFamilyQrCode(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyQrCodeRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void getFamilyTicketStatus(BaseObserver<FamilyTicketStatusRsp> observer) {
        refreshHeaders();
        Observable<FamilyTicketStatusRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyTicketStatusRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyTicketStatusRsp> emitter) {
                try {
                    // Only metroPayType is set, read when the request runs.
                    FamilyticketGetstatusPostReq request = new FamilyticketGetstatusPostReq();
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();

                    FamilyTicketStatusRsp response = service.getFamilyTicketStatus(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyTicketStatusRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void getFamilyOrderList(String startId, BaseObserver<FamilyOrderListRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<FamilyOrderListRsp>() {
                    @Override public void subscribe(ObservableEmitter<FamilyOrderListRsp> emitter) {
                        try {
                            FamilyticketOrderlistPostReq request = new FamilyticketOrderlistPostReq();
                            // startId is sent as flowId with a fixed fetch size of 20.
                            request.flowId = startId;
                            request.fetchSize = 20;
                            FamilyOrderListRsp response = service.getFamilyOrderList(request);
                            emitter.onNext(response);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                }).map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        FamilyOrderListRsp response = (FamilyOrderListRsp) o;
                        return filterOrders(response);
                    }

                    // 按支付时间填充每条记录的月份和年月
                    public FamilyOrderListRsp filterOrders(FamilyOrderListRsp response) {
                        // Only errCode 9999 responses are reshaped, and data must be non-null
                        // then. payDate here is epoch milliseconds held as a string, so
                        // Long.valueOf throws on anything else and the stream ends in onError. The
                        // month comes out as an int without its leading zero.
                        if (StringUtils.equals(response.errCode,"9999")) {
                            for (FamilyUserAssetsFlowModel item : response.data) {
                                if (!TextUtils.isEmpty(item.payDate)) {
                                    String data =
                                            DateUtil2.formatMillis(Long.valueOf(item.payDate), "yyyy-MM-dd");
                                    item.month = Integer.parseInt(data.split("-")[1]);
                                    item.time = data.split("-")[0] + "-" + data.split("-")[1];
                                }
                            }
                        }
                        return response;
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 获取特殊行程流水列表
     */
    public void getSpecialTravelFlowList(int pageNo, int qrCodeIndex, BaseObserver<TravelFlowListRes> observer) {
        refreshHeaders();
        Observable<TravelFlowListRes> observable = Observable.create(new ObservableOnSubscribe<TravelFlowListRes>() {
            @Override
            public void subscribe(ObservableEmitter<TravelFlowListRes> emitter) {
                try {
                    MetropayGetspecialtravelflowlistGetReq request = new MetropayGetspecialtravelflowlistGetReq();
                    // qrCodeIndex is sent in the request's index field, together with pageNo as
                    // given.
                    request.index = qrCodeIndex;
                    request.pageNo = pageNo;
                    // The page size is fixed at 20, and pageNo is passed through as given.
                    // qrCodeIndex is sent in the request's index field.
                    request.pageSize = 20;

                    TravelFlowListRes response = service.getSpecialTravelFlowList(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<TravelFlowListRes> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 互联互通相关 ====================

    /**
     * 获取互联互通二维码
     */
    public void getQdQrCode(boolean force,BaseObserver<QDQrCodeRsp> observer) {
        refreshHeaders();

        Observable<QDQrCodeRsp> observable = Observable.create(new ObservableOnSubscribe<QDQrCodeRsp>() {
            @Override
            public void subscribe(ObservableEmitter<QDQrCodeRsp> emitter) {
                try {
                    InterconnectqdQrcodePostReq request = new InterconnectqdQrcodePostReq();
                    // platform is always android. force is passed through to the request as given.
                    request.platform = "android";
                    request.force = force;

                    QDQrCodeRsp response = service.getQdQrCode(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<QDQrCodeRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取互联互通订单列表
     */
    public void getQdOrderList(String page, String size,BaseObserver<QDOrderListRsp> observer) {
        refreshHeaders();

        Observable<QDOrderListRsp> observable = Observable.create(new ObservableOnSubscribe<QDOrderListRsp>() {
            @Override
            public void subscribe(ObservableEmitter<QDOrderListRsp> emitter) {
                try {
                    // page and size are strings sent as given.
                    InterconnectqdQueryorderlistPostReq request = new InterconnectqdQueryorderlistPostReq();
                    request.page = page;
                    request.size = size;

                    QDOrderListRsp response = service.queryQdOrderList(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<QDOrderListRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 发送蓝牙消息
     */
    public void sendQdBluetoothMessage(String deviceId, String nodeId, BaseObserver<QDBlueToothRsp> observer) {
        refreshHeaders();

        Observable<QDBlueToothRsp> observable = Observable.create(new ObservableOnSubscribe<QDBlueToothRsp>() {
            @Override
            public void subscribe(ObservableEmitter<QDBlueToothRsp> emitter) {
                try {
                    // deviceId, nodeId and the fixed platform android are passed positionally to
                    // the constructor.
                    InterconnectqdBluetoothmessagePostReq request = new InterconnectqdBluetoothmessagePostReq(deviceId,nodeId,"android");

                    QDBlueToothRsp response = service.sendBluetoothMessage(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<QDBlueToothRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取 Union 注册信息
     */
    public void registerUnion(BaseObserver<UnionRegisterRsp> observer) {
        refreshHeaders();

        Observable<UnionRegisterRsp> observable = Observable.create(new ObservableOnSubscribe<UnionRegisterRsp>() {
            @Override
            public void subscribe(ObservableEmitter<UnionRegisterRsp> emitter) {
                try {
                    // Takes no request object. The access URL for registration comes back in
                    // UnionRegisterRsp.
                    UnionRegisterRsp response = service.getUnionRegisterAccessUrl();
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<UnionRegisterRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 购买相关 ====================

    /**
     * 购买日票
     */
    public void buyDayTicket(DayticketBuyPostReq reqBody, TokenAwareObserver<DayTicketBuyRsp> observer) {
        refreshHeaders();

        Observable<DayTicketBuyRsp> observable = Observable.create(new ObservableOnSubscribe<DayTicketBuyRsp>() {
            @Override
            public void subscribe(ObservableEmitter<DayTicketBuyRsp> emitter) {
                try {

                    // The caller's DayticketBuyPostReq is sent directly, without a wrapper.
                    DayTicketBuyRsp response = service.buyDayTicket(reqBody);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<DayTicketBuyRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 发票相关 ====================

    /**
     * 获取发票订单列表
     */
    public void getInvoiceOrderList(String lastFlowId, int fetchSize, LoadingObserver<AppOrderModelResp> observer) {
        refreshHeaders();

        Observable<AppOrderModelResp> observable = Observable.create(new ObservableOnSubscribe<AppOrderModelResp>() {
            @Override
            public void subscribe(ObservableEmitter<AppOrderModelResp> emitter) {
                try {
                    // The request is built inside subscribe for each subscription.
                    InvoiceQueryorderlistGetReq request = new InvoiceQueryorderlistGetReq();
                    // The lastFlowId argument is sent as flowId, which serves as the cursor for the
                    // next page. fetchSize becomes pageSize as given.
                    request.flowId = lastFlowId;
                    request.pageSize = fetchSize;

                    AppOrderModelResp response = service.queryOrderList(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<AppOrderModelResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 选择发票结果
     */
    public void selectTicketResult(boolean isAll, LoadingObserver<SelectTicketResultResp> observer) {
        refreshHeaders();

        Observable<SelectTicketResultResp> observable = Observable.create(new ObservableOnSubscribe<SelectTicketResultResp>() {
            @Override
            public void subscribe(ObservableEmitter<SelectTicketResultResp> emitter) {
                try {
                    InvoiceSelectticketresultPostReq request = new InvoiceSelectticketresultPostReq();
                    // ticketType is always all, whatever isAll is. isAll only decides, in the map
                    // below, whether every returned order is marked selected or unselected.
                    request.ticketType = "all";

                    SelectTicketResultResp response = service.selectTicketResult(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<SelectTicketResultResp> applySchedulers = observable.map(new Function() {
        @Override
            public Object apply(Object o) {
                SelectTicketResultResp response = (SelectTicketResultResp) o;
                return markSelected(response);
            }

            public SelectTicketResultResp markSelected(SelectTicketResultResp response) {
                List<AppOrderModel> orderList = response.orderList;
                // A null orderList passes through. Otherwise each order's isSelected is set to
                // isAll, on the io thread before delivery.
                if (orderList != null) {
                    for (AppOrderModel order : orderList) {
                        if (isAll) {
                            order.isSelected = true;
                        } else {
                            order.isSelected = false;
                        }
                    }
                }
                return response;
            }
        }).compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 申请发票
     */
    public void applyInvoice(AppInvoiceApply requestBody, BaseObserver<commonRes> observer) {
        refreshHeaders();

        Observable<commonRes> observable = Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> emitter) {
                try {
                    InvoiceApplyinvoicePostReq request = new InvoiceApplyinvoicePostReq();
                    // The caller's AppInvoiceApply becomes the body as is.
                    request._requestBody = requestBody;

                    commonRes response = service.applyInvoice(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<commonRes> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取发票申请列表
     */
    public void getInvoiceApplyList(String applyId, int fetchSize, LoadingObserver<QueryInvoiceApplyListResp> observer) {
        refreshHeaders();

        Observable<QueryInvoiceApplyListResp> observable = Observable.create(new ObservableOnSubscribe<QueryInvoiceApplyListResp>() {
            @Override
            public void subscribe(ObservableEmitter<QueryInvoiceApplyListResp> emitter) {
                try {
                    // The request is built per subscription, with fetchSize used as the page size.
                    InvoiceQueryinvoiceapplylistGetReq request = new InvoiceQueryinvoiceapplylistGetReq();
                    // The applyId argument serves as the paging cursor for the apply list.
                    request.applyId = applyId;
                    request.pageSize = fetchSize;

                    QueryInvoiceApplyListResp response = service.queryInvoiceApplyList(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<QueryInvoiceApplyListResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 通过申请ID获取发票信息
     */
    public void getInvoiceByApplyId(String applyId, LoadingObserver<TInvoiceInfoResp> observer) {
        refreshHeaders();

        Observable<TInvoiceInfoResp> observable = Observable.create(new ObservableOnSubscribe<TInvoiceInfoResp>() {
            @Override
            public void subscribe(ObservableEmitter<TInvoiceInfoResp> emitter) {
                try {
                    InvoiceQueryinvoicebyapplyidGetReq request = new InvoiceQueryinvoicebyapplyidGetReq();
                    // Fetches invoice info for a single applyId.
                    request.applyId = applyId;

                    TInvoiceInfoResp response = service.queryInvoiceByApplyId(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<TInvoiceInfoResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 支付宝授权
     */
    public void getAlipayAuth(String authCode, LoadingObserver<AlipayAuthResp> observer) {
        refreshHeaders();

        Observable<AlipayAuthResp> observable = Observable.create(new ObservableOnSubscribe<AlipayAuthResp>() {
            @Override
            public void subscribe(ObservableEmitter<AlipayAuthResp> emitter) {
                try {
                    // Exchanges an Alipay auth code for invoice authorization.
                    InvoiceAlipayauthGetReq request = new InvoiceAlipayauthGetReq();
                    request.authCode = authCode;

                    AlipayAuthResp response = service.alipayAuth(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<AlipayAuthResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 发送发票邮件
     */
    public void sendInvoiceEmail(String applyId, String email, TokenAwareObserver<commonRes> observer) {
        refreshHeaders();

        Observable<commonRes> observable = Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> emitter) {
                try {
                    // Sends the invoice identified by applyId to the given email address.
                    InvoiceInvoicesendemailGetReq request = new InvoiceInvoicesendemailGetReq();
                    request.applyId = applyId;
                    request.email = email;

                    commonRes response = service.sendInvoiceEmail(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<commonRes> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 通过发票ID获取行程流水
     */
    public void getTravelFlowListByInvoiceId(String invoiceId, LoadingObserver<AppOrderModelResp> observer) {
        refreshHeaders();

        Observable<AppOrderModelResp> observable = Observable.create(new ObservableOnSubscribe<AppOrderModelResp>() {
            @Override
            public void subscribe(ObservableEmitter<AppOrderModelResp> emitter) {
                try {
                    // Fetches the travel records attached to one invoice id. The response type is
                    // shared with getInvoiceOrderList.
                    InvoiceQuerytravelflowlistbyinvoiceidGetReq request = new InvoiceQuerytravelflowlistbyinvoiceidGetReq();
                    request.invoiceId = invoiceId;

                    AppOrderModelResp response = service.queryTravelFlowListByInvoiceId(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<AppOrderModelResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 用户相关 ====================

    /**
     * 获取用户成就信息
     */
    public void getUserAchieveInfo(LoadingObserver<UserAchieveInfoRsp> observer) {
        refreshHeaders();

        Observable<UserAchieveInfoRsp> observable = Observable.create(new ObservableOnSubscribe<UserAchieveInfoRsp>() {
            @Override
            public void subscribe(ObservableEmitter<UserAchieveInfoRsp> emitter) {
                try {
                    // Takes no request object. Delivery goes to a LoadingObserver.
                    UserAchieveInfoRsp response = service.getUserAchieveInfo();
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<UserAchieveInfoRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 其他相关 ====================

    /**
     * 获取开门方向
     */
    public void getOpeningDirection(String stationId, String upDownType, LoadingObserver<OpeningDirectionApiResp> observer) {
        refreshHeaders();

        Observable<OpeningDirectionApiResp> observable = Observable.create(new ObservableOnSubscribe<OpeningDirectionApiResp>() {
            @Override
            public void subscribe(ObservableEmitter<OpeningDirectionApiResp> emitter) {
                try {
                    OpendirectionGetopendirectionPostReq request = new OpendirectionGetopendirectionPostReq();
                    // stationId and upDownType are wrapped in OpeningDirectionReq as the POST
                    // body.
                    OpeningDirectionReq reqBody = new OpeningDirectionReq();
                    reqBody.stationId = stationId;
                    reqBody.upDownType = upDownType;
                    request._requestBody = reqBody;

                    OpeningDirectionApiResp response = service.getOpenDirection(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<OpeningDirectionApiResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取车站URL
     */
    public void getStationUrl(String stNo, LoadingObserver<StationUrlRsp> observer) {
        refreshHeaders();

        Observable<StationUrlRsp> observable = Observable.create(new ObservableOnSubscribe<StationUrlRsp>() {
            @Override
            public void subscribe(ObservableEmitter<StationUrlRsp> emitter) {
                try {
                    // Fetches the station URL by station number stNo.
                    StationGetstationurlGetReq request = new StationGetstationurlGetReq();
                    request.stNo = stNo;

                    StationUrlRsp response = service.getStationUrl(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<StationUrlRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取发票抬头列表
     */
    public void getInvoiceTitleList(String keyword, LoadingObserver<InvoiceTitleResp> observer) {
        refreshHeaders();

        Observable<InvoiceTitleResp> observable = Observable.create(new ObservableOnSubscribe<InvoiceTitleResp>() {
            @Override
            public void subscribe(ObservableEmitter<InvoiceTitleResp> emitter) {
                try {
                    // The request is built inside subscribe each time.
                    InvoiceQueryinvoicetitlelistGetReq request = new InvoiceQueryinvoicetitlelistGetReq();
                    // The keyword argument is sent in the registerName field.
                    request.registerName = keyword;

                    InvoiceTitleResp response = service.queryInvoiceTitleList(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<InvoiceTitleResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取发票抬头详情
     */
    public void getInvoiceTitleDetail(String titleId, LoadingObserver<InvoiceTitleDetailResp> observer) {
        refreshHeaders();

        Observable<InvoiceTitleDetailResp> observable = Observable.create(new ObservableOnSubscribe<InvoiceTitleDetailResp>() {
            @Override
            public void subscribe(ObservableEmitter<InvoiceTitleDetailResp> emitter) {
                try {
                    InvoiceQueryinvoicetitledetailGetReq request = new InvoiceQueryinvoicetitledetailGetReq();
                    // titleId is sent in the registerName field, the same field
                    // getInvoiceTitleList fills with its keyword.
                    request.registerName = titleId;

                    InvoiceTitleDetailResp response = service.queryInvoiceTitleDetail(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<InvoiceTitleDetailResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 系统相关 ====================

    public void cancelAuthorize(LoadingObserver<commonRes> observer) {
        refreshHeaders();

        Observable<commonRes> observable = Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> emitter) {
                try {
                    // Takes no request object. The result comes back as a commonRes.
                    commonRes response = service.cancelAuthorize();
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<commonRes> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }




    /**
     * 蓝牙闸机
     */
    public void getBluetoothElements(String stationId,LoadingObserver<BlueToothElementRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BlueToothElementRsp>() {
            @Override
            public void subscribe(ObservableEmitter<BlueToothElementRsp> e) {
                try {
                    // Fetches Bluetooth gate elements for a station. loadBluetoothElements below
                    // sends the same request to a SimpleObserver.
                    BluetoothGetstationelementbystationidGetReq req = new BluetoothGetstationelementbystationidGetReq();
                    req.stationId = stationId;
                    BlueToothElementRsp rsp = service.getStationElementByStationId(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<BlueToothElementRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * 蓝牙闸机
     */
    public void loadBluetoothElements(String stationId,SimpleObserver<BlueToothElementRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BlueToothElementRsp>() {
            @Override
            public void subscribe(ObservableEmitter<BlueToothElementRsp> e) {
                try {
                    // Identical request to getBluetoothElements. Only the observer type differs.
                    BluetoothGetstationelementbystationidGetReq req = new BluetoothGetstationelementbystationidGetReq();
                    req.stationId = stationId;
                    BlueToothElementRsp rsp = service.getStationElementByStationId(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<BlueToothElementRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * The observer receives the result of saveUserSecret.
     */
    public void saveUserSecret(BaseResponseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> e) {
                try {
                    // Takes no request object. It runs through the throttle like the other
                    // Observable methods.
                    commonRes res = service.saveUserSecret();
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<commonRes>throttleObservable()).subscribe(observer);
    }

    //获取站点运营环境
    public void getStationPlanInfo(String stationName, SimpleObserver<StationPlanInfoResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<StationPlanInfoResp>() {
            @Override
            public void subscribe(ObservableEmitter<StationPlanInfoResp> e) {
                try {
                    // stationName is sent as stName.
                    StationGetstationplaninfoGetReq req = new StationGetstationplaninfoGetReq();
                    req.stName = stationName;
                    StationPlanInfoResp res = service.getStationPlanInfo(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<StationPlanInfoResp>throttleObservable()).subscribe(observer);
    }

    //获取出行配置菜单
    public void getTravelConfig(SimpleObserver<TravelConfigResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<TravelConfigResp>() {
            @Override
            public void subscribe(ObservableEmitter<TravelConfigResp> e) {
                try {
                    // metroPayType is read when the request runs.
                    SystemconfigGettravelconfigmenuGetReq req = new SystemconfigGettravelconfigmenuGetReq();
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    TravelConfigResp res = service.getTravelConfigMenu(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<TravelConfigResp>throttleObservable()).subscribe(observer);
    }


    //获取优惠车票
    public void getSpecialInfo(LoadingObserver<SpecialInfoRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SpecialInfoRsp>() {
            @Override
            public void subscribe(ObservableEmitter<SpecialInfoRsp> e) {
                try {
                    // Only metroPayType is set on the request.
                    DayticketGetticketinfoPostReq req = new DayticketGetticketinfoPostReq();
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    SpecialInfoRsp res = service.getSpecialTicketInfo(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<SpecialInfoRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * 获取卡券配置详情
     */
    public void getDayTicketConfigDetail(String code,LoadingObserver<DayTicketConfigDetailRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketConfigDetailRsp>() {
            @Override
            public void subscribe(ObservableEmitter<DayTicketConfigDetailRsp> e) {
                try {
                    DayticketGetconfigdetailPostReq req = new DayticketGetconfigdetailPostReq();
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    req.code = code;
                    DayTicketConfigDetailRsp res = service.getDayTicketConfigDetail(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<DayTicketConfigDetailRsp, DayTicketConfigDetailRsp>() {
            @Override
            public DayTicketConfigDetailRsp apply(DayTicketConfigDetailRsp dayTicketConfigDetailRsp) {
                // Each URL in picList becomes a DayTicketConfigDetaiPic in the same order, and
                // only the first is marked isClick. Three URLs give three pics with the first one
                // selected; a null picList gives an empty pics list.
                List<DayTicketConfigDetaiPic> list = new ArrayList<>();
                if(dayTicketConfigDetailRsp.picList != null) {
                    for(String url : dayTicketConfigDetailRsp.picList) {
                        DayTicketConfigDetaiPic pic = new DayTicketConfigDetaiPic();
                        pic.url = url;
                        list.add(pic);
                    }
                }
                if(list.size() > 0) {
                    list.get(0).isClick = true;
                }
                dayTicketConfigDetailRsp.pics = list;
                return dayTicketConfigDetailRsp;
            }
        }).compose(this.<DayTicketConfigDetailRsp>throttleObservable()).subscribe(observer);
    }

    public void getDayTicketRecords(final String code, final String recordId, final boolean showValid, LoadingObserver<DayTicketRecordListRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketRecordListRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketRecordListRsp> e) throws Exception {
                try {
                    DayticketRecordlistPostReq req = new DayticketRecordlistPostReq();
                    req.code = code;
                    req.recordId = recordId;
                    // size is fixed at 20, and effective carries the showValid flag.
                    req.size = 20;
                    req.effective = showValid;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketRecordListRsp res = service.getDayTicketRecordList(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<DayTicketRecordListRsp, DayTicketRecordListRsp>() {
            @Override
            public DayTicketRecordListRsp apply(@NonNull DayTicketRecordListRsp rsp) throws Exception {
                // Records are sorted into the suspending, actived, refunded and expired buckets by
                // ticketState. A record with any other state, or a null state, goes into no bucket
                // but stays in data.
                List<DayTicketRecordModel> data =  rsp.data;
                if(data != null) {
                    for(DayTicketRecordModel model : data) {
                        if(StringUtils.equals(TickCardStatus.SUSPENDING.getStatus(), model.ticketState)) {
                            rsp.suspending.add(model);
                        } else if(StringUtils.equals(TickCardStatus.ACTIVED.getStatus(), model.ticketState)) {
                            rsp.acticed.add(model);
                        } else if(StringUtils.equals(TickCardStatus.REFUNDED.getStatus(), model.ticketState)) {
                            rsp.refund.add(model);
                        } else if(StringUtils.equals(TickCardStatus.EXPIRED.getStatus(), model.ticketState)) {
                            rsp.expired.add(model);
                        }
                    }
                }
                return rsp;
            }
        }).compose(this.<DayTicketRecordListRsp>throttleObservable()).subscribe(observer);
    }

    public void activateDayTicket(final String recordId, LoadingObserver<DayTicketActiveRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketActiveRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketActiveRsp> e) throws Exception {
                try {
                    DayticketActivePostReq req = new DayticketActivePostReq();
                    req.recordId = recordId;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketActiveRsp res = service.activeDayTicket(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DayTicketActiveRsp>throttleObservable()).subscribe(observer);
    }


    public void refundDayTicket(final String recordId, LoadingObserver<DayTicketRefundRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketRefundRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketRefundRsp> e) throws Exception {
                try {
                    // Refund reuses the activation request type with the same two fields, and only
                    // the service method differs.
                    DayticketActivePostReq req = new DayticketActivePostReq();
                    req.recordId = recordId;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketRefundRsp res = service.refundDayTicket(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DayTicketRefundRsp>throttleObservable()).subscribe(observer);
    }

    public void clearDayTicket(final String recordId, LoadingObserver<DayTicketClearRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketClearRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketClearRsp> e) throws Exception {
                try {
                    // Clear also reuses the activation request type.
                    DayticketActivePostReq req = new DayticketActivePostReq();
                    req.recordId = recordId;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketClearRsp res = service.clearDayTicket(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DayTicketClearRsp>throttleObservable()).subscribe(observer);
    }

    public void getDayTicketDetail(String code, final String recordId, LoadingObserver<DayTicketDetailRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketDetailRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketDetailRsp> e) throws Exception {
                try {
                    // Both code and recordId identify the ticket, along with the current
                    // metroPayType.
                    DayticketGetdetailPostReq req = new DayticketGetdetailPostReq();
                    req.code = code;
                    req.recordId = recordId;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketDetailRsp res = service.getDayTicketDetail(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DayTicketDetailRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * @param page 页数
     * @param pageSize 每页数量
     * @param state 优惠券使用状态
     */
    public void getUserCoupons(final int page, final int pageSize, final String state, SimpleObserver<QueryUserCouponRsp> observer) {
        // Same tagging as the BaseObserver overload above, but the call goes to getCouponList. A
        // null list becomes empty, and a null defrayState throws and ends in onError.
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<QueryUserCouponRsp>() {

            @Override
            public void subscribe(ObservableEmitter<QueryUserCouponRsp> e) throws Exception {
                try {
                    CouponReq req = new CouponReq();
                    req.page = page;
                    req.pageSize = pageSize;
                    req.state = state;
                    QueryUserCouponRsp rsp = service.getCouponList(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<QueryUserCouponRsp, QueryUserCouponRsp>() {
            @Override
            public QueryUserCouponRsp apply(@NonNull QueryUserCouponRsp rsp) throws Exception {
                if(rsp.userCoupon == null) {
                    rsp.userCoupon = new ArrayList<>();
                }
                Iterator<UserCoupon> itor = rsp.userCoupon.iterator();
                while (itor.hasNext()) {
                    UserCoupon coupon = itor.next();
                    if(coupon.defrayState.equals("GRANTED")) {//可使用
                        coupon.itemType = 1;
                    } else if(coupon.defrayState.equals("USED")) {//已用完
                        coupon.itemType = 2;
                    }else if(coupon.defrayState.equals("EXPIRE")) {//已过期
                        coupon.itemType = 3;
                    }
                }
                return rsp;
            }
        }).compose(this.<QueryUserCouponRsp>throttleObservable()).subscribe(observer);
    }

    public void getUnreadCouponCount(SimpleObserver<couponunReadCount> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<couponunReadCount>() {

            @Override
            public void subscribe(ObservableEmitter<couponunReadCount> e) throws Exception {
                try {
                    // Takes no request object. The unread coupon count is delivered as is.
                    couponunReadCount rsp = service.getUnReadCouponCount();
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<couponunReadCount>throttleObservable()).subscribe(observer);
    }

    /**
     * The observer receives the result of updateUnReadCount.
     */
    public void updateUnreadCouponCount(SimpleObserver<BaseResponse> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BaseResponse>() {

            @Override
            public void subscribe(ObservableEmitter<BaseResponse> e) throws Exception {
                try {
                   // The call takes no arguments and returns a plain BaseResponse.
                   BaseResponse rsp = service.updateUnReadCount();
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<BaseResponse>throttleObservable()).subscribe(observer);
    }


    /**
     * 获取应用中心模块功能入口列表
     */
    public void getSystemConfigBatch(SimpleObserver<SystemConfigBatchRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SystemConfigBatchRsp>() {

            @Override
            public void subscribe(ObservableEmitter<SystemConfigBatchRsp> e) throws Exception {
                try {
                    SystemconfigBatchgetPostReq req = new SystemconfigBatchgetPostReq();
                    // Only metropayType is set, so the server picks the config codes.
                    req.metropayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    SystemConfigBatchRsp rsp = service.batchGetSystemConfig(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<SystemConfigBatchRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * 获取应用中心新增模块功能入口列表
     */
    public void getFeatureSystemConfig(TokenAwareObserver<SystemConfigBatchRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SystemConfigBatchRsp>() {
            @Override
            public void subscribe(ObservableEmitter<SystemConfigBatchRsp> e) throws Exception {
                try {
                    SystemconfigBatchgetPostReq req = new SystemconfigBatchgetPostReq();
                    // Asks for exactly two config codes, joined by a comma, and sets no
                    // metropayType.
                    req.codesJson = "one_hit_taxi,card_coupon_center";
                    SystemConfigBatchRsp rsp = service.batchGetSystemConfig(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<SystemConfigBatchRsp>throttleObservable()).subscribe(observer);
    }

    //查询还款日
    public void getSuningRepayment(String payType, SimpleObserver<DataRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DataRsp>() {
            @Override
            public void subscribe(ObservableEmitter<DataRsp> e) throws Exception {
                try {
                    SuningRepaymentGetReq req = new SuningRepaymentGetReq();
                    // The payType argument is sent as status.
                    req.status = payType;
                    DataRsp rsp = service.repayment(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DataRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * 初始化并获取access_token
     */
    public void fetchAccessToken(final Context context, final String appId, LoadingObserver2<String> observer) {
        // Initializes the interconnect SDK with the caller's appId, the user id and
        // AppConfig.version, and emits only the accessToken from the JSON data of the result. The
        // token is not saved here, unlike getOrgListWithAuth.
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<RequestResultModel>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResultModel> e) throws Exception {
                try {
                    RequestResultModel rsp = Comm.initSDK(context, appId,AppUserInfoUitl.getInstance().getUserId(),AppConfig.version);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<RequestResultModel, String>() {
            @Override
            public String apply(@NonNull RequestResultModel result) throws Exception {
                // 1000 is the only success code. Any other code becomes an Exception carrying the
                // SDK message, which the observer receives as onError.
                if (result.code == 1000) {
                    String json = result.getData();
                    Map<String,String> data = JsonUtil.jsonToObject(json, Map.class);
                    return data.get("accessToken");
                } else {
                    throw new Exception(result.message);
                }
            }
        }).compose(this.<String>throttleObservable()).subscribe(observer);
    }

    /**
     * Fetches organizations through the SDK, with no header refresh and no throttle or scheduler.
     * The SDK call runs on the subscribing thread.
     */
    public Observable<List<OrgBean>> getOrgList(final Context context) {
        return Observable.create(new ObservableOnSubscribe<RequestResultModel>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResultModel> e) throws Exception {
                try {
                    RequestResultModel rsp = User.getOrgList(context);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<RequestResultModel, List<OrgBean>>() {
            @Override
            public List<OrgBean> apply(@NonNull RequestResultModel result) throws Exception {
                if (result.code == 1000) {
                    String json = result.getData();
                    OrgResp data = JsonUtil.jsonToObject(json, OrgResp.class);
                    List<OrgBean> orgList = data.getOrgList();
                    if (orgList != null) {
                        Iterator<OrgBean> iterator = orgList.iterator();
                        while (iterator.hasNext()) {
                            OrgBean next = iterator.next();
                            // Removal goes through the iterator so the list can change while it is
                            // walked. Every entry whose org id is shanghai_metro is dropped.
                            if (StringUtils.equals(next.getOrgID(), "shanghai_metro")) {
                                iterator.remove();
                            }
                        }
                    }
                    return data.getOrgList();
                } else {
                    throw new Exception(result.message);
                }
            }
        });
    }

    public Observable<List<OrgBean>> getOrgListWithAuth(final Context context) {
        // With a stored access token, the org list is fetched directly. Otherwise the SDK is
        // initialized first to obtain one.
        if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getAccessToken())) {
            return getOrgList(context);
        }
        return Observable.create(new ObservableOnSubscribe<RequestResultModel>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResultModel> e) throws Exception {
                try {
                    RequestResultModel rsp = Comm.initSDK(context, "YOUR_APP_ID",AppUserInfoUitl.getInstance().getUserId(),AppConfig.version);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<RequestResultModel, String>() {
            @Override
            public String apply(@NonNull RequestResultModel result) throws Exception {
                if (result.code == 1000) {
                    String json = result.getData();
                    Map<String,String> data = JsonUtil.jsonToObject(json, Map.class);
                    return data.get("accessToken");
                } else {
                    throw new Exception(result.message);
                }
            }
        }).flatMap(new Function<String, ObservableSource<List<OrgBean>>>() {
            @Override
            public ObservableSource<List<OrgBean>> apply(@NonNull String token) throws Exception {
                // The token is saved before getOrgList is built and subscribed, inside flatMap.
                AppUserInfoUitl.getInstance().saveAccessToken(token);
                return getOrgList(context);
            }
        });
    }

    /**
     * 获取二维码商家码上集合
     */
    public void getQrMerchants(final Context context, LoadingObserver2<List<QrMarchant>> observer) {
        // Zips the org list with the open merchant list. Only orgs whose ids match four city codes
        // become QrMarchant entries. These are inserted after the first remote merchant, and the
        // combined remote list is delivered.
        Observable.zip(getOrgListWithAuth(context), observeOpenMerchantList(), new BiFunction<List<OrgBean>, MerchantListResp, List<QrMarchant>>() {
            @Override
            public List<QrMarchant> apply(List<OrgBean> merchants, MerchantListResp remote) throws Exception {
                List<QrMarchant> unSafe = remote.data;
                List<QrMarchant> local = new ArrayList<>();
                if (merchants != null) {
                    Iterator<OrgBean> iterator = merchants.iterator();
                    while (iterator.hasNext()) {
                        OrgBean org = iterator.next();
                        if (StringUtils.equals(org.getOrgID(), CityCode.CityCodeHzNew.getCityCode())
                                || StringUtils.equals(org.getOrgID(), CityCode.CityCodeNbNew.getCityCode())
                                || StringUtils.equals(org.getOrgID(), CityCode.CityCodeXzNew.getCityCode())
                                || StringUtils.equals(org.getOrgID(), CityCode.CityCodeLzNew.getCityCode())) {
                            QrMarchant marchant = new QrMarchant(org.getOrgName(), org.getOrgID(), org.getStatus(), org.getTargetUserID());
                            marchant.merchantId = org.getOrgID();
                            marchant.merchantName = org.getOrgName();
                            local.add(marchant);
                        }
                    }
                }

                // The local entries are inserted at index 1 of the remote list only when that list
                // is non-empty. For example, remote A, B and local X, Y give A, X, Y, B. With an
                // empty or null remote list, the local entries are discarded.
                if (unSafe != null && unSafe.size() > 0) {
                    unSafe.addAll(1, local);
                }
                return unSafe;
            }
        }).compose(this.<List<QrMarchant>>throttleObservable()).subscribe(observer);
    }


    public void queryBindStatus(final Context context, final String orgIdxOrMobile,
                                final LoadingObserver2<Boolean> callback) {
        // Looks up registration info, then the pay list for the target org and user, and reduces
        // it to a bound flag. No RPC headers are refreshed, since only the SDK is called.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestIsBind = User.getRegInfo(context, orgIdxOrMobile);
                e.onNext(requestIsBind);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, OrgBean>() {
            @Override
            public OrgBean apply(RequestResultModel input) throws Exception {
                return parseRequest(input);
            }

            public OrgBean parseRequest(final RequestResultModel input) throws Exception {
                // A code other than 1000 stops the chain with an Exception carrying the SDK
                // message.
                if (input.code != 1000) {
                    throw new Exception(input.message);
                }
                return JsonUtil.jsonToObject(input.getData(), OrgBean.class);
            }
        }).flatMap(new Function<OrgBean, ObservableSource<List<PayBean>>>() {
            @Override
            public ObservableSource<List<PayBean>> apply(OrgBean input) throws Exception {
                // flatMap subscribes to observePayList, which also refreshes RPC headers when it
                // is built.
                return observePayList(context, input.getTargetOrgID(), input.getTargetUserID());
            }
        }).map(new Function<List<PayBean>, Boolean>() {
            @Override
            public Boolean apply(List<PayBean> input) throws Exception {
                return isBound(input);
            }

            // Bound when any pay channel reports "1"; a missing list counts as bound.
            public Boolean isBound(final List<PayBean> payBeanList) throws Exception {
                // For example, values 0 and 1 build the string 0,1, which contains 1 and gives
                // true. An empty list builds an empty string and gives false.
                if (payBeanList != null) {
                    String isBind = "";
                    for (PayBean payBean : payBeanList) {
                        isBind = isBind + payBean.getIsBind() + ",";
                    }
                    return isBind.contains("1") ? true : false;
                } else {
                    return true;
                }
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void getRegInfo(final Context context, final String orgIdxOrMobile,
                           final LoadingObserver2<OrgBean> callback) {
        // Same registration lookup as queryBindStatus, stopping after parsing the OrgBean.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestIsBind = User.getRegInfo(context, orgIdxOrMobile);
                e.onNext(requestIsBind);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, OrgBean>() {
            @Override
            public OrgBean apply(RequestResultModel input) throws Exception {
                return parseRequest(input);
            }

            public OrgBean parseRequest(final RequestResultModel input) throws Exception {
                if (input.code != 1000) {
                    throw new Exception(input.message);
                }
                return JsonUtil.jsonToObject(input.getData(), OrgBean.class);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    // Initializes the SDK to obtain a fresh access token, stores it, then reloads the registration info.
    public void refreshAccessToken(final Context context, final String applicant,
                                   final LoadingObserver2<OrgBean> callback) {
        // Only the SDK is called here, and no RPC headers are refreshed.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel resultOfTokenResult = Comm.initSDK(context, "YOUR_CHANNEL_ID",
                        AppUserInfoUitl.getInstance().getUserId(), AppConfig.version);
                e.onNext(resultOfTokenResult);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, String>() {
            @Override
            public String apply(RequestResultModel input) throws Exception {
                return parseAccessToken(input);
            }

            public String parseAccessToken(final RequestResultModel resultModel) throws Exception {
                // Non-1000 codes end the chain with the SDK message before any token is saved.
                if (resultModel.code != 1000) {
                    throw new Exception(resultModel.message);
                }
                Map<String, String> mapData = JsonUtil.jsonToObject(resultModel.getData(), Map.class);
                return mapData.get("accessToken");
            }
        }).map(new Function<String, RequestResultModel>() {
            @Override
            public RequestResultModel apply(String input) throws Exception {
                return saveTokenAndReload(input);
            }

            // The new token is saved before the registration lookup runs in the next step on the
            // io thread.
            public RequestResultModel saveTokenAndReload(final String accessToken) {
                AppUserInfoUitl.getInstance().saveAccessToken(accessToken);
                return User.getRegInfo(context, applicant);
            }
        }).map(new Function<RequestResultModel, OrgBean>() {
            @Override
            public OrgBean apply(RequestResultModel requestIsBindres) throws Exception {
                return parseRequest(requestIsBindres);
            }

            public OrgBean parseRequest(RequestResultModel requestIsBindres) throws Exception {
                // The registration result is parsed under the same success-code rule as the token
                // step.
                if (requestIsBindres.code != 1000) {
                    throw new Exception(requestIsBindres.message);
                }
                return JsonUtil.jsonToObject(requestIsBindres.getData(), OrgBean.class);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void getOrgAnnouncement(final Context context,
                                   final String openID,
                                   final LoadingObserver2<String> callback) {
        refreshHeaders();
        // Fetches the announcement of an organization through the SDK and emits only the value
        // under the announcement key.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestResultModel = User.getOrgAnnouncement(context, openID);
                e.onNext(requestResultModel);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, String>() {
            @Override
            public String apply(RequestResultModel resultModel) throws Exception {
                return parseAnnouncement(resultModel);
            }

            public String parseAnnouncement(final
                                            RequestResultModel orgAnnouncementres)
                    throws Exception {
                if (orgAnnouncementres.code != 1000) {
                    throw new Exception(orgAnnouncementres.message);
                }
                Map<String, String> mapData = JsonUtil
                        .jsonToObject(orgAnnouncementres.getData(), Map.class);
                return mapData.get("announcement");
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void startUserReg(final Context context,
                             final String orgIDx,
                             final PresenterObserver<UserRegBean> callback) {
        refreshHeaders();
        // Starts registration for an org through the SDK and parses the data into UserRegBean.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestRegres = User.startUserReg(context, orgIDx);
                e.onNext(requestRegres);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, UserRegBean>() {
            @Override
            public UserRegBean apply(RequestResultModel input) throws Exception {
                return parseUserReg(input);
            }

            public UserRegBean parseUserReg(RequestResultModel input) throws Exception {
                if (input.code != 1000) {
                    throw new Exception(input.message);
                }
                return JsonUtil.jsonToObject(input.getData(), UserRegBean.class);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void queryRegInfo(final Context context,
                             final String openID,
                             final String orgIDx,
                             final PresenterObserver<OrgBean> callback) {
        refreshHeaders();
        // Queries registration for an openID and org pair. A code other than 1000 becomes an
        // Exception and reaches onError.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestRegres = User.queryRegInfo(context, openID, orgIDx);
                e.onNext(requestRegres);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, OrgBean>() {
            @Override
            public OrgBean apply(RequestResultModel requestResultModel) throws Exception {
                return parseRequest(requestResultModel);
            }

            public OrgBean parseRequest(RequestResultModel resultModel) throws Exception {
                if (resultModel.code != 1000) {
                    throw new Exception(resultModel.message);
                }
                return JsonUtil.jsonToObject(resultModel.getData(), OrgBean.class);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void loadPayList(final Context context, final String classFrom, final String orgIdx,
                            final LoadingObserver2<List<PayBean>> callback) {
        refreshHeaders();
        // Fetches the pay list through the SDK and delivers the PayBean list nested in the parsed
        // OrgBean.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestResultModel = SignPay.getPayList(context, classFrom, orgIdx);
                e.onNext(requestResultModel);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, List<PayBean>>() {
            @Override
            public List<PayBean> apply(RequestResultModel requestResultModel)
                    throws Exception {
                return parsePayList(requestResultModel);
            }

            public List<PayBean> parsePayList(RequestResultModel resultModel)
                    throws Exception {
                if (resultModel.code != 1000) {
                    throw new Exception(resultModel.message);
                }
                return JsonUtil.jsonToObject(resultModel.getData(), OrgBean.class).getPayList();
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public Observable<List<PayBean>> observePayList(final Context context, final
    String classFrom, final String orgIdx) {
        refreshHeaders();
        // Same call as loadPayList, returned without throttle or scheduler. queryBindStatus uses
        // it inside flatMap.
        return Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestPayListres = SignPay.getPayList(context, classFrom, orgIdx);
                e.onNext(requestPayListres);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, List<PayBean>>() {
            @Override
            public List<PayBean> apply(RequestResultModel requestPayListres)
                    throws Exception {
                return parsePayList(requestPayListres);
            }

            public List<PayBean> parsePayList(RequestResultModel resultModel)
                    throws Exception {
                if (resultModel.code != 1000) {
                    throw new Exception(resultModel.message);
                }
                return JsonUtil.jsonToObject(resultModel.getData(), OrgBean.class).getPayList();
            }
        });
    }


    public void setPayContact(final Context context, final String openID, final String orgIDx,
                              final String payCategory, final String contactName,
                              final String contactPhone, final String contactMail,
                              final String accessToken,
                              final LoadingObserver2<ResultInterconModel> callback) {
        refreshHeaders();
        // Sets the payment contact through the SDK and emits the raw ResultInterconModel with no
        // code check.
        Observable.create((ObservableOnSubscribe<ResultInterconModel>) e -> {
            try {
                ResultInterconModel resResultInterconModel = SignPay.setPayContact
                        (context, openID, orgIDx, payCategory, contactName, contactPhone, contactMail,
                                accessToken);
                e.onNext(resResultInterconModel);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void queryPayContactStatus(final Context context, final String openID,
                                      final String orgIDx, final String classFrom,
                                      final String contactName, final String contactPhon,
                                      final LoadingObserver2<RequestResultModel> callback) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                // The last argument to queryPayContactSuccess is always an empty string, and the
                // raw result is emitted unchecked.
                RequestResultModel resultModel = SignPay
                        .queryPayContactSuccess(context, openID, orgIDx, classFrom, contactName,
                                contactPhon, "");
                e.onNext(resultModel);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void loadQrCode(final Context context, final String openID, final String token,
                           final QRCode.GetQrCodeListener listener,
                           final LoadingObserver2<QRCode> callback) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<QRCode>) e -> {
            try {
                // Emits a new QRCode with the listener attached. The map then starts getQRCode on
                // the io thread, since the map precedes compose.
                QRCode qrCode = new QRCode();
                qrCode.setListener(listener);
                e.onNext(qrCode);
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<QRCode, QRCode>() {
            @Override
            public QRCode apply(QRCode qrCode) throws Exception {
                return generateQrCode(qrCode);
            }

            public QRCode generateQrCode(final QRCode qrCode) {
                qrCode.getQRCode(context, openID, "", token);
                return qrCode;
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void loadAcrossOrders(final Context context, final String openID,
                                 final String token, final int orderStatus, final int pageNum,
                                 final LoadingObserver2<List<AccrossBean>> callback) {
        // compose comes before map here, so parsing runs on the main thread. No code check is
        // made, and a null data field parsed to null would throw when getOrderList is called.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel resAcrossOrderListres = AcrossOrder
                        .getAcrossOrderList(context, openID, token, orderStatus, pageNum);
                e.onNext(resAcrossOrderListres);
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).compose(throttleObservable()).map(new Function<RequestResultModel, List<AccrossBean>>() {
            @Override
            public List<AccrossBean> apply(RequestResultModel resAcrossOrderListres)
                    throws Exception {
                return parseAcrossOrders(resAcrossOrderListres);
            }

            public List<AccrossBean> parseAcrossOrders(
                    RequestResultModel resAcrossOrderListres) {
                AccrossBeanTotal accrossOrderBeanTotal = JsonUtil
                        .jsonToObject(resAcrossOrderListres.data, AccrossBeanTotal.class);
                return accrossOrderBeanTotal.getOrderList();
            }
        }).subscribe(callback);
    }


    public Observable<StationLimitRsp> getStationLimit(String stationName) {
        refreshHeaders();
        // Returned without throttle or scheduler. The caller decides the threads and must
        // subscribe.
        return Observable.create((ObservableOnSubscribe<StationLimitRsp>) e -> {
            try {
                StationGetstationlimitGetReq reqModel = new StationGetstationlimitGetReq();
                reqModel.stationName = stationName;
                StationLimitRsp rsp = service.getStationLimit(reqModel);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }

        }).map(new Function<StationLimitRsp, StationLimitRsp>() {
            @Override
            public StationLimitRsp apply(StationLimitRsp stationLimitRsp) throws Exception {
                return applyDirectionNames(stationLimitRsp);
            }

            public StationLimitRsp applyDirectionNames(StationLimitRsp data) {
                // direction values up and down map to two fixed labels in directionNew. Any other
                // value leaves directionNew untouched, and a null data list passes through.
                List<StationLimitDataModel> modelList = data.data;
                if (modelList != null) {
                    for (StationLimitDataModel model : modelList) {
                        if (StringUtils.equals("up", model.direction)) {
                            model.directionNew = "\u4e0a\u884c";
                        } else if (StringUtils.equals("down", model.direction)) {
                            model.directionNew = "\u4e0b\u884c";
                        }
                    }
                }
                return data;
            }
        });
    }


    /**
     * Same up and down labelling as getStationLimit, but returned with the throttle applied.
     */
    public Observable<StationCongestionRsp> getStationCongestion(String stationName) {
        refreshHeaders();
        return Observable.create((ObservableOnSubscribe<StationCongestionRsp>) e -> {
            try {
                StationGetstaioncongestionGetReq reqModel = new StationGetstaioncongestionGetReq();
                reqModel.stationName = stationName;
                StationCongestionRsp rsp = service.getStationCongestion(reqModel);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<StationCongestionRsp, StationCongestionRsp>() {
            @Override
            public StationCongestionRsp apply(StationCongestionRsp stationCongestionRsp)
                    throws Exception {
                return applyDirectionNames(stationCongestionRsp);
            }

            public StationCongestionRsp applyDirectionNames(StationCongestionRsp data) {
                List<StationCongestionModel> modelList = data.data;
                if (modelList != null) {
                    for (StationCongestionModel model : modelList) {
                        if (StringUtils.equals("up", model.direction)) {
                            model.directionNew = "\u4e0a\u884c";
                        } else if (StringUtils.equals("down", model.direction)) {
                            model.directionNew = "\u4e0b\u884c";
                        }
                    }
                }
                return data;
            }
        }).compose(throttleObservable());
    }


    public Observable<StationTrainFreeRsp> getStationTrainFree(String stationName) {
        refreshHeaders();
        return Observable.create((ObservableOnSubscribe<StationTrainFreeRsp>) e -> {
            try {
                StationGetstaioncongestionnewGetReq reqModel = new StationGetstaioncongestionnewGetReq();
                reqModel.stationName = stationName;
                StationTrainFreeRsp rsp = service.getStationCongestionNew(reqModel);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<StationTrainFreeRsp, StationTrainFreeRsp>() {
            @Override
            public StationTrainFreeRsp apply(StationTrainFreeRsp stationCongestionRsp)
                    throws Exception {
                return applyLineNos(stationCongestionRsp);
            }

            // Copies each station line's number onto its per-direction entries.
            public StationTrainFreeRsp applyLineNos(StationTrainFreeRsp data) {
                // Each station line's lineNo is copied onto every entry of its up and down lists.
                // A null list on either side is skipped.
                List<StationTrainFreeRspModel> modelList = data.data;
                if (modelList != null) {
                    for (StationTrainFreeRspModel model : modelList) {
                        List<DirectionData> downDirectionData = model.downDirectionData;
                        List<DirectionData> upDirectionData = model.upDirectionData;
                        if (downDirectionData != null) {
                            for (DirectionData directionData : downDirectionData) {
                                directionData.lineNo = model.lineNo;
                            }
                        }
                        if (upDirectionData != null) {
                            for (DirectionData directionData : upDirectionData) {
                                directionData.lineNo = model.lineNo;
                            }
                        }

                    }
                }
                return data;
            }
        }).compose(throttleObservable());
    }


    public void getLineLoad(SimpleObserver<LineLoadRsp> observer) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<LineLoadRsp>) e -> {
            try {
                // Takes no request object. The line load comes from getLineLoader.
                LineLoadRsp rsp = service.getLineLoader();
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).compose(throttleObservable()).subscribe(observer);
    }

    public void checkVerified(String accessToken, String certCode, String loginType, TokenAwareObserver<CheckVerifiedRsp> observer) {
        // The accessToken argument is sent as the apdidToken header, and certCode and loginType go
        // into the request body.
        refreshHeadersWithApdid(accessToken);
        Observable.create((ObservableOnSubscribe<CheckVerifiedRsp>) e -> {
            try {
                UserCheckverifiedGetReq reqModel = new UserCheckverifiedGetReq();
                reqModel.cert_code = certCode;
                reqModel.login_type = loginType;
                CheckVerifiedRsp rsp = service.checkVerified(reqModel);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }

        })
                .compose(throttleObservable()).subscribe(observer);
    }

    public void bindPhoneQuick(String areaCode,String mobile, String verifyCode, String loginId, String token, String loginType, TokenAwareObserver<QuickLoginBindRes> observer) {
        refreshHeaders();
        // Falls back to the pending token when none is given.
        if(TextUtils.isEmpty(token)){
            token = AppConfig.getPendingToken();
        }
        // area is set after construction, and the wrapper is built at call time.
        QuickLoginBindReq reqModel = new QuickLoginBindReq(mobile,verifyCode,loginId,token,loginType);
        reqModel.area=areaCode;
        PostBindPhone  postBindPhone = new PostBindPhone(reqModel);
        Observable.create((ObservableOnSubscribe<QuickLoginBindRes>) e -> {
            try {
                QuickLoginBindRes rsp = service.checkQuickLoginBind(postBindPhone);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        })
                .compose(throttleObservable()).subscribe(observer);
    }

    public void bindPhoneQuickAlt(String areaCode,String mobile, String verifyCode, String loginId, String token, String loginType, TokenAwareObserver<QuickLoginBindRes> observer) {
        refreshHeaders();
        // Falls back to the pending token when none is given.
        if(TextUtils.isEmpty(token)){
            token = AppConfig.getPendingToken();
        }
        // Same request as bindPhoneQuick, sent to bindQuickLoginNew instead of
        // checkQuickLoginBind.
        QuickLoginBindReq reqModel = new QuickLoginBindReq(mobile,verifyCode,loginId,token,loginType);
        reqModel.area=areaCode;
        PostBindPhone  postBindPhone = new PostBindPhone(reqModel);
        Observable.create((ObservableOnSubscribe<QuickLoginBindRes>) e -> {
            try {
                QuickLoginBindRes rsp = service.bindQuickLoginNew(postBindPhone);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        })
                .compose(throttleObservable()).subscribe(observer);
    }

    public void getLineNoticeUrl(BaseResponseObserver<getUrlRes> observer) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<getUrlRes>) e -> {
            try {
                SystemconfigGeturlGetReq verReq = new SystemconfigGeturlGetReq();
                // Reads the configured URL for the line_notice code through the same getUrl
                // endpoint as getSystemUrl.
                verReq.configCode = "line_notice";
                getUrlRes rsp = service.getUrl(verReq);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).compose(throttleObservable()).subscribe(observer);
    }
}
