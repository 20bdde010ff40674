/*
 * Facility query by facility type and station name, both strings.
 */
package com.app.shanghai.metro.input;

public class StationGetfacilityGetReq {
    /**
     * 设备类型
     */
    public String facilityType;
    /**
     * 车站名称
     */
    public String stName;
}
