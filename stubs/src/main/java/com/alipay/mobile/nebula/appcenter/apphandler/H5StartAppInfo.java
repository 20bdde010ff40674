package com.alipay.mobile.nebula.appcenter.apphandler;

import android.os.Bundle;

/**
 * Stand-in for one mini-app start request: the app, its start parameters and the version chosen.
 */
public class H5StartAppInfo {
    public String targetAppId;
    public Bundle params = new Bundle();
    public String nebulaVersion;
}
