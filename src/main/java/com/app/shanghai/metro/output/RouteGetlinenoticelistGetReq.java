/*
 * Request holding one line string, set once through the constructor; there is no no-argument
 * constructor.
 */
package com.app.shanghai.metro.output;

public class RouteGetlinenoticelistGetReq {
    public String lineStr;

    public RouteGetlinenoticelistGetReq(String lineStr) {
        this.lineStr = lineStr;
    }
}
