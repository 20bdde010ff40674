/*
 * Base response wrapping one TrainRunTimeDetail, which holds the up and down lists.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

//车次信息模型
public class TrainRunTimeModeRsp extends BaseResponse {
    public TrainRunTimeDetail trainRunTimeModel; //车次详情集合

}
