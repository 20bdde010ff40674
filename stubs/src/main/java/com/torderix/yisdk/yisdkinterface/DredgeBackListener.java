// Stand-in for the ride-code SDK's service-opening answer (outside code).
package com.torderix.yisdk.yisdkinterface;

public interface DredgeBackListener {
    void onResult(String systemCode, boolean success, String code, String message);
}
