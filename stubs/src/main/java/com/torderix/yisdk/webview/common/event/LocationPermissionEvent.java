// Stand-in for the ride-code SDK's location-permission H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class LocationPermissionEvent extends H5Event2 {
}
