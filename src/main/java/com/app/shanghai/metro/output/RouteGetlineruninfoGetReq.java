/*
 * Request for line run information: line number, short name, last station name and departure stop,
 * all set through the single constructor.
 */
package com.app.shanghai.metro.output;

public class RouteGetlineruninfoGetReq {
    public String lineNo;
    public String nameShort;
    public String lastStName;
    public String departureStop;

    /**
     * All four parameters are Strings assigned in order, so swapping two arguments still compiles
     * but sends the wrong values.
     */
    public RouteGetlineruninfoGetReq(String lineNo, String nameShort, String lastStName, String departureStop) {
        this.lineNo = lineNo;
        this.nameShort = nameShort;
        this.lastStName = lastStName;
        this.departureStop = departureStop;
    }
}
