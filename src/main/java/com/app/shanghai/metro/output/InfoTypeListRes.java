/*
 * Response extending BaseResponse with a list of InfoType entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class InfoTypeListRes extends BaseResponse {
    public ArrayList<InfoType> infoTypeList;
}
