package com.torderix.yisdk.model.response;

import com.torderix.qrcode.model.BaseResponse;
import com.torderix.sdk.core.support.json.annotation.JsonKey;
import com.torderix.yisdk.model.ValidityDuration;

/**
 * The trip-validate result is a ValidityDuration, and its minutes set the trip-validation cache
 * expiry.
 */
public class TripValidateResponse extends BaseResponse {
    @JsonKey(name = "result")
    ValidityDuration result;

    public ValidityDuration getResult() {
        return result;
    }
}
