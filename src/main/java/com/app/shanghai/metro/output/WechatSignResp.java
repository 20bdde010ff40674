/*
 * Response extending BaseResponse with six string fields: sign, sign_type, appid, mch_id,
 * nonce_str and path.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class WechatSignResp extends BaseResponse {

    public String sign;

    public String sign_type;

    public String appid;

    public String mch_id;

    public String nonce_str;

    public String path;
}
