/*
 * Base response carrying a list of TrailDetailModel carriage entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

//车详情模型
public class TrainDetailGetRes extends BaseResponse{
    public List<TrailDetailModel> trainModelList; //车厢模型列表
}
