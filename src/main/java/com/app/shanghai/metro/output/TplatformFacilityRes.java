/*
 * Base response that adds a station number and a position text with its English counterpart.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class TplatformFacilityRes extends BaseResponse {

    public String stNo;
    public String position;
    public String positionEn;
}
