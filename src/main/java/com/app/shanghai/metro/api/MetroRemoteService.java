/*
 * Declares the app's remote-call contract: each abstract method stands for one server operation,
 * named by the string in its OperationType annotation, and takes at most one request object before
 * returning a typed reply. The interface holds no state and no code. The framework's RPC proxy
 * built from it turns a method call into a request that carries that operation name, then reads
 * the reply back into the declared return type. Methods that also carry SignCheck are marked for
 * the framework's signing check, and the others go without it. Nothing here fixes an order of
 * calls, so flows such as login, day-ticket purchase or invoicing are sequenced by callers.
 */
package com.app.shanghai.metro.api;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.input.BannerGetIconbannerGetReq;
import com.app.shanghai.metro.input.BluetoothGetstationelementbystationidGetReq;
import com.app.shanghai.metro.input.CloudbomCloudbomupdatePostReq;
import com.app.shanghai.metro.input.CollectionLinecollectdetailGetReq;
import com.app.shanghai.metro.input.CouponReq;
import com.app.shanghai.metro.input.CreateMetroPayTrade;
import com.app.shanghai.metro.input.DayticketActivePostReq;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.input.DayticketGetconfigdetailPostReq;
import com.app.shanghai.metro.input.DayticketGetdetailPostReq;
import com.app.shanghai.metro.input.DayticketGetticketinfoPostReq;
import com.app.shanghai.metro.input.DayticketRecordlistPostReq;
import com.app.shanghai.metro.input.FamilyticketChangenicknamePostReq;
import com.app.shanghai.metro.input.FamilyticketClosePostReq;
import com.app.shanghai.metro.input.FamilyticketGetlistPostReq;
import com.app.shanghai.metro.input.FamilyticketGetstatusPostReq;
import com.app.shanghai.metro.input.FamilyticketOpenPostReq;
import com.app.shanghai.metro.input.FamilyticketOrderlistPostReq;
import com.app.shanghai.metro.input.FamilyticketQrcodePostReq;
import com.app.shanghai.metro.input.FamilyticketSignPostReq;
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
import com.app.shanghai.metro.input.MessageGetunreadmessagecountGetReq;
import com.app.shanghai.metro.input.MessageSyncreadbatchnoGetReq;
import com.app.shanghai.metro.input.MetroaccountCertificateverifyPostReq;
import com.app.shanghai.metro.input.MetroaccountChangebindPostReq;
import com.app.shanghai.metro.input.MetroaccountLogoutapplyPostReq;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionPostReq;
import com.app.shanghai.metro.input.MetropayBindmetropayaccountGetReq;
import com.app.shanghai.metro.input.MetropayGetaccountinfoPostReq;
import com.app.shanghai.metro.input.MetropayGetspecialtravelflowlistGetReq;
import com.app.shanghai.metro.input.MetropayGetuserassetsflowdetailPostReq;
import com.app.shanghai.metro.input.MetropaySetupaccountPostReq;
import com.app.shanghai.metro.input.MetropayTravelflowbatchuploadPostReq;
import com.app.shanghai.metro.input.NoticeGetnoticebylinenoGetReq;
import com.app.shanghai.metro.input.NoticeGetnoticesGetReq;
import com.app.shanghai.metro.input.OpendirectionGetopendirectionPostReq;
import com.app.shanghai.metro.input.OperationbannerCreatetravelscorePostReq;
import com.app.shanghai.metro.input.OperationbannerGetappmarketlistGetReq;
import com.app.shanghai.metro.input.ParseUserAuthCode;
import com.app.shanghai.metro.input.PayconfigGettraveltypelistGetReq;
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
import com.app.shanghai.metro.input.QDBlueToothRsp;
import com.app.shanghai.metro.input.ReceivethingsApplycreatePostReq;
import com.app.shanghai.metro.input.ReceivethingsApplyprocessinfoPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallapplyPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallsubcategoryGetReq;
import com.app.shanghai.metro.input.RefundQueryRes;
import com.app.shanghai.metro.input.RidingcodeauthGetbasicparamPostReq;
import com.app.shanghai.metro.input.RuntimeGettraindetailGetReq;
import com.app.shanghai.metro.input.RuntimeStationruntimeGetReq;
import com.app.shanghai.metro.input.SafemetroGetpositionPostReq;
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
import com.app.shanghai.metro.input.SuningRepaymentGetReq;
import com.app.shanghai.metro.input.SystemconfigBatchgetPostReq;
import com.app.shanghai.metro.input.SystemconfigGetGetReq;
import com.app.shanghai.metro.input.SystemconfigGettravelconfigmenuGetReq;
import com.app.shanghai.metro.input.SystemconfigGeturlGetReq;
import com.app.shanghai.metro.input.UserCheckverifiedGetReq;
import com.app.shanghai.metro.input.UserSaveusermerchantGetReq;
import com.app.shanghai.metro.input.VerifiedUserverifiedGetReq;
import com.app.shanghai.metro.input.WeatherCurrentweatherGetReq;
import com.app.shanghai.metro.output.AccessCodeRsp;
import com.app.shanghai.metro.output.AlipayAuthResp;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.ApologyLetterRsp;
import com.app.shanghai.metro.output.AppMarketListResp;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.BusTravelRecordResp;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.CheckVerifiedRsp;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.CountryRspList;
import com.app.shanghai.metro.output.CreditResp;
import com.app.shanghai.metro.output.DataRsp;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketBuyRsp;
import com.app.shanghai.metro.output.DayTicketClearRsp;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRefundRsp;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.FamilyNickNameChangeRsp;
import com.app.shanghai.metro.output.FamilyNotifyRsp;
import com.app.shanghai.metro.output.FamilyOpenListRsp;
import com.app.shanghai.metro.output.FamilyOpenRsp;
import com.app.shanghai.metro.output.FamilyOrderListRsp;
import com.app.shanghai.metro.output.FamilyQrCodeRsp;
import com.app.shanghai.metro.output.FamilyTicketCloseRsp;
import com.app.shanghai.metro.output.FamilyTicketStatusRsp;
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
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.output.PopupResp;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.QDOrderListRsp;
import com.app.shanghai.metro.output.QDQrCodeRsp;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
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
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.output.StationCollectionRsp;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationDetailRes;
import com.app.shanghai.metro.output.StationLimitRsp;
import com.app.shanghai.metro.output.StationPlanInfoResp;
import com.app.shanghai.metro.output.StationPlanRunTimeResponse;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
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
import com.app.shanghai.metro.output.UserAssetsFlowRes;
import com.app.shanghai.metro.output.UserFlowDetailResq;
import com.app.shanghai.metro.output.UserForgetpwdstep2PostReq;
import com.app.shanghai.metro.output.UserGetqrcodeorrefreshGetReq;
import com.app.shanghai.metro.output.UserInfoResp;
import com.app.shanghai.metro.output.UserLoginPostReq;
import com.app.shanghai.metro.output.UserModifypwdPostReq;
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

/**
 * Every method returns its parsed reply directly rather than through a callback or future, so the
 * calling thread waits for the network round trip. Operation names are matched by the server as
 * exact strings, and casing is not uniform: interconnectSZ.getBindStatus and interConnectSZ.inform
 * differ in one capital letter. When adding or editing a method, copy the server's name exactly
 * and do not normalise suffixes, casing or spelling. Many methods share request or reply classes,
 * so changing one model class can change several operations at once.
 */
public interface MetroRemoteService {

    /**
     * Sends the fields of PostSendVerificationCode and reads the outcome into MobileVerifRes. The
     * interface gives no other way to learn whether the code was sent.
     */
    @OperationType("com.bangdao.metro.travel.verification.mobileVerifCode.post")
    MobileVerifRes sendVerificationCode(PostSendVerificationCode req);

