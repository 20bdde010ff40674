/*
 * Holds QR parameters read by Gson, each field under the JSON key of the same name; onQrCodeInfo
 * copies them into MetroQrCodeInfo.
 */
package com.torderix.yisdk.bluetooth;

import com.google.gson.annotations.SerializedName;

public class MetroQrParams {

  /**
   * Kept as text, although onQrCodeInfo parses it with Integer.parseInt.
   */
  @SerializedName(value = "refreshInterval")
  public String refreshInterval;
  @SerializedName(value = "accountCertCode")
  public String accountCertCode;
  @SerializedName(value = "factor")
  public String factor;
  @SerializedName(value = "cardType")
  public String cardType;
  @SerializedName(value = "channelMac")
  public String channelMac;
  @SerializedName(value = "mobile")
  public String mobile;
  @SerializedName(value = "dataMac")
  public String dataMac;
  @SerializedName(value = "accountToken")
  public String accountToken;
  @SerializedName(value = "processKey")
  public String processKey;

}
