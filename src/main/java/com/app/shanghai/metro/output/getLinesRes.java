/*
 * Response extending BaseResponse that wraps an ArrayList of Line objects.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class getLinesRes extends BaseResponse {

    public ArrayList<Line> lineList;
}
