package com.alipay.mobile.h5container.api;

import android.os.Bundle;

/**
 * Stand-in for the H5 container's start bundle: the page's parameters ("url" and display
 * options).
 */
public class H5Bundle {
    private Bundle params = new Bundle();

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params != null ? params : new Bundle();
    }
}
