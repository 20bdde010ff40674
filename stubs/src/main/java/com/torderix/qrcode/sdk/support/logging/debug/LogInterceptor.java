// Stand-in for the ride-code SDK's request-log interceptor marker (outside code).
package com.torderix.qrcode.sdk.support.logging.debug;

public class LogInterceptor {
}