    /**
     * Takes no request object, so the operation name alone selects the action and the caller
     * cannot filter the CountryRspList it gets back.
     */
    @OperationType("com.bangdao.metro.travel.country.getCountryCode.get")
    CountryRspList getCountryCode();

    /**
     * Takes no input and has no SignCheck, unlike the two quick-login bind operations below, which
     * both carry it.
     */
    @OperationType("com.bangdao.metro.travel.verification.alipayQuickLoginSign.post")
    AlipayQuickLoginSignRes getAlipayQuickLoginSign();

    /**
     * Replies with QuickLoginRes, a different model from the QuickLoginBindRes used by the bind
     * operations, so the two kinds of reply are read through separate classes.
     */
    @OperationType("com.bangdao.metro.travel.user.quickLogin.post")
    QuickLoginRes quickLogin(PostQuickLogin req);

    /**
     * Shares both its PostBindPhone request type and its QuickLoginBindRes reply type with
     * bindQuickLoginNew. Only the operation name, quickLoginBindCheck versus quickLoginBindNew,
     * tells the server which of the two actions to take.
     */
    @OperationType("com.bangdao.metro.travel.user.quickLoginBindCheck.post")
    @SignCheck
    QuickLoginBindRes checkQuickLoginBind(PostBindPhone req);

    /**
     * Same request and reply classes as checkQuickLoginBind and likewise under SignCheck. A field
     * added to PostBindPhone is therefore sent by both operations.
     */
    @OperationType("com.bangdao.metro.travel.user.quickLoginBindNew.post")
    @SignCheck
    QuickLoginBindRes bindQuickLoginNew(PostBindPhone paramPostBindPhone);

    /**
     * Password login without SignCheck. Risk confirmation is a separate operation,
     * confirmLoginRisk, which has its own reply type.
     */
    @OperationType("com.bangdao.metro.travel.user.login.post")
    LoginRes login(UserLoginPostReq req);

    /**
     * Takes no arguments, so the signature gives the caller no way to say which login attempt is
     * being confirmed.
     */
    @OperationType("com.bangdao.metro.travel.user.loginRiskConfirm.post")
    LoginRiskConfirmRes confirmLoginRisk();

    /**
     * Argument-free. The LogoutRes reply is the only result this interface exposes for the call.
     */
    @OperationType("com.bangdao.metro.travel.user.logout.post")
    LogoutRes logout();

    /**
     * The request model UserRegisterPostReq is used only here, and the reply is the dedicated
     * RegisterRes rather than the shared commonRes.
     */
    @OperationType("com.bangdao.metro.travel.user.register.post")
    RegisterRes register(UserRegisterPostReq req);

    /**
     * Returns commonRes, the reply type shared by more than twenty operations in this interface. A
     * commonRes value on its own does not reveal which operation produced it.
     */
    @OperationType("com.bangdao.metro.travel.user.modifyPassword.post")
    commonRes modifyPassword(UserModifypwdPostReq req);

    /**
     * The matching risk step is confirmForgetPwdRisk, which takes no arguments and replies with
     * its own ForgetPwdRiskConfirmRes.
     */
    @OperationType("com.bangdao.metro.travel.user.forgetPwdStep2.post")
    ForgetpwdRes forgetPasswordStep2(UserForgetpwdstep2PostReq req);

    @OperationType("com.bangdao.metro.travel.user.forgetPwdRiskConfirm.post")
    ForgetPwdRiskConfirmRes confirmForgetPwdRisk();

    /**
     * No request object. The reply InfoTypeListRes is separate from the InfoRes returned by
     * getAppInfo.
     */
    @OperationType("com.bangdao.metro.travel.info.infoTypeList.get")
    InfoTypeListRes getInfoTypeList();

    @OperationType("com.bangdao.metro.travel.info.appInfo.get")
    InfoRes getAppInfo(GetAppInfo getAppInfo);

    /**
     * Stores data yet its operation name ends in .get. The suffix is only part of the name string,
     * and nothing in this interface ties it to a request method. It also takes no arguments and
     * carries SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.user.saveUserSecret.get")
    @SignCheck
    commonRes saveUserSecret();

    /**
     * Sends UserUpdateuserinfoPostReq and replies with UpdateUserInfoRes rather than commonRes, so
     * the result has its own model.
     */
    @OperationType("com.bangdao.metro.travel.user.updateUserInfo.post")
    UpdateUserInfoRes updateUserInfo(UserUpdateuserinfoPostReq req);

    /**
     * The list-level counterpart getUserAssetsFlow takes GetUserAssetsFlowReq and returns
     * UserAssetsFlowRes, so the detail call and the list call share no model classes.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getUserAssetsFlowDetail.post")
    UserFlowDetailResq getUserAssetsFlowDetail(MetropayGetuserassetsflowdetailPostReq req);

    /**
     * Takes no request, so the user is not named in the call itself.
     */
    @OperationType("com.bangdao.metro.travel.user.getUserInfo.get")
    GetUserInfoRes getUserInfo();

    /**
     * Sits under payconfig, while getMetropayTypeListByUser sits under metropay. Both reply with
     * MetropayTypeRes, and so does getPaymentList, so one reply model serves three operations.
     */
    @OperationType("com.bangdao.metro.travel.payconfig.getMetropayTypeList.get")
    MetropayTypeRes getMetropayTypeList();

    /**
     * Same request and reply classes as getTravelTypeListByUser. Only the operation name tells the
     * two apart.
     */
    @OperationType("com.bangdao.metro.travel.payconfig.getTravelTypeList.get")
    TravelTypeRes getTravelTypeList(PayconfigGettraveltypelistGetReq paramPayconfigGettraveltypelistGetReq);

    /**
     * The request class MetropaySavetraveltypeorderPostReq is used by no other method here, and
     * the reply is the generic commonRes.
     */
    @OperationType("com.bangdao.metro.travel.metropay.saveTravelTypeOrder.post")
    commonRes saveTravelTypeOrder(MetropaySavetraveltypeorderPostReq req);

    /**
     * MetropayGetaccountinfoPostReq is also the request for getBindCardStatus, informSz and
     * qrCodeConsult, so changing its fields affects four operations.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getAccountInfo.post")
    MetroPayAccountInfoRes getMetroPayAccountInfo(MetropayGetaccountinfoPostReq req);

    /**
     * Replies with commonRes only. Any account data must be fetched afterwards through another
     * operation such as getMetroPayAccountInfo.
     */
    @OperationType("com.bangdao.metro.travel.metropay.setUpAccount.post")
    commonRes setUpAccount(MetropaySetupaccountPostReq req);

    /**
     * Mirrors getTravelTypeList in request and reply types but calls the ByUser operation name.
     */
    @OperationType("com.bangdao.metro.travel.payconfig.getTravelTypeListByUser.get")
    TravelTypeRes getTravelTypeListByUser(PayconfigGettraveltypelistGetReq paramPayconfigGettraveltypelistGetReq);

    /**
     * No request object, unlike getTravelTypeListByUser, which takes
     * PayconfigGettraveltypelistGetReq.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getMetropayTypeListByUser.get")
    MetropayTypeRes getMetropayTypeListByUser();

    /**
     * A single operation name covers both getting and refreshing, so there is no separate refresh
     * method to call.
     */
    @OperationType("com.bangdao.metro.travel.user.getQrCodeOrRefresh.get")
    UQrCodeRes getQrCodeOrRefresh(UserGetqrcodeorrefreshGetReq obj);

    /**
     * GetConfigAmounts is the request model used only by this amounts lookup, and the reply is
     * AmountsListRes.
     */
    @OperationType("com.bangdao.metro.travel.payConfig.amountsList.get")
    AmountsListRes getAmountsList(GetConfigAmounts getConfigAmounts);

