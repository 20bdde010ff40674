/*
 * Serializable response with one list of Info items and the total page count, which is kept as a
 * string rather than a number.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class InfoRes extends BaseResponse implements Serializable {
    public String totalPage;
    public ArrayList<Info> infoList;
}
