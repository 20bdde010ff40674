/*
 * Response extending BaseResponse with four strings: access key id and secret, security token and
 * expiration.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class appOssTokenRes extends BaseResponse {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
}
