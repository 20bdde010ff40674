// Stand-in for the ride-code SDK's service-opening request callback (outside code; the host app
// implements it).
package com.torderix.yisdk.yisdkinterface;

public interface OnAppDredgeCallBack {
    void onAppDredge(String systemCode, String appId, DredgeBackListener listener);
}