    /**
     * Its operation name has no .get or .post suffix, unlike the neighbouring payConfig names
     * amountsList.get and paymentList.get. The method takes no arguments.
     */
    @OperationType("com.bangdao.metro.travel.payConfig.signRepayForWechat")
    WechatSignResp signRepayForWechat();

    /**
     * Calls payConfig.paymentList.get under SignCheck with no request. It is distinct from
     * getPaymentList, which calls interconnect.paymentList with a request object and replies with
     * MetropayTypeRes instead of PaymentListRes.
     */
    @OperationType("com.bangdao.metro.travel.payConfig.paymentList.get")
    @SignCheck
    PaymentListRes getSignedPaymentList();

    /**
     * Argument-free status check. Its counterpart cancelAlipayCreditSign calls
     * alipayCreditUnsign.post.
     */
    @OperationType("com.bangdao.metro.travel.metropay.queryAlipayCreditSignResult.get")
    commonRes queryAlipayCreditSignResult();

    /**
     * Takes MetropayBindmetropayaccountGetReq under a .get name, and the only reply is commonRes.
     */
    @OperationType("com.bangdao.metro.travel.metropay.bindMetropayAccount.get")
    commonRes bindMetropayAccount(MetropayBindmetropayaccountGetReq req);

    /**
     * Takes the same GetUnionMetroPayAccessUrl request and returns the same
     * UnionMetropayAccessUrlRes as getUnionAccessUrl, but calls
     * metropay.getUnionMetropayAccessUrl.get instead of metropay.getUnionAccessUrl.get.
     * getUnionRegisterAccessUrl uses a similar name under interconnect, takes no request and
     * returns UnionRegisterRsp.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getUnionMetropayAccessUrl.get")
    UnionMetropayAccessUrlRes getUnionMetroPayAccessUrl(GetUnionMetroPayAccessUrl req);

    /**
     * Distinct from logout(): this one takes MetroaccountLogoutapplyPostReq, uses the metroAccount
     * namespace and replies with commonRes.
     */
    @OperationType("com.bangdao.metro.travel.metroAccount.logoutApply.post")
    commonRes applyLogout(MetroaccountLogoutapplyPostReq req);

    /**
     * The method name says submit, while the operation is metroTradeResultUpload.post. Its
     * creating counterpart, createMetroPayTrade, calls metroTradeCreate.post and returns
     * MetroTradeCreateRes.
     */
    @OperationType("com.bangdao.metro.travel.metropay.metroTradeResultUpload.post")
    commonRes submitMetroPayTrade(SubmitMetroPayTradeReq req);

    /**
     * Returns MetroTradeCreateRes, the only trade-specific reply model here. The upload operation
     * replies with commonRes.
     */
    @OperationType("com.bangdao.metro.travel.metropay.metroTradeCreate.post")
    MetroTradeCreateRes createMetroPayTrade(CreateMetroPayTrade req);

    /**
     * Takes no arguments, so activation cannot be parameterised from the caller's side.
     */
    @OperationType("com.bangdao.metro.travel.metropay.activeAlipayMetropayAccount.post")
    commonRes activateAlipayMetropayAccount();

    /**
     * Request and reply classes are identical to getUnionMetroPayAccessUrl, and only the operation
     * name differs.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getUnionAccessUrl.get")
    UnionMetropayAccessUrlRes getUnionAccessUrl(GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl);

    /**
     * Carries SignCheck, while getTravelFlowList returns the same TravelFlowListRes without it and
     * takes a different request class.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getSpecialTravelFlowList.get")
    @SignCheck
    TravelFlowListRes getSpecialTravelFlowList(MetropayGetspecialtravelflowlistGetReq paramMetropayGetspecialtravelflowlistGetReq);

    /**
     * Batch upload answered only by commonRes, so the interface exposes no count of accepted
     * entries.
     */
    @OperationType("com.bangdao.metro.travel.metropay.travelFlowBatchUpload.post")
    commonRes uploadTravelFlowBatch(MetropayTravelflowbatchuploadPostReq obj);

    /**
     * Unlike getUserAssetsFlowDetail, whose reply is UserFlowDetailResq, this list operation
     * replies with UserAssetsFlowRes.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getUserAssetsFlow.post")
    UserAssetsFlowRes getUserAssetsFlow(GetUserAssetsFlowReq getUserAssetsFlowReq);

    /**
     * Request model GetTravelRecordListGetReq is used only here. The special list takes
     * MetropayGetspecialtravelflowlistGetReq instead.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getTravelFlowList.get")
    TravelFlowListRes getTravelFlowList(GetTravelRecordListGetReq getTravelRecordListGetReq);

    /**
     * The operation name is alipayCreditUnsign.post. Takes no arguments and replies with
     * commonRes.
     */
    @OperationType("com.bangdao.metro.travel.metropay.alipayCreditUnsign.post")
    commonRes cancelAlipayCreditSign();

    /**
     * Takes no arguments, so the caller cannot choose an amount through this interface. The same
     * holds for refundDeposit.
     */
    @OperationType("com.bangdao.metro.travel.metropay.refundBalance.post")
    commonRes refundBalance();

    /**
     * Argument-free like refundBalance, with a separate operation name and the same commonRes
     * reply.
     */
    @OperationType("com.bangdao.metro.travel.metropay.refundDeposit.post")
    commonRes refundDeposit();

    /**
     * No request object, so the ShareBikeRes reply cannot be filtered by the caller.
     */
    @OperationType("com.bangdao.metro.travel.sharebike.getList.get")
    ShareBikeRes getShareBikeList();

    /**
     * Argument-free flag lookup read into IsHideQrcodeMenuRes.
     */
    @OperationType("com.bangdao.metro.travel.systemConfig.getIsHideQrcodeMenu.get")
    IsHideQrcodeMenuRes getIsHideQrcodeMenu();

    /**
     * The operation name spells interconnectSZ, while the next three use interConnectSZ. Keep each
     * string as written, because the server matches names exactly.
     */
    @OperationType("com.bangdao.metro.travel.interconnectSZ.getBindStatus")
    @SignCheck
    BindCardStatusRsp getBindCardStatus(MetropayGetaccountinfoPostReq req);

    /**
     * Takes a request class from the dayticket family, DayticketGetticketinfoPostReq, but the
     * operation lives under specialTicket.
     */
    @OperationType("com.bangdao.metro.travel.specialTicket.getTicketInfo")
    @SignCheck
    SpecialInfoRsp getSpecialTicketInfo(DayticketGetticketinfoPostReq req);

    /**
     * Reuses MetropayGetaccountinfoPostReq and replies with commonRes only.
     */
    @OperationType("com.bangdao.metro.travel.interConnectSZ.inform")
    @SignCheck
    commonRes informSz(MetropayGetaccountinfoPostReq req);

    /**
     * Shares its request class with getMetroPayAccountInfo, getBindCardStatus and informSz, but
     * has its own reply model, QrCodeConsultRsp.
     */
    @OperationType("com.bangdao.metro.travel.interConnectSZ.qrCodeConsult")
    @SignCheck
    QrCodeConsultRsp qrCodeConsult(MetropayGetaccountinfoPostReq req);

    /**
     * The only method that takes InterconnectszGetauthsignPostReq, and it runs under SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.interconnectSZ.getAuthSign")
    @SignCheck
    SzAuthSignRsp getSzAuthSign(InterconnectszGetauthsignPostReq req);

    /**
     * Each bill inquiry has its own request and reply models: SzBillRsp here, WZBillInquireRsp for
     * Wz, NJBillResp for queryNjBill and BillListRsp for billInquireHz. A change to one model does
     * not carry over to the others.
     */
    @OperationType("com.bangdao.metro.travel.interConnectSZ.billInquire")
    @SignCheck
    SzBillRsp billInquireSz(InterconnectszBillinquirePostReq req);

