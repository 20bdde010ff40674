package com.torderix.yisdk.bluetooth;

import com.torderix.qrcode.core.support.json.annotation.JsonKey;

/**
 * Fields are filled by JSON key; refreshInterval must hold an integer string for onQrCodeInfo.
 */
public class MetroQrParams {

  @JsonKey(value = "refreshInterval")
  public String refreshInterval;
  @JsonKey(value = "accountCertCode")
  public String accountCertCode;
  @JsonKey(value = "factor")
  public String factor;
  @JsonKey(value = "cardType")
  public String cardType;
  @JsonKey(value = "channelMac")
  public String channelMac;
  @JsonKey(value = "mobile")
  public String mobile;
  @JsonKey(value = "dataMac")
  public String dataMac;
  @JsonKey(value = "accountToken")
  public String accountToken;
  @JsonKey(value = "processKey")
  public String processKey;

}
