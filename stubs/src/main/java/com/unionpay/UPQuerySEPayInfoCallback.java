// Stand-in for the UnionPay SDK (com.unionpay, a payment service, not rebuilt): the answer to a
// device-pay query.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String accNum, String accInfo, int state, Bundle bundle);

    void onError(String tn, String desc, String detail, String resp);
}
