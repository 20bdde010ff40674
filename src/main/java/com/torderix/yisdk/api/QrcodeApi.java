/*
 * Builds the city-list, pre-validate and trip-validate requests and adds each to the client from
 * ClientHolder. When NetworkStatus reports no connection, it instead passes a new NetworkError to
 * the error listener. Bodies are JSON strings built from parameter maps, and the header maps also
 * carry the service scope, access app id and user id. requestValidation wraps the city-list call
 * for a ResultCallback, while the two validate methods hand raw results to the caller's listeners.
 */
package com.torderix.yisdk.api;

import android.content.Context;

import com.torderix.a.a.cache.AuthSdk;
import com.torderix.callback.ResultCallback;
import com.torderix.net.request2.ApiException;
import com.torderix.net.request2.CheckedRequest;
import com.torderix.net.request2.ClientHolder;
import com.torderix.qrcode.model.CityListResponse;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.torderix.net.request.RequestBuilder;
import com.torderix.net.request.RequestHeaders;
import com.torderix.net.request.sign.NetworkStatus;
import com.torderix.net.request.sign.SignParams;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.support.Encryptor;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.RsaUtils;
import com.torderix.yisdk.model.response.PreValidateResponse;
import com.torderix.yisdk.model.response.TripValidateResponse;

import java.util.HashMap;
import java.util.Map;

public class QrcodeApi {

    /**
     * Every method here reads its context from AuthSdk, for both the connectivity check and the
     * client lookup, so AuthSdk must hold a context before any request is made.
     */
    private static Context getContext() {
        return AuthSdk.getContext();
    }

    /**
     * Turns a parsed city-list response into one callback call. A null response gives
     * SERVER_EXCEPTION, and a failure code gives the server's own code and message. Only a success
     * code with a non-null result delivers its city list to onSuccess; a success code without a
     * result still goes to onError.
     */
    private static void reportCityListResponse(ResultCallback callback, CityListResponse cityListResponse) {
        if (ObjectUtils.isNull(cityListResponse)) {
            callback.onError(ErrorCode.SERVER_EXCEPTION.getCode(), ErrorCode.SERVER_EXCEPTION.getMessage());
            return;
        }
        if (!cityListResponse.isSuccessCode()) {
            callback.onError(cityListResponse.getErrorCode(), cityListResponse.getErrorMessage());
        } else {
            if (ObjectUtils.isNull(cityListResponse.getResult())) {
                callback.onError(cityListResponse.getErrorCode(), cityListResponse.getErrorMessage());
            } else {
                callback.onSuccess(cityListResponse.getResult().getCityList());
            }
        }
    }

    /**
     * Only an ApiException keeps its own code and message. A null error or any other VolleyError
     * is reported as SERVER_EXCEPTION.
     */
    private static void reportFailure(ResultCallback callback, VolleyError error) {
        if (!ObjectUtils.isNull(error) && error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            callback.onError(apiException.getCode(), apiException.getMessage());
        } else {
            callback.onError(ErrorCode.SERVER_EXCEPTION.getCode(), ErrorCode.SERVER_EXCEPTION.getMessage());
        }
    }

    /**
     * Rejects the call with PARAMETER_ERROR before any network work when userId or mobile fails
     * the allNotNull check; that early error is skipped if the callback itself is null.
     */
    public static void requestValidation(String userId, String mobile, final ResultCallback callback) {
        if (!ObjectUtils.allNotNull(userId, mobile)) {
            if (ObjectUtils.isNotNull(callback)) {
                callback.onError(ErrorCode.PARAMETER_ERROR.getCode(), ErrorCode.PARAMETER_ERROR.getMessage());
            }
            return;
        }
        // Both listeners report to the same callback. Example: offline, requestCityList hands
        // reportFailure a NetworkError, which is not an ApiException, so the callback gets
        // SERVER_EXCEPTION.
        requestCityList(userId,
                mobile,
                cityListResponse -> reportCityListResponse(callback, cityListResponse),
                error -> reportFailure(callback, error));
    }


