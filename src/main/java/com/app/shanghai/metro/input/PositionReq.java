/*
 * Device description list plus a string request time, both public fields.
 */
package com.app.shanghai.metro.input;

import java.util.List;

public class PositionReq {
    /**
     * 负载数据
     */
    public List<DeviceDesc> requestData;

    /**
     * 时间戳
     */
    public String requestTime;
}
