/*
 * Splits TrainDetail entries into two lists, up and down.
 */
package com.app.shanghai.metro.output;

import java.util.List;

/**
 * 车次详情
 *
 */
public class TrainRunTimeDetail {
    public List<TrainDetail> upTrainData; //上行车次列表
    public List<TrainDetail> downTrainData;  //下行车次列表

}
