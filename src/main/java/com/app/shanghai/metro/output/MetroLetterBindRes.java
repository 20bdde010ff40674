/*
 * Response whose single payload reuses the input type MetroapologyEmailsubscriptionGetReq.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionGetReq;

public class MetroLetterBindRes extends BaseResponse {

    //Metroapology邮件通知信息
    public MetroapologyEmailsubscriptionGetReq userBindEmail;

}
