/*
 * Serializable record of one refund history entry: apply number, status with label, operator,
 * update time string and remark.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class RefundApplyHistoryModel implements Serializable {
  public String applyNo;

  public String refundStatus;

  public String refundStatusLabel;

  public String refundOperator;

  public String updateTimeStr;

  public String refundRemark;
}
