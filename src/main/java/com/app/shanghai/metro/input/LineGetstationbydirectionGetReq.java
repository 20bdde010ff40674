/*
 * Holds one direction string for a station-by-direction request, with no logic.
 */
package com.app.shanghai.metro.input;

public class LineGetstationbydirectionGetReq {
    /**
     * 方向
     */
    public String direction;
}
