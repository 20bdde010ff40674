/*
 * Response extending BaseResponse that wraps a list of applyInfo records.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class applyInfoResp extends BaseResponse {

    public List<applyInfo> applyList;
}
