// Stand-in for the ride-code SDK's H5 member-to-user map (outside code).
package com.torderix.qrcode.core.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserIdMapper {
    private static final UserIdMapper INSTANCE = new UserIdMapper();
    private final Map<String, String> users = new ConcurrentHashMap<>();

    private UserIdMapper() {
    }

    public static UserIdMapper getInstance() {
        return INSTANCE;
    }

    public void saveUserId(String memberId, String userId) {
        if (memberId != null && userId != null) {
            users.put(memberId, userId);
        }
    }
}
