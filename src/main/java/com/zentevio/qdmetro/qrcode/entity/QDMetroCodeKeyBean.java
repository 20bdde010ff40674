/*
 * Carries a user's key material as plain strings, nested in QDMetoCodeBean through getKey and
 * setKey. Each setter stores its argument unchanged and each getter returns it, with no
 * validation, parsing or checks between fields.
 */
package com.zentevio.qdmetro.qrcode.entity;

public class QDMetroCodeKeyBean {


    /**
     * keyId : 密钥编号
     * keyPrivate : 私钥
     * keyPublic : 公钥
     * keyPublicEffectiveDate : 公钥有效时间
     * keyType : 密钥类型
     * keyUserId : 用户ID
     * signData : 签名数据
     */

    private String caIdx;
    private String keyId;
    private String keyPrivate;
    private String keyPublic;
    /**
     * Kept as text; nothing in this class parses it or compares it to the current time.
     */
    private String keyPublicEffectiveDate;
    private String keyType;
    private String keyUserId;
    /**
     * Stored as given. Nothing here links the signature data to the key fields or verifies it.
     */
    private String signData;


    public String getCaIdx() {
        return caIdx;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyPrivate() {
        return keyPrivate;
    }

    public String getKeyPublic() {
        return keyPublic;
    }

    public String getKeyPublicEffectiveDate() {
        return keyPublicEffectiveDate;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getKeyUserId() {
        return keyUserId;
    }

    public String getSignData() {
        return signData;
    }

    public void setCaIdx(String caIdx) {
        this.caIdx = caIdx;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKeyPrivate(String keyPrivate) {
        this.keyPrivate = keyPrivate;
    }

    public void setKeyPublic(String keyPublic) {
        this.keyPublic = keyPublic;
    }

    public void setKeyPublicEffectiveDate(String keyPublicEffectiveDate) {
        this.keyPublicEffectiveDate = keyPublicEffectiveDate;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setKeyUserId(String keyUserId) {
        this.keyUserId = keyUserId;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }


}
