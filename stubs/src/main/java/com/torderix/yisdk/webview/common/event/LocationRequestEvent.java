// Stand-in for the ride-code SDK's location request H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class LocationRequestEvent extends H5Event2 {
}
