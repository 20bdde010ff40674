/*
 * Response that extends BaseResponse, is Serializable, and holds a user's profile values and
 * feature flags. Most fields are public with matching getters and setters, so reading a field
 * directly or through its accessor gives the same result. The accessors only store and return
 * values; they never convert, check or default anything. couponCount and isLvBo have no accessors
 * at all, and isActiveFamily is the only field whose initial value differs from the Java default.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.io.Serializable;

public class GetUserInfoRes extends BaseResponse implements Serializable {

    //昵称
    public String nickname;
    //支付密码是否设置
    public String hasPassword;
    //头像
    public String avatar;
    //手机号
    public String userMobile;
    //认证状态
    public String userCertStatus;
    //性别
    public String gender;
    /**
     * Level and the flag fields after it are strings, not booleans, so any check must compare
     * text; this class does not define which values count as set.
     */
    public String level;
    public String isOpenMetropay;
    public String isCertBody;
    public String metropayType;
    public String isCertBodyType;
    public String isPayDeposit;//是否支付押金
    public String userId;
    /**
     * Has no getter or setter, so only direct field access reads or writes it, and bean-based
     * tools working through accessors will not see it.
     */
    public int couponCount;
    public String cardNickName;//展示用户卡号常用名称
    public String currentQrType;
    public int currentQrCodeIndex;//当前切换的二维码编号
    /**
     * Starts at -1 instead of the int default 0, so an object whose field was never written reads
     * -1, distinct from a written 0.
     */
    public int isActiveFamily = -1;
    public String isOpenSjBusAlipay;
    public String isOpenSjBusUnion;
    public String isOpenNingBo;
    public boolean isShowHelp;
    /**
     * Explicitly 0, the same as the int default; like couponCount it has no accessors and is
     * reached only by direct field access.
     */
    public int isLvBo = 0;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserCertStatus() {
        return userCertStatus;
    }

    public void setUserCertStatus(String userCertStatus) {
        this.userCertStatus = userCertStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIsOpenMetropay() {
        return isOpenMetropay;
    }

    public void setIsOpenMetropay(String isOpenMetropay) {
        this.isOpenMetropay = isOpenMetropay;
    }

    public String getIsCertBody() {
        return isCertBody;
    }

    public void setIsCertBody(String isCertBody) {
        this.isCertBody = isCertBody;
    }

    public String getMetropayType() {
        return metropayType;
    }

    public void setMetropayType(String metropayType) {
        this.metropayType = metropayType;
    }

    public String getIsCertBodyType() {
        return isCertBodyType;
    }

    public void setIsCertBodyType(String isCertBodyType) {
        this.isCertBodyType = isCertBodyType;
    }

    public String getIsPayDeposit() {
        return isPayDeposit;
    }

    public void setIsPayDeposit(String isPayDeposit) {
        this.isPayDeposit = isPayDeposit;
    }

    /**
     * Named isShowHelp rather than getIsShowHelp, which is the JavaBeans boolean form, so
     * introspection derives the property showHelp, matching setShowHelp.
     */
    public boolean isShowHelp() {
        return isShowHelp;
    }

    public void setShowHelp(boolean showHelp) {
        isShowHelp = showHelp;
    }

    public String getIsOpenSjBusAlipay() {
        return isOpenSjBusAlipay;
    }

    public void setIsOpenSjBusAlipay(String isOpenSjBusAlipay) {
        this.isOpenSjBusAlipay = isOpenSjBusAlipay;
    }

    public String getIsOpenSjBusUnion() {
        return isOpenSjBusUnion;
    }

    public void setIsOpenSjBusUnion(String isOpenSjBusUnion) {
        this.isOpenSjBusUnion = isOpenSjBusUnion;
    }

    public String getCurrentQrType() {
        return currentQrType;
    }

    public void setCurrentQrType(String currentQrType) {
        this.currentQrType = currentQrType;
    }

    public String getIsOpenNingBo() {
        return isOpenNingBo;
    }

    public void setIsOpenNingBo(String isOpenNingBo) {
        this.isOpenNingBo = isOpenNingBo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the primitive int, so an index that was never set reads 0.
     */
    public int getCurrentQrCodeIndex() {
        return currentQrCodeIndex;
    }

    public void setCurrentQrCodeIndex(int currentQrCodeIndex) {
        this.currentQrCodeIndex = currentQrCodeIndex;
    }

    public String getCardNickName() {
        return cardNickName;
    }

    public void setCardNickName(String cardNickName) {
        this.cardNickName = cardNickName;
    }

    /**
     * Returns -1 until a value is set, because of the field initializer.
     */
    public int getIsActiveFamily() {
        return isActiveFamily;
    }

    public void setIsActiveFamily(int isActiveFamily) {
        this.isActiveFamily = isActiveFamily;
    }

    @Override
    public String toString() {
        return "GetUserInfoRes{" +
                "nickname='" + nickname + '\'' +
                ", hasPassword='" + hasPassword + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userCertStatus='" + userCertStatus + '\'' +
                ", gender='" + gender + '\'' +
                ", level='" + level + '\'' +
                ", isOpenMetropay='" + isOpenMetropay + '\'' +
                ", isCertBody='" + isCertBody + '\'' +
                ", metropayType='" + metropayType + '\'' +
                ", isCertBodyType='" + isCertBodyType + '\'' +
                ", isPayDeposit='" + isPayDeposit + '\'' +
                ", isShowHelp=" + isShowHelp +
                '}';
    }
}
