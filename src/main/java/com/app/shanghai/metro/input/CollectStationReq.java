/*
 * Station collection holder: a positional constructor sets all five public fields, and toString
 * prints each one in quotes.
 */
package com.app.shanghai.metro.input;

public class CollectStationReq {

    public String collectFlag;
    public String collectType;
    public String collectName;
    public String collectDesc;
    public String location;

    /**
     * Arguments follow field order: flag, type, name, description, location; all are Strings, so a
     * swapped pair still compiles.
     */
    public CollectStationReq(String CF,String CT,String CN,String CD,String L){
        collectFlag=CF;
        collectType=CT;
        collectName=CN;
        collectDesc=CD;
        location=L;
    }
    @Override
    public String toString() {
        return "CollectStationReq{" +
                "collectFlag='" + collectFlag + '\'' +
                ", collectType='" + collectType + '\'' +
                ", collectName='" + collectName + '\'' +
                ", collectDesc='" + collectDesc + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
