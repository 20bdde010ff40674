/*
 * Serializable station element group with line, station, direction and layout fields. Its list of
 * element details must also stay Serializable.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class BlueToothElement implements Serializable {

    public String lineno;
    public String stationid;
    public String direction;
    public String stationname;
    public String openway;
    public String railwaycarriage;
    public String updowmposition;
    public int stationofficelocation;
    public List<BlueToothElementDetail> elements;

}
