/*
 * Response extending BaseResponse whose remindList reuses the lineCollect type.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class getRemindListRes extends BaseResponse {
    public ArrayList<lineCollect> remindList;
}
