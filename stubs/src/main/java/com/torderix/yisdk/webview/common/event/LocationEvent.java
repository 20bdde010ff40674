// Stand-in for the ride-code SDK's JS-side location event (outside code), handled as a
// LocationRequestEvent.
package com.torderix.yisdk.webview.common.event;

public class LocationEvent extends LocationRequestEvent {
}
