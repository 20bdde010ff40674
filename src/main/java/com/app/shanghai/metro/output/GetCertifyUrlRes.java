/*
 * Response extending BaseResponse whose only addition is the string url.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class GetCertifyUrlRes extends BaseResponse {

    public String url;


}
