/*
 * Response carrying an auth string, its signature and the signature type.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class SzAuthSignRsp extends BaseResponse {

  public String authStr;
  public String signature;
  public String signType;
}
