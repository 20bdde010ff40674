/*
 * Serializable holder of eleven string fields for one direction of a line, all null until
 * assigned; no field is parsed here.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Direction implements Serializable {
    public String directionName;
    public String runStatus;
    public String runInfo;
    //下一站
    public String nextStName;
    public String lastStName;
    public String startTime;
    public String endTime;
    public String near1st;
    public String near2nd;
    public String upDown;
    public String lineNo;
}
