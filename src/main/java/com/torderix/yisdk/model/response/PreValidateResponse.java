package com.torderix.yisdk.model.response;

import com.torderix.qrcode.model.BaseResponse;
import com.google.gson.annotations.SerializedName;
import com.torderix.yisdk.model.ValidityDuration;

/**
 * The pre-validate result is parsed into a ValidityDuration, and its toMillis() sets the
 * pre-validation cache expiry.
 */
public class PreValidateResponse extends BaseResponse {

    @SerializedName(value = "result")
    ValidityDuration result;

    public ValidityDuration getResult() {
        return result;
    }

}
