/* Stand-in for the Alipay inside SDK's unified traffic-code request: the platform's signed
 * business content, handed to the offline-code plug-in (UnifyTrafficGenService). */
package com.alipay.android.phone.inside.api.model.traffic;

import com.alipay.android.phone.inside.api.model.BaseModel;

public class UnifyTrafficGenModel extends BaseModel {
    private String platformBizContent;
    private String platformAuthSign;

    public String getPlatformBizContent() {
        return platformBizContent;
    }

    public void setPlatformBizContent(String platformBizContent) {
        this.platformBizContent = platformBizContent;
    }

    public String getPlatformAuthSign() {
        return platformAuthSign;
    }

    public void setPlatformAuthSign(String platformAuthSign) {
        this.platformAuthSign = platformAuthSign;
    }
}
