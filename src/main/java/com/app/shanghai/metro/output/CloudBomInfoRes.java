/*
 * Response extending BaseResponse with one string field, qrcodeData, which stays null when absent.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class CloudBomInfoRes extends BaseResponse{

    public String qrcodeData;
}
