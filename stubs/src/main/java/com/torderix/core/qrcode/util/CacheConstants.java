// Stand-in for the ride-code SDK's cache folder names (outside code).
package com.torderix.core.qrcode.util;

public final class CacheConstants {
    public static final String WEB_CACHE_DIR = "bwt_web_cache";

    private CacheConstants() {
    }
}
