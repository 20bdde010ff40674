/*
 * Holds one info id string for an information detail request.
 */
package com.app.shanghai.metro.input;

public class StationGetinformationdetailGetReq {
    /**
     * 配置信息ID
     */
    public String infoId;
}
