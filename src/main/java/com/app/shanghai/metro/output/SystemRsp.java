/*
 * Response with a status and a value, both strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class SystemRsp extends BaseResponse {

    public String status;
    public String value;

}
