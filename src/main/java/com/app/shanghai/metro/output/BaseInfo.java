/*
 * Serializable station record with codes, names in two languages, facility notes, line info,
 * picture references, pinyin and coordinates. Latitude and longitude are strings, so callers must
 * parse them before doing any arithmetic.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    public String baseId;
    public String stationCode;
    public String stName;
    public String stNameEn;
    public String toiletPosition;
    public String toiletPositionEn;
    public String lines;
    public String latitude; //纬度
    public String pinyin;
    public String elevator;
    public String elevatorEn;
    public String toiletInside;
    public String fullpinyin;
    public String type;
    public String streetPic;
    public String statPic;
    public String longitude; //经度
    public String stNo;
    public String lineNo;

}
