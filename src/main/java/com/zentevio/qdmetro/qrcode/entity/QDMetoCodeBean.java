/*
 * Holds one QR code response. QDMetroService reads only retCode, qrCode and type from it: the
 * return code chooses success or an error, the code text is converted to Base64, and the type
 * chooses the in or out status. The fields are stored as given, with no checks.
 */
package com.zentevio.qdmetro.qrcode.entity;

public class QDMetoCodeBean {

    private boolean fetch_local_qr;    // 是否获取本地二维码
    private String qrCode;             // 二维码
    /**
     * "0000" leads to the display path; a null or empty value is reported as a network error.
     */
    private String retCode;            // 返回码
    private String retMsg;             // 提示信息
    private String randomCode;         // 随机码
    /**
     * Compared as exact strings: 进站码 maps to QDMETRO_QRCODE_STATUS_IN, 出站码 maps to
     * QDMETRO_QRCODE_STATUS_OUT, and anything else, including null, maps to
     * QDMETRO_QRCODE_STATUS_UNSUPPORT.
     */
    private String type;              // 入站还是出站标识 状态码: 进站码 ; 出站码
    private QDMetroCodeKeyBean key;    // 用户的密钥及相关信息


    public QDMetroCodeKeyBean getKey() {
        return key;
    }

    /**
     * 获取二维码
     */

    public String getQrCode() {
        return qrCode;
    }

    /**
     * 获取随机码
     */

    public String getRandomCode() {
        return randomCode;
    }

    /**
     * 获取返回码
     */

    public String getRetCode() {
        return retCode;
    }

    /**
     * 获取返回信息
     */


    public String getRetMsg() {
        return retMsg;
    }

    /**
     * 获取返回类型
     */

    public String getType() {
        return type;
    }

    /**
     * 是否获取本地二维码
     */

    public boolean isFetch_local_qr() {
        return fetch_local_qr;
    }

    /**
     * 设置是否获取本地二维码
     */

    public void setFetch_local_qr(boolean fetch_local_qr) {
        this.fetch_local_qr = fetch_local_qr;
    }


    /**
     * 设置用户密钥信息
     */

    public void setKey(QDMetroCodeKeyBean key) {
        this.key = key;
    }

    /**
     * 设置二维码
     */

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * 设置随机码
     */


    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    /**
     * 设置二维码返回码
     */

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * 设置二维码返回信息
     */

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * 设置二维码类型
     */

    public void setType(String type) {
        this.type = type;
    }


}
