// Stand-in for the Youku uplayer SDK: the device key the China DRM asks for; a device stand-in, so
// there is no key.
package com.youku.uplayer;

public class DeviceInfo {
    final ChinaDrm drm;

    public DeviceInfo(ChinaDrm drm) {
        this.drm = drm;
    }

    public String getKey() {
        return null;
    }
}
