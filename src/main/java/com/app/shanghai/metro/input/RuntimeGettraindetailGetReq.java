package com.app.shanghai.metro.input;

/**
 * 车辆信息
 */
public class RuntimeGettraindetailGetReq {

    /**
     * 列车ID
     */
    public String trainId;
}
