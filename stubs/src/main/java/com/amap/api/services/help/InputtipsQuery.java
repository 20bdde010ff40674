// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// an input-tips query: the typed text, the city (names or codes, "|"-separated), whether results
// stay in that city, and where the user is.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {
    private final String keyword;
    private final String city;
    private boolean cityLimit;
    private LatLonPoint location;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() { return keyword; }
    public String getCity() { return city; }
    public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
    public boolean getCityLimit() { return cityLimit; }
    public void setLocation(LatLonPoint location) { this.location = location; }
    public LatLonPoint getLocation() { return location; }
}
