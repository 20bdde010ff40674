/*
 * Paged special travel query. index is a primitive int, so it is 0 when never set.
 */
package com.app.shanghai.metro.input;

public class MetropayGetspecialtravelflowlistGetReq {
  public Integer pageNo;

  public Integer pageSize;
  /**
   * 特殊出行查询类别标识
   */
  public int index;
}
