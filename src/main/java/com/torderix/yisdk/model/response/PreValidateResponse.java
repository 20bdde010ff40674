package com.torderix.yisdk.model.response;

import com.torderix.qrcode.model.BaseResponse;
import com.torderix.sdk.core.support.json.annotation.JsonKey;
import com.torderix.yisdk.qrcode.model.ValidityInfo;

/**
 * The pre-validate result is parsed into a ValidityInfo, and its toMillis() sets the
 * pre-validation cache expiry.
 */
public class PreValidateResponse extends BaseResponse {

    @JsonKey(name = "result")
    ValidityInfo result;

    public ValidityInfo getResult() {
        return result;
    }

}
