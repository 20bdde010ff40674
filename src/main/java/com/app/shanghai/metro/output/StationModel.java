/*
 * One line at a station: line identity and display fields, notices, and first and last train
 * details per platform, Serializable along with its nested models.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class StationModel implements Serializable {
    public String stationName;
    public String stationNo;
    public String lineType;
    public String lineName;
    public String lineNameEn;
    public String lineColor;
    public String lineNo;
    public String lineNameShort;
    public List<Notice> noticeList;
    public List<StationFirstLastModel> stationFirstLastDetailModelList;//站台首末班车信息
}
