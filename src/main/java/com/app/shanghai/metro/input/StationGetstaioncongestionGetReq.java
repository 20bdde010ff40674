/*
 * Serializable request holding one station name for a congestion query.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class StationGetstaioncongestionGetReq implements Serializable {
    /**
     * 车站名称
     */
    public String stationName;
}
