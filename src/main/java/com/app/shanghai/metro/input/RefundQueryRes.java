/*
 * Response extending BaseResponse with a list of RefundApplyModel entries.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class RefundQueryRes extends BaseResponse {
  public List<RefundApplyModel> refundApplyList;
}
