/*
 * Response with two separate MetropayType lists, metropayList and metropayTypeList, plus a limit
 * message string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class MetropayTypeRes extends BaseResponse {
    public ArrayList<MetropayType> metropayList;
    public ArrayList<MetropayType> metropayTypeList;
    public String limitMessage;
}