    /**
     * Carries SignCheck, as do the Sz and Nj bill inquiries, while billInquireHz does not.
     */
    @OperationType("com.bangdao.metro.travel.interConnectWZ.billInquire")
    @SignCheck
    WZBillInquireRsp billInquireWz(InterconnectwzBillinquirePostReq req);

    /**
     * getPayList and getPaySignState use the interConnect namespace, while signPayChannel uses
     * interconnect. All three carry SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.interConnect.getPayList")
    @SignCheck
    ChannelPayRsp getPayList(InterconnectGetpaylistPostReq req);

    @OperationType("com.bangdao.metro.travel.interConnect.getPaySignState")
    @SignCheck
    PayResultRsp getPaySignState(InterconnectGetpaysignstatePostReq req);

    /**
     * Replies with PaySignRsp. The resulting state is read separately through getPaySignState,
     * which returns PayResultRsp.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.signPayChannel")
    @SignCheck
    PaySignRsp signPayChannel(InterconnectSignpaychannelPostReq req);

    /**
     * The request class name ends in GetReq while the operation ends in .post. Class suffixes and
     * operation suffixes are independent here.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.openCard.post")
    commonRes openCard(InterconnectOpencardGetReq req);

    /**
     * No request and no SignCheck. The reply model CreditResp is used only by this method.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.creditStatus")
    CreditResp getCreditStatus();

    /**
     * Returns MerchantListResp, the same reply type as getMerchantList, but takes no request and
     * sits under connect rather than interconnect.
     */
    @OperationType("com.bangdao.metro.travel.connect.getConnectCity")
    MerchantListResp getConnectCity();

    /**
     * Takes SongjiangbusOpenmerchantlistGetReq. The only other Songjiangbus model in use is the
     * request of getBusTravelRecordList.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.getMerchantList.get")
    MerchantListResp getMerchantList(SongjiangbusOpenmerchantlistGetReq req);

    /**
     * The only safeMetro operation. It sends SafemetroGetpositionPostReq and replies with
     * PositionRes.
     */
    @OperationType("com.bangdao.metro.travel.safeMetro.getPosition")
    PositionRes getPosition(SafemetroGetpositionPostReq req);

    /**
     * Argument-free read in the operationBanner namespace, which also holds createTravelScore and
     * getAppMarketList.
     */
    @OperationType("com.bangdao.metro.travel.operationBanner.queryScoreMessage.get")
    TraveTagResp queryScoreMessage();

    /**
     * Write operation in the operationBanner namespace. Its reply is commonRes, so no score value
     * comes back through the type.
     */
    @OperationType("com.bangdao.metro.travel.operationBanner.createTravelScore.post")
    commonRes createTravelScore(OperationbannerCreatetravelscorePostReq operationbannerCreatetravelscorePostReq);

    @OperationType("com.bangdao.metro.travel.operationBanner.getAppMarketList.get")
    AppMarketListResp getAppMarketList(OperationbannerGetappmarketlistGetReq req);

    /**
     * Returns UnreadMessageCountRes, while getUnreadMessageCountBySort returns UnreadSortCountRsp
     * and takes no request.
     */
    @OperationType("com.bangdao.metro.travel.message.getUnreadMessageCount.get")
    UnreadMessageCountRes getUnreadMessageCount(MessageGetunreadmessagecountGetReq req);

    /**
     * No request object and no .get suffix on the operation name, unlike getUnreadMessageCount.
     */
    @OperationType("com.bangdao.metro.travel.message.getUnreadMessageCountBySort")
    UnreadSortCountRsp getUnreadMessageCountBySort();

    /**
     * The operation name spells the final segment as syncReadBatchNO.get with capital NO, while
     * the method and request class use mixed case.
     */
    @OperationType("com.bangdao.metro.travel.message.syncReadBatchNO.get")
    commonRes syncReadBatchNo(MessageSyncreadbatchnoGetReq messageSyncreadbatchnoGetReq);

    /**
     * Replies with MetropayTypeRes, the model also returned by getMetropayTypeList and
     * getMetropayTypeListByUser, so changes to that class touch all three.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.paymentList")
    MetropayTypeRes getPaymentList(InterconnectPaymentlistGetReq req);

    /**
     * Sends ParseUserAuthCode and gets only commonRes back. Any parsed result is not exposed as
     * its own type.
     */
    @OperationType("com.bangdao.metro.travel.user.parseAuthCode.post")
    commonRes parseAuthCode(ParseUserAuthCode req);

    /**
     * collectStation, deleteCollection and modifyCollection all reply with collectStationRes.
     */
    @OperationType("com.bangdao.metro.travel.collection.collectStation.post")
    collectStationRes collectStation(PostCollectStation req);

    /**
     * The operation name is collectLine2.post. The trailing 2 is part of the string and must stay
     * for the server to match it. The reply model collectLineRes is specific to this call.
     */
    @OperationType("com.bangdao.metro.travel.collection.collectLine2.post")
    collectLineRes collectLine(PostCollectionLine req);

    /**
     * Reuses collectStationRes as its reply, so that class serves the add, delete and modify
     * operations.
     */
    @OperationType("com.bangdao.metro.travel.collection.delCollection.post")
    collectStationRes deleteCollection(PostDelCollection req);

    @OperationType("com.bangdao.metro.travel.collection.modCollection.post")
    collectStationRes modifyCollection(PostModCollection req);

    /**
     * Request and reply classes, CollectionLinecollectdetailGetReq and lineCollectDetailRes, are
     * both used only here.
     */
    @OperationType("com.bangdao.metro.travel.collection.lineCollectDetail.get")
    lineCollectDetailRes getLineCollectDetail(CollectionLinecollectdetailGetReq req);

    /**
     * StationGetonlystationdetailGetReq is shared with getStationSimple and
     * getCollectionIdByStationName. The three differ only in operation name and reply type.
     */
    @OperationType("com.bangdao.metro.travel.station.getStationPlanTime")
    StationPlanRunTimeResponse getStationPlanTime(StationGetonlystationdetailGetReq req);

    @OperationType("com.bangdao.metro.travel.station.getStationSimple")
    StationSimpleResponse getStationSimple(StationGetonlystationdetailGetReq req);

    /**
     * Returns TInfoModel, the same reply type as the argument-free getRandomInformation.
     */
    @OperationType("com.bangdao.metro.travel.station.getInforMationDetail.get")
    TInfoModel getInformationDetail(StationGetinformationdetailGetReq paramStationGetinformationdetailGetReq);

    /**
     * The operation lives under connect.nj, not under an interconnect namespace like the other
     * bill inquiries, and it carries SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.connect.nj.queryBillInquire")
    @SignCheck
    NJBillResp queryNjBill(InterconnectnjQuerybillinquirePostReq njQuerybillinquirePostReq);

    /**
     * Reads the collection namespace but replies with getRemindListRes rather than a
     * collection-specific model.
     */
    @OperationType("com.bangdao.metro.travel.collection.getRemindList.get")
    getRemindListRes getRemindList(GetTripRemindList getTripRemindList);

    /**
     * Argument-free. userVerified and checkVerified each take their own request class.
     */
    @OperationType("com.bangdao.metro.travel.verified.getVerifiedType.get")
    VerifiedTypeRsp getVerifiedType();

    @OperationType("com.bangdao.metro.travel.verified.userVerified.get")
    commonRes userVerified(VerifiedUserverifiedGetReq req);

