/*
 * Base response that adds no fields of its own.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class UpdateUserInfoRes extends BaseResponse {
}