    private static void requestCityList(String userId,
                                        String mobile,
                                        Response.Listener<CityListResponse> listener,
                                        Response.ErrorListener errorListener) {
        // Offline, nothing is queued: the error listener, if any, is called at once on the calling
        // thread with a new NetworkError.
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }
        // The sequence code encrypts the mobile number and is itself sent RSA-encrypted
        final String sequenceCode = SignParams.generateSequence();
        final String encryptMobile = Encryptor.encrypt(mobile, sequenceCode);
        final String encryptSequenceCode = RsaUtils.encryptRsa(sequenceCode, SessionState.getCityId());

        String cityListUrl = ApiUrls.cityListUrl;

        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        // Only the encrypted mobile number goes into the body; the plain value is not sent.
        params.put("mobile_phone", encryptMobile);
        // The body is serialized once here, so later changes to params would not reach it; this
        // same string goes to both the header builder and the request.
        String requestbody = RequestHeaders.toJsonString(params);
        Map<String, String> header = RequestHeaders.buildPublicKeyHeaders(requestbody, encryptSequenceCode);
        // The returned header map is extended in place, so it must be mutable; these entries are
        // added after the builder has run.
        header.put("appId", SessionState.getServiceScope());
        header.put("accessAppId", RequestBuilder.getInstance().getConfig().getAppId());
        header.put("userId", userId);

        // The last two arguments go to CheckedRequest as they are; the validate requests pass null
        // where this one passes userId.
        Request cityListRequest = CheckedRequest.create(cityListUrl,
                CityListResponse.class,
                header,
                requestbody,
                listener,
                errorListener,
                false,
                userId);
        ClientHolder.getInstance().getClient(getContext().getApplicationContext()).add(cityListRequest);
    }

    /**
     * Sends a pre-validate request with a JSON body, headers from buildJsonHeaders, and cardId and
     * cityId added to the headers. The caller's listeners get the raw PreValidateResponse or
     * error, without any checks here.
     */
    public static void requestPreValidate(String userId,
                                          String cardId,
                                          String cityId,
                                          Response.Listener<PreValidateResponse> listener,
                                          Response.ErrorListener errorListener) {
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }
        String cityListUrl = ApiUrls.preValidateUrl;
        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("user_type", String.valueOf(1));
        params.put("service_id", "01");
        params.put("card_id", cardId);
        String requestbody = RequestHeaders.toJsonString(params);
        Map<String, String> headers = RequestHeaders.buildJsonHeaders(requestbody);
        headers.put("appId", SessionState.getServiceScope());
        headers.put("accessAppId", RequestBuilder.getInstance().getConfig().getAppId());
        headers.put("userId", userId);
        headers.put("cardId", cardId);
        headers.put("cityId", cityId);


        Request cityListRequest = CheckedRequest.create(cityListUrl,
                PreValidateResponse.class,
                headers,
                requestbody,
                listener,
                errorListener,
                false,
                null);
        ClientHolder.getInstance().getClient(getContext().getApplicationContext()).add(cityListRequest);
    }

    /**
     * Builds the same body and headers as requestPreValidate; only the URL and the response class
     * differ.
     */
    public static void requestTripValidate(String userId,
                                           String cardId,
                                           String cityId,
                                           Response.Listener<TripValidateResponse> listener,
                                           Response.ErrorListener errorListener) {
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }
        String cityListUrl = ApiUrls.tripValidateUrl;
        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("user_type", String.valueOf(1));
        params.put("service_id", "01");
        params.put("card_id", cardId);
        String requestbody = RequestHeaders.toJsonString(params);
        Map<String, String> headers = RequestHeaders.buildJsonHeaders(requestbody);
        headers.put("appId", SessionState.getServiceScope());
        headers.put("accessAppId", RequestBuilder.getInstance().getConfig().getAppId());
        headers.put("userId", userId);
        headers.put("cardId", cardId);
        headers.put("cityId", cityId);

        Request cityListRequest = CheckedRequest.create(cityListUrl,
                TripValidateResponse.class,
                headers,
                requestbody,
                listener,
                errorListener,
                false,
                null);
        ClientHolder.getInstance().getClient(getContext().getApplicationContext()).add(cityListRequest);
    }
}
