/*
 * Runs a two-step authorization with a backend and the Alipay Inside SDK, then uses the resulting
 * token to claim a transit card, show a QR riding code or list cards. The auth button asks the
 * presenter for an auth payload. onAuthCodeReceived hands that payload to the SDK, takes auth_code
 * from the SDK's reply and sends it back through the presenter, whose answer lands in
 * onAccessTokenReceived and fills accessToken and alipayUserId. The other three buttons show a
 * toast instead of acting until both fields are non-empty, so auth must finish first. Each SDK
 * request is built and run on an io thread, and its result is handled on the main thread.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.ui.ticket.model.HZOperationResult;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class HangzhouActivity extends BaseActivity implements HangzhouContract.HangzhouView {

    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Set only by onAccessTokenReceived and null until the second auth step succeeds. Each card
     * action passes it to the SDK as the auth token.
     */
    private String accessToken;
    /**
     * Filled together with accessToken. The click guard requires both fields.
     */
    private String alipayUserId;
    /**
     * Never assigned here. The card, QR and list requests pass alipayUserId as the Alipay user id.
     */
    private String userId;

    /**
     * Sent with the claim-card and QR requests. The card list request does not set a card type.
     */
    private final String cardType = "S0330100";

    /**
     * Filled by HangzhouActivityMembersInjector through initInjector. setPresenter dereferences
     * it, so injection has to happen before setPresenter is called.
     */
    @Inject
    HangzhouPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_hangzhou;
    }

    @Override
    public void initInjector() {
        // The data-service component fills the presenter field here. Without this,
        // presenter.attachView in setPresenter would throw a NullPointerException.
        getDataServiceComponent().visitHangzhou(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle("杭州互联互通");
    }

    @Override
    public BasePresenter setPresenter() {
        // Gives the presenter the view it calls back into: showLoading and hideLoading,
        // onAuthCodeReceived, onAccessTokenReceived and onError.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * One handler for the four buttons, wired by the generated view binding, which tells them
     * apart by view id. Only the auth button works without a token.
     */
    @OnClick({R.id.auth, R.id.qr_code, R.id.card_list, R.id.receive_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth:
                // Checks no local state, so auth can be run again, and a new token then overwrites
                // the stored one.
                presenter.requestAuth();
                break;
            case R.id.receive_card:
                // Same guard as the other two actions. The check uses alipayUserId, which the
                // request itself sends.
                if (accessToken == null || accessToken.equals("") || alipayUserId == null || alipayUserId.equals("")) {
                    showToast("未授权");
                    return;
                }
                receiveCard(accessToken);
                break;
            case R.id.qr_code:
                if (accessToken == null || accessToken.equals("") || alipayUserId == null || alipayUserId.equals("")) {
                    showToast("未授权");
                    return;
                }
                // The token is passed as an argument. alipayUserId is read from the field inside
                // the subscribe callback on the io thread, so it gets whatever value the field
                // holds at that moment.
                generateQrCode(accessToken);
                break;
            case R.id.card_list:
                if (accessToken == null || accessToken.equals("") || alipayUserId == null || alipayUserId.equals("")) {
                    showToast("未授权");
                    return;
                }
                queryCardList(accessToken);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuthCodeReceived(RidingCodeAuthRsp authRsp) {
        // Unlike the three later models, this one sets openAuthLogin to false and leaves the token
        // and user id empty. The backend's result string is the only auth data it carries.
        Observable.create(new ObservableOnSubscribe<BusAuthModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusAuthModel> e) {
                BusAuthModel params = new BusAuthModel();
                params.setAppKey("");
                params.setThirdPartyApp(true);
                params.setOpenAuthLogin(false);
                params.setAuthToken("");
                params.setAlipayUserId("");
                params.setAuthBizData(authRsp.result);
                // The user's mobile number is sent as the push device id.
                params.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());
                // Emits one item and never calls onComplete.
                e.onNext(params);
            }
        }).map(new Function<BusAuthModel, OperationResult>() {
            @Override
            public OperationResult apply(@NonNull BusAuthModel busAuthModel) {
                return startAuthAction(busAuthModel);
            }

            public OperationResult startAuthAction(BusAuthModel busAuthModel) {
                // startAction runs synchronously on the io thread. The OperationResult it returns
                // reaches the main thread through observeOn.
                return InsideOperationService.getInstance().startAction(HangzhouActivity.this, busAuthModel);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OperationResult operationResult) {
                handleAuthResult(operationResult);
            }

            // Parses a query-style string such as "auth_code=abc&x=1" into {auth_code=abc, x=1}. A
            // pair without "=" maps to an empty value. An "=" inside a value is kept, since only
            // the first "=" splits.
            public void handleAuthResult(OperationResult operationResult) {
                // The SDK result is JSON whose result field holds the query string. If the parse
                // gives null or that field is empty, the flow stops with no message to the user.
                HZOperationResult result = JsonUtil.jsonToObject(operationResult.getResult(), HZOperationResult.class);
                if (result == null || TextUtils.isEmpty(result.getResult())) return;
                String[] pairs = result.getResult().split("&");
                Map<String, String> map = new HashMap<>();
                for (String pair : pairs) {
                    String[] kv = pair.split("=", 2);
                    map.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                // If no pair has the key auth_code, get returns null, and null is still passed to
                // the presenter.
                String authCode = map.get("auth_code");
                presenter.requestAccessToken(authCode);
            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("HangzhouActivity", e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onAccessTokenReceived(RidingCodeAuthBasicRsp rsp) {
        // Overwrites any earlier values. No errCode check is needed here, because the presenter
        // calls this only when errCode is "9999".
        accessToken = rsp.access_token;
        alipayUserId = rsp.alipayUserId;
    }

    @Override
    public void onError(String msg) {
        // Called from the presenter's onFailure with the backend's error message.
        showToast(msg);
    }

    /**
     * 杭州领卡
     */
    public void receiveCard(final String auth) {
        // Builds the claim-card model from the token, the current alipayUserId and cardType, and
        // runs it through the SDK off the main thread.
        Observable.create(new ObservableOnSubscribe<BusReceiveCardModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusReceiveCardModel> e) {
                BusReceiveCardModel params = new BusReceiveCardModel();
                params.setAppKey("");
                params.setThirdPartyApp(true);
                params.setOpenAuthLogin(true);
                params.setAuthToken(auth);
                params.setAlipayUserId(alipayUserId);
                params.setCardType(cardType);
                e.onNext(params);
            }
        }).map(new Function<BusReceiveCardModel, OperationResult>() {
            @Override
            public OperationResult apply(@NonNull BusReceiveCardModel busReceiveCardModel) {
                return startReceiveCardAction(busReceiveCardModel);
            }

            public OperationResult startReceiveCardAction(BusReceiveCardModel busReceiveCardModel) {
                return InsideOperationService.getInstance().startAction(HangzhouActivity.this, busReceiveCardModel);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OperationResult operationResult) {
                handleReceiveCardResult(operationResult);
            }

            public void handleReceiveCardResult(OperationResult operationResult) {
                // The success code bus_receivecard_9000 gives no feedback. Any other code shows
                // the SDK's memo as a toast.
                if (!operationResult.getCode().getValue().equals("bus_receivecard_9000")) {
                    showToast(operationResult.getCode().getMemo());
                }
            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("HangzhouActivity", e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 二维码乘车码
     */
    public void generateQrCode(final String auth) {
        // Uses the same model fields as the claim-card request, but sends a BusGenModel so the SDK
        // returns a card code to draw.
        Observable.create(new ObservableOnSubscribe<BusGenModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusGenModel> e) {
                BusGenModel params = new BusGenModel();
                params.setAppKey("");
                params.setThirdPartyApp(true);
                params.setOpenAuthLogin(true);
                params.setAuthToken(auth);
                params.setAlipayUserId(alipayUserId);
                params.setCardType(cardType);
                e.onNext(params);
            }
        }).map(new Function<BusGenModel, OperationResult>() {
            @Override
            public OperationResult apply(@NonNull BusGenModel busGenModel) {
                return startGenAction(busGenModel);
            }

            public OperationResult startGenAction(BusGenModel busGenModel) {
                return InsideOperationService.getInstance().startAction(HangzhouActivity.this, busGenModel);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OperationResult operationResult) {
                handleGenQrResult(operationResult);
            }

            public void handleGenQrResult(OperationResult operationResult) {
                // On bus_gen_code_9000 the result is JSON, and its cardCode string is drawn as a
                // 300x300 QR image. The image comes back as encoded bytes, which are decoded into
                // a bitmap for imageView.
                if (operationResult.getCode().getValue().equals("bus_gen_code_9000")) {
                    try {
                        JSONObject json = new JSONObject(operationResult.getResult());
                        byte[] qrCode = EncodingUtils.createHangZhouQRImage(json.getString("cardCode"), 300, 300, null);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(qrCode, 0, qrCode.length);
                        imageView.setImageBitmap(bitmap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(operationResult.getCode().getMemo());
                }
            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("HangzhouActivity", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 杭州卡列表
     */
    public void queryCardList(final String auth) {
        // No cardType is set, unlike the claim-card and QR requests.
        Observable.create(new ObservableOnSubscribe<BusCardListModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusCardListModel> e) {
                BusCardListModel params = new BusCardListModel();
                params.setAppKey("");
                params.setThirdPartyApp(true);
                params.setOpenAuthLogin(true);
                params.setAuthToken(auth);
                params.setAlipayUserId(alipayUserId);
                e.onNext(params);
            }
        }).map(new Function<BusCardListModel, OperationResult>() {
            @Override
            public OperationResult apply(@NonNull BusCardListModel busCardListModel) {
                return startCardListAction(busCardListModel);
            }

            public OperationResult startCardListAction(BusCardListModel busCardListModel) {
                return InsideOperationService.getInstance().startAction(HangzhouActivity.this, busCardListModel);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OperationResult operationResult) {
                handleCardListResult(operationResult);
            }

            public void handleCardListResult(OperationResult operationResult) {

                // On bus_cardlist_9000 the raw result string is shown as a toast without being
                // parsed.
                if (operationResult.getCode().getValue().equals("bus_cardlist_9000")) {
                    showToast(operationResult.getResult());
                } else {
                    showToast(operationResult.getCode().getMemo());
                }
            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("HangzhouActivity", e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
