/*
 * Response whose isHide flag is a boxed Boolean; unboxing it while null throws
 * NullPointerException.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class IsHideQrcodeMenuRes extends BaseResponse {
    public Boolean isHide;
}
