/* Stand-in for the Alipay inside SDK's bus-code generation request (one card type). */
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusGenModel extends BaseOpenAuthModel {
    private String cardType;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
