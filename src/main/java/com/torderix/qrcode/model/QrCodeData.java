/*
 * Plain Gson mapping of one generated QR code. It carries the payload, its format, the validity
 * period, the mode and creation time, and the trip, direction and voucher identifiers. Each field
 * has only a getter and a setter, with no logic.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码数据
 */
public class QrCodeData {

    /**
     * 二维码数据
     */
    @SerializedName(value = "qrcode_data")
    private String qrcodeData;

    /**
     * 二维码格式
     */
    @SerializedName(value = "qrcode_format")
    private String qrcodeFormat;

    /**
     * 二维码有效时间
     */
    @SerializedName(value = "expires_in")
    private int expiresIn;

    /**
     * 业务场景码
     */
    @SerializedName(value = "qrcode_mode")
    private String qrcodeMode;

    /**
     * 二维码生成时间
     */
    @SerializedName(value = "create_time")
    private String createTime;

    /**
     * 流水号
     */
    @SerializedName(value = "trip_no")
    private String tripNo;

    /**
     * 分段方向
     */
    @SerializedName(value = "direction")
    private String direction;

    /**
     * 凭证号
     */
    @SerializedName(value = "voucher_no")
    private String voucherNo;

    /**
     * Kept as the raw create_time string; unlike CertConfig's millisecond long, it is not parsed
     * here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * A JSON response without expires_in leaves this at the int default of 0.
     */
    public int getExpiresIn() {
        return expiresIn;
    }

    /**
     * Payload returned exactly as stored; qrcodeFormat is kept separately alongside it.
     */
    public String getQrcodeData() {
        return qrcodeData;
    }

    public String getQrcodeFormat() {
        return qrcodeFormat;
    }

    public String getQrcodeMode() {
        return qrcodeMode;
    }

    public String getTripNo() {
        return tripNo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setQrcodeData(String qrcodeData) {
        this.qrcodeData = qrcodeData;
    }

    public void setQrcodeFormat(String qrcodeFormat) {
        this.qrcodeFormat = qrcodeFormat;
    }

    public void setQrcodeMode(String qrcodeMode) {
        this.qrcodeMode = qrcodeMode;
    }

    public void setTripNo(String tripNo) {
        this.tripNo = tripNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }
}
