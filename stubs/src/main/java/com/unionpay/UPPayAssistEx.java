// Stand-in for the UnionPay SDK (com.unionpay, a payment service, not rebuilt): no device pay is
// there and no payment is made.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, "unsupported", "no device pay", null);
    }
}
