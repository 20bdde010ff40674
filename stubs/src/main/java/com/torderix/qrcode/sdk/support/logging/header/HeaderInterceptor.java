// Stand-in for the ride-code SDK's header interceptor marker (outside code).
package com.torderix.qrcode.sdk.support.logging.header;

public class HeaderInterceptor {
}
