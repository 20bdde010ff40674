package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for a stock quote to share to Alipay: a name, b code, c price, d change, e change ratio,
 * f link, h status.
 */
public class APStockObject implements IMediaObject {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public int h;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("ap_share_stock_name", a);
        bundle.putString("ap_share_stock_code", b);
        bundle.putString("ap_share_stock_price", c);
        bundle.putString("ap_share_stock_change", d);
        bundle.putString("ap_share_stock_change_ratio", e);
        bundle.putString("ap_share_stock_url", f);
        bundle.putInt("ap_share_stock_status", h);
    }
}
