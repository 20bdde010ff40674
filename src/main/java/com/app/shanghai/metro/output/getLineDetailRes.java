/*
 * Response extending BaseResponse describing one line: string attributes such as number, colour,
 * names and type, one TInfo object, and ArrayLists of Notice and Station objects.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class getLineDetailRes extends BaseResponse {

    public String lineNo;

    public String lineColor;

    public String lineName;

    public String lineNameEn;

    public String lineNameShort;
    public String lineType;

    public TInfo randomInfo;
    public ArrayList<Notice> noticeList;

    public ArrayList<Station> stationList;
}
