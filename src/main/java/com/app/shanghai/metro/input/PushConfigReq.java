/*
 * Push settings held as four strings, all set by the one constructor. Its parameter order is
 * allowed, noDisturb, startTime, endTime, which differs from the field declaration order.
 */
package com.app.shanghai.metro.input;

public class PushConfigReq {
  public PushConfigReq(String allowed, String noDisturb, String startTime, String endTime) {
    this.allowed = allowed;
    this.noDisturb = noDisturb;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  /**
   * 不扰民模式
   */
  public String noDisturb;
  /**
   * 开始时间
   */
  public String startTime;
  /**
   * 结束时间
   */
  public String endTime;
  /**
   * 推送提示
   */
  public String allowed;
}
