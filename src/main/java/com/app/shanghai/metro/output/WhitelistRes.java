/*
 * Response extending BaseResponse that carries one string field, applyStatus.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class WhitelistRes extends BaseResponse {

    public String applyStatus;
}
