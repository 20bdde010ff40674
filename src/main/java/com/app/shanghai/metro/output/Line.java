/*
 * Serializable metro line record with number, color, several name forms, state, type, a station
 * name, an isSelected flag, and lists of Direction and Notice entries.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.ArrayList;

public class Line implements Serializable {
    public String lineNo;
    public String lineColor;
    public String lineName;
    public String lineNameEn;
    public String lineNameShort;
    public String lineState;
    public String lineType;
    public String stName;
    public boolean isSelected;
    public ArrayList<Direction> directionList;
    public ArrayList<Notice> noticeList;
}