    /**
     * The operation sits under user, while getVerifiedType and userVerified sit under verified.
     */
    @OperationType("com.bangdao.metro.travel.user.checkVerified.get")
    CheckVerifiedRsp checkVerified(UserCheckverifiedGetReq req);

    /**
     * Every operation with invoice in its name carries SignCheck. This one uses connect.invoice,
     * while the rest use invoice directly.
     */
    @OperationType("com.bangdao.metro.travel.connect.invoice.alipayAuth")
    @SignCheck
    AlipayAuthResp alipayAuth(InvoiceAlipayauthGetReq req);

    /**
     * Takes no arguments, so there is nothing in the call to say which authorisation is cancelled.
     */
    @OperationType("com.bangdao.metro.travel.invoice.cancelAuthorize")
    @SignCheck
    commonRes cancelAuthorize();

    /**
     * Returns AppOrderModelResp, the reply type also used by queryTravelFlowListByInvoiceId.
     */
    @OperationType("com.bangdao.metro.travel.invoice.queryOrderList")
    @SignCheck
    AppOrderModelResp queryOrderList(InvoiceQueryorderlistGetReq invoiceQueryorderlistGetReq);

    /**
     * List and detail of invoice titles use separate request and reply classes: InvoiceTitleResp
     * for the list and InvoiceTitleDetailResp for the detail.
     */
    @OperationType("com.bangdao.metro.travel.invoice.queryInvoiceTitleList")
    @SignCheck
    InvoiceTitleResp queryInvoiceTitleList(InvoiceQueryinvoicetitlelistGetReq req);

    @OperationType("com.bangdao.metro.travel.invoice.queryInvoiceTitleDetail")
    @SignCheck
    InvoiceTitleDetailResp queryInvoiceTitleDetail(InvoiceQueryinvoicetitledetailGetReq req);

    /**
     * Shares the AppOrderModelResp reply with queryOrderList, so both are read through one model.
     */
    @OperationType("com.bangdao.metro.travel.invoice.queryTravelFlowListByInvoiceId")
    @SignCheck
    AppOrderModelResp queryTravelFlowListByInvoiceId(InvoiceQuerytravelflowlistbyinvoiceidGetReq paramInvoiceQuerytravelflowlistbyinvoiceidGetReq);

    /**
     * Submitting an application replies with commonRes only. Its status is read through
     * queryInvoiceApplyList or queryInvoiceByApplyId.
     */
    @OperationType("com.bangdao.metro.travel.invoice.applyInvoice")
    @SignCheck
    commonRes applyInvoice(InvoiceApplyinvoicePostReq invoiceApplyinvoicePostReq);

    @OperationType("com.bangdao.metro.travel.invoice.queryInvoiceApplyList")
    @SignCheck
    QueryInvoiceApplyListResp queryInvoiceApplyList(InvoiceQueryinvoiceapplylistGetReq invoiceQueryinvoiceapplylistGetReq);

    /**
     * Replies with TInvoiceInfoResp, while the application list returns QueryInvoiceApplyListResp.
     */
    @OperationType("com.bangdao.metro.travel.invoice.queryInvoiceByApplyId")
    @SignCheck
    TInvoiceInfoResp queryInvoiceByApplyId(InvoiceQueryinvoicebyapplyidGetReq invoiceQueryinvoicebyapplyidGetReq);

    /**
     * Operation name invoiceSendEmail under SignCheck, answered only by commonRes.
     */
    @OperationType("com.bangdao.metro.travel.invoice.invoiceSendEmail")
    @SignCheck
    commonRes sendInvoiceEmail(InvoiceInvoicesendemailGetReq invoiceInvoicesendemailGetReq);

    /**
     * Argument-free, with the reply read into couponunReadCount.
     */
    @OperationType("com.bangdao.metro.travel.coupon.getUnReadCouponCount")
    @SignCheck
    couponunReadCount getUnReadCouponCount();

    /**
     * Returns the BaseResponse base type directly, as do exchangePromotion, getRealName and
     * saveUserMerchant. Callers therefore see only the fields BaseResponse declares.
     */
    @OperationType("com.bangdao.metro.travel.coupon.updateUnReadCount")
    @SignCheck
    BaseResponse updateUnReadCount();

    /**
     * Sits under promotion and carries no SignCheck. Its reply is BaseResponse.
     */
    @OperationType("com.bangdao.metro.travel.promotion.exchangePromotion.get")
    BaseResponse exchangePromotion(PromotionExchangepromotionGetReq req);

    /**
     * Same CouponReq request and QueryUserCouponRsp reply as getCouponList, but under
     * promotion.queryUserCoupon.get and without SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.promotion.queryUserCoupon.get")
    QueryUserCouponRsp queryUserCoupon(CouponReq paramCouponReq);

    /**
     * The operation string spells getCounponList. It must stay as written to match the server, and
     * unlike queryUserCoupon it carries SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.coupon.getCounponList")
    @SignCheck
    QueryUserCouponRsp getCouponList(CouponReq paramCouponReq);

    /**
     * The request class comes from the station namespace, and the reply StationUrlRsp is used only
     * here.
     */
    @OperationType("com.bangdao.metro.travel.station.getStationUrl.get")
    @SignCheck
    StationUrlRsp getStationUrl(StationGetstationurlGetReq paramStationGetstationurlGetReq);

    /**
     * The namespace is system, not systemConfig, even though the request class is
     * SystemconfigGettravelconfigmenuGetReq.
     */
    @OperationType("com.bangdao.metro.travel.system.getTravelConfigMenu")
    @SignCheck
    TravelConfigResp getTravelConfigMenu(SystemconfigGettravelconfigmenuGetReq paramSystemconfigGettravelconfigmenuGetReq);

    /**
     * Every dayTicket operation here carries SignCheck. The config detail and ticket detail use
     * separate request and reply classes.
     */
    @OperationType("com.bangdao.metro.travel.dayTicket.getConfigDetail")
    @SignCheck
    DayTicketConfigDetailRsp getDayTicketConfigDetail(DayticketGetconfigdetailPostReq paramDayticketGetconfigdetailPostReq);

    @OperationType("com.bangdao.metro.travel.dayTicket.detail")
    @SignCheck
    DayTicketDetailRsp getDayTicketDetail(DayticketGetdetailPostReq paramDayticketGetdetailPostReq);

    /**
     * The record list takes DayticketRecordlistPostReq and returns DayTicketRecordListRsp, models
     * used by no other method.
     */
    @OperationType("com.bangdao.metro.travel.dayTicket.recordList")
    @SignCheck
    DayTicketRecordListRsp getDayTicketRecordList(DayticketRecordlistPostReq paramDayticketRecordlistPostReq);

    /**
     * Buying replies with DayTicketBuyRsp. Activation, clearing and refund are separate operations
     * with their own reply types.
     */
    @OperationType("com.bangdao.metro.travel.dayTicket.buy")
    @SignCheck
    DayTicketBuyRsp buyDayTicket(DayticketBuyPostReq paramDayticketBuyPostReq);

    /**
     * activeDayTicket, clearDayTicket and refundDayTicket all take DayticketActivePostReq, so a
     * field added to it is sent by all three. Each has a distinct reply class.
     */
    @OperationType("com.bangdao.metro.travel.dayTicket.active")
    @SignCheck
    DayTicketActiveRsp activeDayTicket(DayticketActivePostReq paramDayticketActivePostReq);

    /**
     * Reuses the activation request class but replies with DayTicketClearRsp.
     */
    @OperationType("com.bangdao.metro.travel.dayTicket.clear")
    @SignCheck
    DayTicketClearRsp clearDayTicket(DayticketActivePostReq paramDayticketActivePostReq);

