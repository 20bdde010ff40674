/*
 * Response extending BaseResponse that carries a single configUrl string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class getUrlRes extends BaseResponse {
    public String configUrl;
}
