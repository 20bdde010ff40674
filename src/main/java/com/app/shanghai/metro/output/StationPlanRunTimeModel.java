/*
 * Direction, line number and a near value, all as strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class StationPlanRunTimeModel implements Serializable {
    public String upDown;
    public String lineNo;
    public String near;

}
