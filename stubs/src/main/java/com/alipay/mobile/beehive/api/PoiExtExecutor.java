package com.alipay.mobile.beehive.api;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's extensions of the place screen: sending a place to a friend,
 * saving it and sharing it with a user.
 */
public interface PoiExtExecutor {
    void sendToFriend(String scheme, String extInfo, String poiId);

    void collectLocation(List<Map<String, String>> extInfoList);

    void addShareUser(String userId);
}
