/*
 * Response with station names, a lines string and a line list.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationRuntimeRes extends BaseResponse {
    public String stName;
    public String stNameEn;
    public String lines;
    public List<Line> lineList;
}
