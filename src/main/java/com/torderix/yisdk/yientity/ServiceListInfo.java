/*
 * Gson-mapped record of one service card. @SerializedName binds snake_case JSON keys such as
 * card_id and open_status to the fields. All values stay strings exactly as received, with plain
 * getters and setters and no parsing or validation.
 */
package com.torderix.yisdk.yientity;

import com.google.gson.annotations.SerializedName;

public class ServiceListInfo {
    @SerializedName(value = "service_scope")
    private String serviceScope;
    @SerializedName(value = "card_id")
    private String cardId;
    @SerializedName(value = "logo_url")
    private String logoUrl;
    @SerializedName(value = "card_name")
    private String cardName;
    @SerializedName(value = "card_desc")
    private String cardDesc;
    /**
     * needRegister and openStatus are not interpreted here; callers compare the raw strings.
     */
    @SerializedName(value = "need_register")
    private String needRegister;
    @SerializedName(value = "open_status")
    private String openStatus;
    private String status;

    public String getCardDesc() {
        return cardDesc;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNeedRegister() {
        return needRegister;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getServiceScope() {
        return serviceScope;
    }

    public String getStatus() {
        return status;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNeedRegister(String needRegister) {
        this.needRegister = needRegister;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setServiceScope(String serviceScope) {
        this.serviceScope = serviceScope;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
