// Stand-in for the ride-code SDK's JS-side location-status event (outside code), handled as a
// LocationPermissionEvent.
package com.torderix.yisdk.webview.common.event;

public class PositionStatusEvent extends LocationPermissionEvent {
}
