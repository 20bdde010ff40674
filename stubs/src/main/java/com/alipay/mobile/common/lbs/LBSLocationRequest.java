package com.alipay.mobile.common.lbs;

/**
 * Stand-in for a location request's settings: one fix or updates every interval, accuracy and the
 * asking business.
 */
public class LBSLocationRequest {
    private boolean onceLocation = true;
    private boolean highAccuracy;
    private boolean needSpeed;
    private long callbackInterval;
    private String bizType;

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setIsHighAccuracy(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public void setNeedSpeed(boolean needSpeed) {
        this.needSpeed = needSpeed;
    }

    public void setCallbackInterval(long callbackInterval) {
        this.callbackInterval = callbackInterval;
    }

    public long getCallbackInterval() {
        return callbackInterval;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
