/*
 * Response extending BaseResponse; unReadCount is a boxed Integer, so it can be null and unboxing
 * it then throws.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class couponunReadCount extends BaseResponse {
    public Integer unReadCount;
}
