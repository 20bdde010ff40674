package com.alipay.mobile.apmap;

/**
 * Stand-in for the map adapter's control switches.
 */
public class AdapterUiSettings {
    private boolean scaleControlsEnabled;

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }
}
