/*
 * Paged travel-flow request. pageSize defaults to 20, while pageNo starts null.
 */
package com.app.shanghai.metro.input;

public class MetropayGettravelflowlistPostReq {
  public Integer pageNo;
  public Integer pageSize=20;
}
