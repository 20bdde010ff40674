/*
 * Base response carrying a single url String and nothing else.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class UnionRegisterRsp extends BaseResponse {
    public String url;
}
