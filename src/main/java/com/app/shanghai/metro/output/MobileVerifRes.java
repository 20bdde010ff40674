/*
 * Mobile verification response declaring no fields beyond BaseResponse.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class MobileVerifRes extends BaseResponse {
}
