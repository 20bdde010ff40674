/*
 * Response holding two ArrayLists of Notice, a lineStr string and an int position that defaults to
 * 0.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class GetNoticesRes extends BaseResponse {

    public ArrayList<Notice> noticeList;
    public ArrayList<Notice> metroLineState;
    public String lineStr;
    public int position;
}