    /**
     * Reuses DayticketActivePostReq as well and replies with DayTicketRefundRsp.
     */
    @OperationType("com.bangdao.metro.travel.dayTicket.refund")
    @SignCheck
    DayTicketRefundRsp refundDayTicket(DayticketActivePostReq paramDayticketActivePostReq);

    /**
     * Replies with DataRsp, a model used by no other method, under a name without a .get or .post
     * suffix.
     */
    @OperationType("com.bangdao.metro.travel.suNing.repayment")
    DataRsp repayment(SuningRepaymentGetReq paramSuningRepaymentGetReq);

    /**
     * The reply model getUrlRes differs from StationUrlRsp, which getStationUrl uses.
     */
    @OperationType("com.bangdao.metro.travel.systemConfig.getUrl.get")
    getUrlRes getUrl(SystemconfigGeturlGetReq paramSystemconfigGeturlGetReq);

    /**
     * The operation string spells getStaionCongestion and must match the server as written.
     * getStationCongestionNew calls a separate name and returns StationTrainFreeRsp instead of
     * StationCongestionRsp.
     */
    @OperationType("com.bangdao.metro.travel.station.getStaionCongestion.get")
    @SignCheck
    StationCongestionRsp getStationCongestion(StationGetstaioncongestionGetReq paramStationGetstaioncongestionGetReq);

    /**
     * Single-item lookup, with SystemRsp as the reply. The batch variant batchGetSystemConfig
     * carries SignCheck and returns SystemConfigBatchRsp.
     */
    @OperationType("com.bangdao.metro.travel.systemConfig.get")
    SystemRsp getSystemConfig(SystemconfigGetGetReq paramSystemconfigGetGetReq);

    /**
     * No receivethings operation carries SignCheck, and none of their names end in .get or .post.
     */
    @OperationType("com.bangdao.metro.travel.receivethings.getSubCategory")
    RecevingListSubCategory getSubCategory(ReceivethingsGetallsubcategoryGetReq paramReceivethingsGetallsubcategoryGetReq);

    /**
     * Argument-free. The reply RecevingListCategory is separate from RecevingListSubCategory,
     * which getSubCategory returns.
     */
    @OperationType("com.bangdao.metro.travel.receivethings.getAllCategory")
    RecevingListCategory getAllCategory();

    /**
     * Replies with categoryResp, not with either of the Receving category models.
     */
    @OperationType("com.bangdao.metro.travel.receivethings.getAllApply")
    categoryResp getAllApply(ReceivethingsGetallapplyPostReq paramReceivethingsGetallapplyPostReq);

    /**
     * Replies with applyCreateResp. Progress is read later through getApplyProcessInfo, which
     * returns applyInfoResp.
     */
    @OperationType("com.bangdao.metro.travel.receivethings.applyCreate")
    applyCreateResp createApply(ReceivethingsApplycreatePostReq paramReceivethingsApplycreatePostReq);

    @OperationType("com.bangdao.metro.travel.receivethings.applyProcessInfo")
    applyInfoResp getApplyProcessInfo(ReceivethingsApplyprocessinfoPostReq paramReceivethingsApplyprocessinfoPostReq);

    /**
     * The operation string spells getIdentityByMoblie while the method is getIdentityByMobile.
     * Keep the string as written. It takes no arguments.
     */
    @OperationType("com.bangdao.metro.travel.receivethings.getIdentityByMoblie")
    UserInfoResp getIdentityByMobile();

    /**
     * The request class MetropayRefundqueryGetReq ends in GetReq but the operation ends in .post.
     * The reply RefundQueryRes is used only here.
     */
    @OperationType("com.bangdao.metro.travel.metropay.refundQuery.post")
    RefundQueryRes queryRefund(MetropayRefundqueryGetReq paramMetropayRefundqueryGetReq);

    /**
     * The only blueTooth operation, run under SignCheck, with the reply read into
     * BlueToothElementRsp.
     */
    @OperationType("com.bangdao.metro.travel.blueTooth.getStationElementByStationId")
    @SignCheck
    BlueToothElementRsp getStationElementByStationId(BluetoothGetstationelementbystationidGetReq req);

    /**
     * Unlike the other QD operations, getQdQrCode and queryQdOrderList, this one carries no
     * SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.interconnectQD.bluetoothMessage")
    QDBlueToothRsp sendBluetoothMessage(InterconnectqdBluetoothmessagePostReq req);

    /**
     * The reply StationPlanInfoResp is separate from StationPlanRunTimeResponse, which
     * getStationPlanTime returns.
     */
    @OperationType("com.bangdao.metro.travel.station.getStationPlanInfo")
    @SignCheck
    StationPlanInfoResp getStationPlanInfo(StationGetstationplaninfoGetReq req);

    /**
     * Every familyTicket operation here carries SignCheck and has its own request and reply
     * classes, so none share models.
     */
    @OperationType("com.bangdao.metro.travel.familyTicket.qrCode")
    @SignCheck
    FamilyQrCodeRsp getFamilyQrCode(FamilyticketQrcodePostReq req);

    /**
     * The request class GettrainbylineGetReq has no namespace prefix, unlike most request classes
     * here.
     */
    @OperationType("com.bangdao.metro.travel.runTime.getTrainByLine.get")
    TrainRunTimeModeRsp getTrainByLine(GettrainbylineGetReq paramGettrainbylineGetReq);

    /**
     * The method drops the New that ends its operation name getStationByDirectionNew.get.
     */
    @OperationType("com.bangdao.metro.travel.line.getStationByDirectionNew.get")
    TlineFirstLastStationRsp getStationByDirection(LineGetstationbydirectionGetReq req);

    /**
     * Invoice operation under SignCheck, with SelectTicketResultResp as its own reply type.
     */
    @OperationType("com.bangdao.metro.travel.invoice.selectTicketResult")
    @SignCheck
    SelectTicketResultResp selectTicketResult(InvoiceSelectticketresultPostReq req);

    /**
     * The detail reply is TrainDetailGetRes, while getTrainByLine returns TrainRunTimeModeRsp.
     */
    @OperationType("com.bangdao.metro.travel.runTime.getTrainDetail.get")
    TrainDetailGetRes getTrainDetail(RuntimeGettraindetailGetReq paramRuntimeGettraindetailGetReq);

    @OperationType("com.bangdao.metro.travel.familyTicket.getStatus")
    @SignCheck
    FamilyTicketStatusRsp getFamilyTicketStatus(FamilyticketGetstatusPostReq paramFamilyticketGetstatusPostReq);

    @OperationType("com.bangdao.metro.travel.familyTicket.open")
    @SignCheck
    FamilyOpenRsp openFamilyTicket(FamilyticketOpenPostReq paramFamilyticketOpenPostReq);

    /**
     * The sign operation replies with FamilyNotifyRsp, not with FamilyOpenRsp.
     */
    @OperationType("com.bangdao.metro.travel.familyTicket.sign")
    @SignCheck
    FamilyNotifyRsp signFamilyTicket(FamilyticketSignPostReq paramFamilyticketSignPostReq);

    @OperationType("com.bangdao.metro.travel.familyTicket.changeNickname")
    @SignCheck
    FamilyNickNameChangeRsp changeFamilyNickname(FamilyticketChangenicknamePostReq paramFamilyticketChangenicknamePostReq);

    /**
     * The list reply FamilyOpenListRsp differs from FamilyOrderListRsp, which getFamilyOrderList
     * returns.
     */
    @OperationType("com.bangdao.metro.travel.familyTicket.getList")
    @SignCheck
    FamilyOpenListRsp getFamilyTicketList(FamilyticketGetlistPostReq paramFamilyticketGetlistPostReq);

    @OperationType("com.bangdao.metro.travel.familyTicket.close")
    @SignCheck
    FamilyTicketCloseRsp closeFamilyTicket(FamilyticketClosePostReq paramFamilyticketClosePostReq);

