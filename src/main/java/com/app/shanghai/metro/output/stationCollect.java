/*
 * Plain record of eight string fields; unlike lineCollect it implements neither Parcelable nor
 * Serializable.
 */
package com.app.shanghai.metro.output;

public class stationCollect {
    public String stationCollectId;
    public String collectFlag;
    public String collectType;
    public String collectName;
    public String collectDesc;
    public String location;
    public String userId;
    public String gmtModify;
}
