// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a geocoding query: a place name and the city (name or code) it is in.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() { return locationName; }
    public String getCity() { return city; }
}
