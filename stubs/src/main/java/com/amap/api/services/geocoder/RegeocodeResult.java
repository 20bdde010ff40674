// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a reverse geocoding answer (only named by the geocoding listener; no caller asks for one).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final String formatAddress;

    public RegeocodeResult(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() { return formatAddress; }
}
