/*
 * Position descriptor with type and flag strings plus begin and end station ids and names.
 */
package com.app.shanghai.metro.output;

public class PositionData {
    public String positionType;
    public String positionFlag;
    public String beginStationId;
    public String beginStationName;
    public String endStationId;
    public String endStationName;

}
