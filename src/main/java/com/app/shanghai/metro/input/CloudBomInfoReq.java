package com.app.shanghai.metro.input;

/**
 * Cloud BOM payload. The comment on updateType lists its allowed codes.
 */
public class CloudBomInfoReq {
    public String qrcodeStr;//二维码字符串
    public String updateTime;//更新时间
    public String updateType;//更新类型 00:自动应答消息 01:更新当天的云bom(默认) 02:更新当天之前所有的云bom(全量)
    public String stationCode;//站点编号
}
