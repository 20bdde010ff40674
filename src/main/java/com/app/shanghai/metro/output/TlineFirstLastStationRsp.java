/*
 * Base response with two lists of TlineFirstLastStation under different field names.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class TlineFirstLastStationRsp extends BaseResponse {
    public List<TlineFirstLastStation> lineNoticeList;
    public List<TlineFirstLastStation> tlineFirstLastStation;
}