    @OperationType("com.bangdao.metro.travel.familyTicket.orderList")
    @SignCheck
    FamilyOrderListRsp getFamilyOrderList(FamilyticketOrderlistPostReq paramFamilyticketOrderlistPostReq);

    /**
     * Takes the same RidingcodeauthGetbasicparamPostReq and returns the same
     * RidingCodeAuthBasicRsp as getRidingCodeBasicParamHz. Only the namespace, interconnectNJ
     * versus interconnectHz, routes the call.
     */
    @OperationType("com.bangdao.metro.travel.interconnectNJ.basicParam.post")
    RidingCodeAuthBasicRsp getRidingCodeBasicParamNj(RidingcodeauthGetbasicparamPostReq paramRidingcodeauthGetbasicparamPostReq);

    /**
     * The namespace uses a lower-case z in interconnectHz, and the operation carries no SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.interconnectHz.basicParam.post")
    RidingCodeAuthBasicRsp getRidingCodeBasicParamHz(RidingcodeauthGetbasicparamPostReq paramRidingcodeauthGetbasicparamPostReq);

    /**
     * The Nj and Hz auth-parameter calls take no arguments and both return RidingCodeAuthRsp.
     */
    @OperationType("com.bangdao.metro.travel.interconnectNJ.authParam.get")
    RidingCodeAuthRsp getAuthParamNj();

    @OperationType("com.bangdao.metro.travel.interconnectHz.authParam.get")
    RidingCodeAuthRsp getAuthParamHz();

    /**
     * The QR code and order list calls for QD both carry SignCheck and take their own request
     * classes.
     */
    @OperationType("com.bangdao.metro.travel.interconnectQD.qrCode")
    @SignCheck
    QDQrCodeRsp getQdQrCode(InterconnectqdQrcodePostReq req);

    @OperationType("com.bangdao.metro.travel.interconnectQD.queryOrderList")
    @SignCheck
    QDOrderListRsp queryQdOrderList(InterconnectqdQueryorderlistPostReq req);

    /**
     * Its operation name lacks the travel segment that every other name here has. Its request
     * class InterconnectUnbindpayPostReq is used by no other method.
     */
    @OperationType("com.bangdao.metro.interconnect.getMerchantStateById")
    @SignCheck
    QrMerchantState getMerchantStateById(InterconnectUnbindpayPostReq req);

    /**
     * Argument-free under SignCheck. The HF order detail is read separately through
     * queryHfOrderDetail.
     */
    @OperationType("com.bangdao.metro.travel.interConnectHF.qrCode")
    @SignCheck
    HFQrCode getHfQrCode();

    /**
     * Both Xm operations take no arguments and carry SignCheck, and each has its own reply class.
     */
    @OperationType("com.bangdao.metro.travel.interConnectXm.getAppToken")
    @SignCheck
    XmOpenAccountRsp getXmAppToken();

    @OperationType("com.bangdao.metro.travel.interConnectXm.getJdSignApply")
    @SignCheck
    XmSignApplyRsp getXmJdSignApply();

    /**
     * accessCard menu and QR code calls take no arguments and carry SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.accessCard.showMenu")
    @SignCheck
    ShowMenuRsp showAccessCardMenu();

    /**
     * The operation string is qrCodeNew, while the method name has no New.
     */
    @OperationType("com.bangdao.metro.travel.accessCard.qrCodeNew")
    @SignCheck
    AccessCodeRsp getAccessCardQrCode();

    /**
     * Unlike the Sz, Wz and Nj bill inquiries, this one carries no SignCheck, and it replies with
     * BillListRsp.
     */
    @OperationType("com.bangdao.metro.travel.interconnectHz.billInquire.post")
    BillListRsp billInquireHz(InterconnecthzBillinquirePostReq req);

    /**
     * Despite a name close to the two metropay access-URL operations, this takes no request and
     * returns UnionRegisterRsp.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.getUnionMetropayAccessUrl")
    @SignCheck
    UnionRegisterRsp getUnionRegisterAccessUrl();

    /**
     * Argument-free, with the reply read into appOssTokenRes.
     */
    @OperationType("com.bangdao.metro.travel.oss.appOssToken.get")
    appOssTokenRes getAppOssToken();

    /**
     * Takes no request, so the caller cannot choose which template the PopupResp holds.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.getConnectPopupTemplate")
    PopupResp getConnectPopupTemplate();

    @OperationType("com.bangdao.metro.travel.interConnectHF.queryOrderDetail")
    @SignCheck
    HFOrderRsp queryHfOrderDetail(InterconnecthfQueryorderdetailPostReq req);

    /**
     * Shares TInfoModel with getInformationDetail but takes no request.
     */
    @OperationType("com.bangdao.metro.travel.station.getRandomInforMation.get")
    TInfoModel getRandomInformation();

    /**
     * Replies with StationBaseRes, a model used only here.
     */
    @OperationType("com.bangdao.metro.travel.station.getFacility")
    StationBaseRes getFacility(StationGetfacilityGetReq req);

    /**
     * getLineDetail, getLines, getStationDetail and getNearbyStation sit in the station namespace
     * and carry no SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.station.getLineDetail.get")
    getLineDetailRes getLineDetail(GetLineDetails getLineDetails);

    /**
     * Argument-free, so the whole getLinesRes comes back without any filter from the caller.
     */
    @OperationType("com.bangdao.metro.travel.station.getLines.get")
    getLinesRes getLines();

    @OperationType("com.bangdao.metro.travel.station.getStationDetail.get")
    StationDetailRes getStationDetail(GetStationDetails getStationDetails);

    /**
     * The request model GetNearbyStation is used only here and the reply is NearbyStationRes.
     */
    @OperationType("com.bangdao.metro.travel.station.nearbyStation.get")
    NearbyStationRes getNearbyStation(GetNearbyStation req);

    /**
     * Adding a suggestion replies with SuggestionSaveRes. Details and lists use separate models.
     */
    @OperationType("com.bangdao.metro.travel.suggestion.addSuggestion.post")
    SuggestionSaveRes addSuggestion(PostAddSuggestion paramPostAddSuggestion);

    @OperationType("com.bangdao.metro.travel.suggestion.getSuggestionDetail.get")
    SuggestionRes getSuggestionDetail(GetSuggestionDetails paramGetSuggestionDetails);

    @OperationType("com.bangdao.metro.travel.suggestion.getMySuggestionList.get")
    SuggestionListRes getMySuggestionList(GetMySuggestionList paramGetMySuggestionList);

    /**
     * The kind list takes a request object, GetSuggestionKinds, unlike the argument-free
     * getInfoTypeList.
     */
    @OperationType("com.bangdao.metro.travel.suggestion.getKindList.get")
    SuggestionKindListRes getSuggestionKindList(GetSuggestionKinds paramGetSuggestionKinds);

    @OperationType("com.bangdao.metro.travel.icon.appIcon.get")
    IconRes getAppIcon(GetAppIcon getAppIcon);

    /**
     * getIconBanner and getAppBanner both return BannerAdRes but use different request classes and
     * operation names.
     */
    @OperationType("com.bangdao.metro.travel.banner.iconBanner.get")
    BannerAdRes getIconBanner(BannerGetIconbannerGetReq req);

    @OperationType("com.bangdao.metro.travel.banner.appbanner.get")
    BannerAdRes getAppBanner(GetAppBanner req);

    /**
     * Sends the same operation name as getAppBanner, banner.appbanner.get. Only the request class,
     * StationGettinfoGetReq, and the reply class, StationAdverResp, differ.
     */
    @OperationType("com.bangdao.metro.travel.banner.appbanner.get")
    StationAdverResp getStationAdvertisement(StationGettinfoGetReq req);

