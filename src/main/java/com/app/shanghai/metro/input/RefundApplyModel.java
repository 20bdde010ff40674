/*
 * Serializable refund application holding identifiers, type and model, account, status with label,
 * amount, time strings and operator. It also nests a list of RefundApplyHistoryModel entries.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;
import java.util.List;

public class RefundApplyModel implements Serializable {
  public String applyNo;

  public String userId;

  public String refundType;

  public String refundModel;

  /**
   * Times here are kept as preformatted strings rather than date types.
   */
  public String applyTimeStr;

  public String refundAccount;

  public String refundStatus;

  public String refundStatusLabel;

  /**
   * Boxed Double, so it is null when no amount was set.
   */
  public Double refundAmount;

  public String finishTimeStr;

  public List<RefundApplyHistoryModel> refundApplyHistorys;

  public String refundRemark;

  public String refundOperator;
}
