/* Stand-in for the Alipay inside SDK's request model of an operation done for a user who signed
 * in through open auth (app key, token and Alipay user id). */
package com.alipay.android.phone.inside.api.model;

public abstract class BaseOpenAuthModel extends BaseModel {
    private String appKey;
    private boolean trojan;
    private boolean prisonBreak;
    private boolean thirdPartyApp;
    private boolean openAuthLogin;
    private String alipayUserId;
    private String authToken;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTrojan(boolean trojan) {
        this.trojan = trojan;
    }

    public void setPrisonBreak(boolean prisonBreak) {
        this.prisonBreak = prisonBreak;
    }

    public void setThirdPartyApp(boolean thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
    }

    public void setOpenAuthLogin(boolean openAuthLogin) {
        this.openAuthLogin = openAuthLogin;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
