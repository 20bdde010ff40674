/*
 * Response extending BaseResponse with three strings: appKey, appSecret and redirectUri.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class WeiboAuthorizationInfoRes extends BaseResponse {

    public String appKey;

    public String appSecret;

    public String redirectUri;
}