    /**
     * Both getStationLimit and getLineLoader carry SignCheck. getLineLoader takes no arguments.
     */
    @OperationType("com.bangdao.metro.travel.station.getStationLimit.get")
    @SignCheck
    StationLimitRsp getStationLimit(StationGetstationlimitGetReq req);

    @OperationType("com.bangdao.metro.travel.line.getLineLoader.get")
    @SignCheck
    LineLoadRsp getLineLoader();

    /**
     * getStationRunTime and getStationRunTimeByUid take the same RuntimeStationruntimeGetReq and
     * return StationRunTimeModelRsp. Only the operation name differs.
     */
    @OperationType("com.bangdao.metro.travel.runTime.stationRunTime.get")
    StationRunTimeModelRsp getStationRunTime(RuntimeStationruntimeGetReq paramRuntimeStationruntimeGetReq);

    @OperationType("com.bangdao.metro.travel.runTime.stationRunTimeByUid.get")
    StationRunTimeModelRsp getStationRunTimeByUid(RuntimeStationruntimeGetReq req);

    /**
     * The operation string is discount.get.discount, with get in the middle rather than as a
     * suffix.
     */
    @OperationType("com.bangdao.metro.travel.discount.get.discount")
    DiscountRes getDiscount(GetDiscountGetReq req);

    /**
     * The only cloudbom operation. It sends CloudbomCloudbomupdatePostReq and replies with
     * CloudBomInfoRes.
     */
    @OperationType("com.bangdao.metro.travel.cloudbom.cloudBomUpdate.post")
    CloudBomInfoRes cloudBomUpdate(CloudbomCloudbomupdatePostReq cloudbomCloudbomupdatePostReq);

    /**
     * The operation keeps the spelling getStaionCongestionNew.get, and like getStationCongestion
     * it carries SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.station.getStaionCongestionNew.get")
    @SignCheck
    StationTrainFreeRsp getStationCongestionNew(StationGetstaioncongestionnewGetReq req);

    /**
     * The request class WeatherCurrentweatherGetReq and reply WeatherInfoResp are used only here.
     */
    @OperationType("com.bangdao.metro.travel.weather.currentWeather.get")
    WeatherInfoResp getCurrentWeather(WeatherCurrentweatherGetReq req);

    /**
     * Writing push settings replies with commonRes. Reading them back goes through getPushConfig,
     * which returns getPushConfigRes.
     */
    @OperationType("com.bangdao.metro.travel.push.pushConfig.post")
    commonRes pushConfig(PostPushConfig paramPostPushConfig);

    @OperationType("com.bangdao.metro.travel.push.getPushConfig.get")
    getPushConfigRes getPushConfig();

    /**
     * An argument-free .get operation answered by commonRes only.
     */
    @OperationType("com.bangdao.metro.travel.push.bind.get")
    commonRes bindPush();

    /**
     * getNoticeByLineNo, getNotices and getLineNoticeList all reply with GetNoticesRes, so that
     * class must fit all three.
     */
    @OperationType("com.bangdao.metro.travel.notice.getNoticeByLineNo.get")
    GetNoticesRes getNoticeByLineNo(NoticeGetnoticebylinenoGetReq req);

    @OperationType("com.bangdao.metro.travel.notice.getNotices.get")
    GetNoticesRes getNotices(NoticeGetnoticesGetReq req);

    /**
     * Lives under route, not notice, and takes RouteGetlinenoticelistGetReq.
     */
    @OperationType("com.bangdao.metro.travel.route.getLineNoticeList.get")
    GetNoticesRes getLineNoticeList(RouteGetlinenoticelistGetReq req);

    /**
     * Replies with GetLineRunInfoRes and takes RouteGetlineruninfoGetReq, both used only here.
     */
    @OperationType("com.bangdao.metro.travel.route.getLineRunInfo.get")
    GetLineRunInfoRes getLineRunInfo(RouteGetlineruninfoGetReq req);

    /**
     * The only opendirection operation, and it carries SignCheck.
     */
    @OperationType("com.bangdao.metro.travel.opendirection.getOpenDirection.post")
    @SignCheck
    OpeningDirectionApiResp getOpenDirection(OpendirectionGetopendirectionPostReq paramOpendirectionGetopendirectionPostReq);

    /**
     * verifyCertificate and changeBind both sit under metroAccount and reply with commonRes only.
     */
    @OperationType("com.bangdao.metro.travel.metroAccount.certificateVerify.post")
    commonRes verifyCertificate(MetroaccountCertificateverifyPostReq req);

    @OperationType("com.bangdao.metro.travel.metroAccount.changeBind.post")
    commonRes changeBind(MetroaccountChangebindPostReq req);

    /**
     * Argument-free under SignCheck, with the reply read into UserAchieveInfoRsp.
     */
    @OperationType("com.bangdao.metro.travel.achieve.getUserAchieveInfo")
    @SignCheck
    UserAchieveInfoRsp getUserAchieveInfo();

    /**
     * The operation string is discount.apply.item.get. It replies with commonRes, unlike
     * getDiscount, which returns DiscountRes.
     */
    @OperationType("com.bangdao.metro.travel.discount.apply.item.get")
    commonRes getDiscountApplyItem(GetDiscountApplyItem getDiscountApplyItem);

    /**
     * getApologyLetter and queryEmailSubscription take no arguments. subscribeEmail sends its own
     * request and replies with commonRes.
     */
    @OperationType("com.bangdao.metro.travel.metroApology.getApologyLetter.get")
    ApologyLetterRsp getApologyLetter();

    @OperationType("com.bangdao.metro.travel.metroApology.emailSubscription")
    commonRes subscribeEmail(MetroapologyEmailsubscriptionPostReq paramMetroapologyEmailsubscriptionPostReq);

    /**
     * Replies with MetroLetterBindRes, a model used by no other method.
     */
    @OperationType("com.bangdao.metro.travel.metroApology.queryEmailSubscription")
    MetroLetterBindRes queryEmailSubscription();

    /**
     * Returns the bare BaseResponse under SignCheck and takes no arguments.
     */
    @OperationType("com.bangdao.metro.travel.user.getRealName.get")
    @SignCheck
    BaseResponse getRealName();

    /**
     * Takes UserSaveusermerchantGetReq and returns BaseResponse under SignCheck, with an operation
     * name that has no suffix.
     */
    @OperationType("com.bangdao.metro.travel.user.saveUserMerchant")
    @SignCheck
    BaseResponse saveUserMerchant(UserSaveusermerchantGetReq req);

    /**
     * Sits under songjiangbus and carries no SignCheck, replying with BusTravelRecordResp.
     */
    @OperationType("com.bangdao.metro.travel.songjiangbus.busTravelRecordList")
    BusTravelRecordResp getBusTravelRecordList(SongjiangbusBustravelrecordlistGetReq req);

    /**
     * The batch form of getSystemConfig, under SignCheck, with its own request and reply classes.
     */
    @OperationType("com.bangdao.metro.travel.systemConfig.batchGet")
    @SignCheck
    SystemConfigBatchRsp batchGetSystemConfig(SystemconfigBatchgetPostReq req);

    /**
     * Argument-free, with the whole getCollectionListRes returned in one reply.
     */
    @OperationType("com.bangdao.metro.travel.collection.getCollectionList.get")
    getCollectionListRes getCollectionList();

    /**
     * Reuses StationGetonlystationdetailGetReq, the request of getStationPlanTime and
     * getStationSimple, and replies with StationCollectionRsp.
     */
    @OperationType("com.bangdao.metro.travel.collection.getCollectionIdByStName")
    StationCollectionRsp getCollectionIdByStationName(StationGetonlystationdetailGetReq req);

}
