/*
 * Response extending BaseResponse with runInfo and runStatus strings plus lists of Notice and
 * Segment objects.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class planingDetailRes extends BaseResponse {
    public List<Notice> noticeList;
    public String runInfo;
    public String runStatus;
    public List<Segment> segmentList;
}
