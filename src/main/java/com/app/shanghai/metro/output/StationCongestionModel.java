/*
 * Congestion data for one station and direction; the colors come as strings, while color is an int
 * that stays 0 when unset.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class StationCongestionModel implements Serializable {
    public String lineCongestion;
    public String congestionColor;
    public String frameColor;
    public String direction;
    public String directionNew;
    public String free;
    public String stationId;
    public int color;

}
