/*
 * Trip-validate response whose result field maps to a ValidityDuration; its milliseconds set the
 * trip-validation cache expiry in TripValidationChecker.
 */
package com.torderix.yisdk.model.response;

import com.torderix.qrcode.model.BaseResponse;
import com.google.gson.annotations.SerializedName;
import com.torderix.yisdk.model.ValidityDuration;

public class TripValidateResponse extends BaseResponse {
    @SerializedName(value = "result")
    ValidityDuration result;

    public ValidityDuration getResult() {
        return result;
    }
}
