/*
 * Produces the Hangzhou ride QR code through the Alipay Inside SDK. When online, requestTicketCode
 * fetches basic parameters (access token and user id) from the repository; when offline, it reuses
 * cached credentials. generateQrCode then builds a BusGenModel, runs
 * InsideOperationService.startAction on an io thread, and on the main thread turns the returned
 * card code into a 300 dp QR image. When the server or SDK asks for authorization, requestAuthCode
 * runs a chain: fetch auth data, call startAction with a BusAuthModel, extract auth_code, exchange
 * it for new basic parameters, then generate again. qrView is set in attachView and cleared in
 * detachView, and most steps check it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.library.util.DensityUtil;
import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.ui.ticket.model.HZOperationResult;
import com.app.shanghai.metro.ui.ticket.model.HZQrModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HangZhouTicketPresenter extends ThirdCityTicketPresenter {

	/**
	 * Card type sent with every generation request.
	 */
	private final String cardType = "S0330100";
	private QrCodeView.Callback qrView;
	/**
	 * Credentials from the last successful basic-parameter response in requestTicketCode. They are
	 * reused offline and when building the auth model; resetAndReload sets both to an empty
	 * string.
	 */
	private String alipayAccessToken;
	private String alipayUserId;
	/**
	 * Set when generation starts and cleared after the first success report, so the elapsed time
	 * is reported at most once per start.
	 */
	private Date requestStartTime;

	public HangZhouTicketPresenter(MetroRepository repository) {
		super(repository);
	}

	@Override
	public void attachView(TicketContract.View2 view) {
		super.attachView(view);
		qrView = (QrCodeView.Callback) view;
	}

	/**
	 * Decides whether to call the server first or to generate straight away from cached
	 * credentials, based on network state.
	 */
	void requestTicketCode() {
		if (NetUtil.isNetworkConnected(qrView.context())) {
			repository.requestRidingCodeBasicParam(null,
					new BaseObserver(qrView) {
						@Override
						protected void onSuccess(BaseResponse data) {
							handleResponse((RidingCodeAuthBasicRsp) data);
						}

						protected void handleResponse(RidingCodeAuthBasicRsp data) {
							// "9999" counts as success, but both credentials must be non-empty.
							// For example, errCode "9999" with an empty access_token goes to
							// requestAuthCode instead of generating.
							if (StringUtils.equals(data.errCode, "9999")) {
								if (!TextUtils.isEmpty(data.access_token) && !TextUtils.isEmpty(data.alipayUserId)) {
									alipayAccessToken = data.access_token;
									alipayUserId = data.alipayUserId;
									generateQrCode(data.access_token, data.alipayUserId);
								} else {
									requestAuthCode();
								}
							} else if (StringUtils.equals("5002", data.errCode)) {
								requestAuthCode();
							} else if (StringUtils.equals("5006", data.errCode)) {
								requestAuthCode();
							} else {
								if (qrView != null) {
									qrView.showMsg(data.errMsg);
								}
							}
						}

						@Override
						protected void onFailure(String code, String msg) {
							if (qrView != null) {
								qrView.onError(msg);
							}
						}
					});
		} else {
			// Offline, the in-memory credentials are tried first. Otherwise it falls back to
			// AppUserInfoUitl, the same helper that generateQrCode saves credentials through.
			if (!TextUtils.isEmpty(alipayAccessToken) && !TextUtils.isEmpty(alipayUserId)) {
				generateQrCode(alipayAccessToken, alipayUserId);
			} else {
				generateQrCode(AppUserInfoUitl.getInstance().getAlipayAccesToken(), AppUserInfoUitl.getInstance().getAlipayUserId());
			}
		}
	}

	private void generateQrCode(final String token, final String userId) {
		requestStartTime = new Date();
		// Because of subscribeOn(io), this body and the startAction call below run off the main
		// thread; results arrive on the main thread through observeOn.
		Observable.create(new ObservableOnSubscribe<BusGenModel>() {
			@Override
                public void subscribe(ObservableEmitter<BusGenModel> emitter)  {
				BusGenModel genModel = new BusGenModel();
				genModel.setAppKey("");
				genModel.setThirdPartyApp(true);
				genModel.setOpenAuthLogin(true);
				genModel.setAuthToken(token);
				genModel.setAlipayUserId(userId);
				// Credentials are saved as soon as a generation is subscribed, before the SDK
				// reports any result.
				AppUserInfoUitl.getInstance().saveAlipayAccesToken(token);
				AppUserInfoUitl.getInstance().saveAlipayUserId(userId);
				genModel.setCardType(cardType);
				emitter.onNext(genModel);
			}
		}).map(new Function<BusGenModel, OperationResult>() {
			@Override
                public OperationResult apply(BusGenModel busGenModel) {
				return callStartAction(busGenModel);
			}
			public OperationResult callStartAction(BusGenModel busGenModel) {
				return InsideOperationService.getInstance().startAction(qrView.context(), busGenModel);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
			@Override
                public void onSubscribe(Disposable d) {
			}

			@Override
                public void onNext(OperationResult operationResult) {
				handleResult(operationResult);
			}

			public void handleResult(OperationResult operationResult) {
				// Only "bus_gen_code_9000" counts as success. A null result, or a result with a
				// null code, is handled in the next branch, before getValue is used.
				if (operationResult != null && operationResult.getCode() != null
						&& operationResult.getCode().getValue().equals("bus_gen_code_9000")) {
					if (requestStartTime != null) {
						Date now = new Date();
						BuriedPointUtil
								.getInstance()
								.InterconnectionInterval("success", "", "Hangzhou", "qrcodeConsume", (now.getTime() - requestStartTime.getTime()) + "");
						requestStartTime = null;
					}
					BuriedPointUtil.getInstance().InterconnectionQrcode("success", "", "Hangzhou");
					// 生成成功，直接展示码控串
					try {
						// Parses the JSON result, draws the card code as a 300 dp square image,
						// and shows it with the card config's AR and MR seconds.
						HZQrModel qrModel = JsonUtil.jsonToObject(operationResult.getResult(), HZQrModel.class);
						byte[] bitmapBytes = EncodingUtils.createHangZhouQRImage(qrModel.getCardCode(),
								DensityUtil.dip2px(MockLauncherApplicationAgent.getInstance().getApplicationContext(), 300.0F), DensityUtil.dip2px(MockLauncherApplicationAgent.getInstance()
										.getApplicationContext(), 300.0F), null);
						if (qrView != null) {
							qrView.showQrCodeSegment(bitmapBytes, qrModel.getCardConfig().getQR_AR_SEC(), qrModel.getCardConfig().getQR_MR_SEC());
							qrView.hideLoading();
						}
						// Stores the first card model's card number even when no view is attached.
						AppUserInfoUitl.getInstance().setHangZhouCardNo(qrModel.getCardDetail().getCardModels().get(0).getCardNo());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (operationResult == null || operationResult.getCode() == null) {
					if (qrView != null) {
						// An empty array clears the shown code.
						qrView.showQrCode(new byte[0]);
						qrView.hideLoading();
					}
				} else if (operationResult.getCode().getValue().equals("bus_gen_code_7000")) {
					BuriedPointUtil.getInstance().InterconnectionQrcode("success", operationResult.getCode() + operationResult.getCodeMemo(), "Hangzhou");
					if (qrView != null) {
						qrView.showQrCode(new byte[0]);
					}
					requestAuthCode();
				} else if (operationResult.getCode().getValue().equals("bus_gen_code_8000")) {
					BuriedPointUtil.getInstance().InterconnectionQrcode("success", operationResult.getCode() + operationResult.getCodeMemo(), "Hangzhou");
					if (qrView != null) {
						qrView.showQrCode(new byte[0]);
						qrView.showMsg("生成乘车码，失败，请重试");
					}
				} else {
					if (qrView != null) {
						BuriedPointUtil.getInstance().InterconnectionQrcode("success", operationResult.getCode() + operationResult.getCodeMemo(), "Hangzhou");
						// Any other code shows the SDK's memo text and clears the code.
						qrView.showMsg(operationResult.getCode().getMemo());
						qrView.showQrCode(new byte[0]);
						qrView.hideLoading();
					}
				}
			}

			@Override
                public void onError(Throwable e) {
				// A thrown error is logged and the loading indicator hidden; no message is shown
				// to the user.
				Log.e("SJBusTicketPresenter", String.valueOf(e.getMessage()));
				if (qrView != null) {
					qrView.hideLoading();
				}
			}

			@Override
                public void onComplete() {
			}
		});
	}


	/**
	 * With both credentials set to an empty string, the auth model is built with openAuthLogin
	 * false and an empty token and user id.
	 */
	public void resetAndReload() {
		alipayAccessToken = "";
		alipayUserId = "";
		requestAuthCode();
	}

	private void requestAuthCode() {
		// Every map and flatMap step below runs on the io thread. A thrown exception ends the
		// chain and reaches the observer's onFailure.
		repository.observeRidingCodeAuth().map(new Function<RidingCodeAuthRsp, String>() {
			@Override
			public String apply(RidingCodeAuthRsp rsp) throws Exception {
				// A detached view stops the chain before any SDK call is made.
				if (qrView == null) {
					throw new Exception();
				}
				// Any errCode other than "9999" ends the chain with errMsg; on success, result is
				// the auth business data handed to the SDK.
				if (!StringUtils.equals(rsp.errCode, "9999")) {
					throw new Exception(rsp.errMsg);
				}
				return rsp.result;
			}
		}).map(new Function<String, BusAuthModel>() {
			@Override
			public BusAuthModel apply(String s) throws Exception {
				BusAuthModel authModel = new BusAuthModel();
				authModel.setAppKey("");
				authModel.setThirdPartyApp(true);

				// Open-auth login is used only when both cached credentials are present; otherwise
				// the fields are sent empty.
				if (!TextUtils.isEmpty(alipayAccessToken) && !TextUtils.isEmpty(alipayUserId)) {
					authModel.setOpenAuthLogin(true);
					authModel.setAuthToken(alipayAccessToken);
					authModel.setAlipayUserId(alipayUserId);
				} else {
					authModel.setOpenAuthLogin(false);
					authModel.setAuthToken("");
					authModel.setAlipayUserId("");
				}

				authModel.setAuthBizData(s);
				// The push device id is filled with the user's mobile number from AppUserInfoUitl.
				authModel.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());
				return authModel;
			}
		}).map(new Function<BusAuthModel, OperationResult>() {
			@Override
			public OperationResult apply(BusAuthModel authModel) throws Exception {
				return InsideOperationService.getInstance().startAction(qrView.context(), authModel);
			}
		}).flatMap(new Function<OperationResult, Observable<RidingCodeAuthBasicRsp>>() {
			@Override
			public Observable<RidingCodeAuthBasicRsp> apply(OperationResult operationResult) throws Exception {
				if (qrView == null) {
					throw new Exception();
				}

				HZOperationResult qrResult = JsonUtil.jsonToObject(operationResult.getResult(), HZOperationResult.class);

				// Success needs a parsed result, the "bus_auth_9000" code and a non-empty result
				// string.
				if (qrResult != null && operationResult.getCode().getValue().equals("bus_auth_9000") && !TextUtils.isEmpty(qrResult.getResult())) {
					// the result is a query string of key=value pairs carrying the auth_code
					String[] splitString = qrResult.getResult().split("&");
					Map<String, Object> authMap = new HashMap<>();
					for (String item : splitString) {
						// A pair without "=" maps to an empty value; only the first "=" splits.
						String[] values = item.split("=", 2);
						authMap.put(values[0], values.length > 1 ? values[1] : "");
					}
					// If the result has no auth_code pair, authCode is null and is passed on as it
					// is.
					String authCode = (String) authMap.get("auth_code");
					return repository.observeRidingCodeBasicParamResult(authCode);
				} else if (StringUtils.equals(operationResult.getCodeValue(), "bus_auth_5000")) {
					if (qrView != null) {
						qrView.showTicketMessage(operationResult.getCodeMemo());
					}
				} else {
					throw new Exception(operationResult.getCodeMemo());
				}

				throw new Exception();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(qrView) {
			@Override
			protected void onSuccess(BaseResponse data) {
				handleResponse((RidingCodeAuthBasicRsp) data);
			}

			protected void handleResponse(RidingCodeAuthBasicRsp data) {
				if (qrView != null) {
					qrView.hideLoading();
					// Unlike requestTicketCode, this path does not store the returned credentials
					// in the fields. On "9999" with either credential missing, only the loading
					// indicator is hidden.
					if (StringUtils.equals(data.errCode, "9999")) {
						if (!TextUtils.isEmpty(data.access_token) && !TextUtils.isEmpty(data.alipayUserId)) {
							generateQrCode(data.access_token, data.alipayUserId);
						}
					} else {
						qrView.showMsg(data.errMsg);
					}
				}
			}

			@Override
			protected void onFailure(String code, String msg) {
				// Failures from any step, including the exceptions thrown in the chain, end up
				// here.
				if (qrView != null) {
					qrView.hideLoading();
					qrView.showMsg(msg);
				}
			}
		});
	}

	@Override
	public void detachView() {
		super.detachView();
		// Clearing qrView is what the null checks throughout the class test for.
		qrView = null;
	}
}
