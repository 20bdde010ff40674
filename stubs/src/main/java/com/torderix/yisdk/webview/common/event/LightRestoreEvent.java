// Stand-in for the ride-code SDK's JS-side brightness-restore event (outside code), handled as a
// FullscreenExitEvent.
package com.torderix.yisdk.webview.common.event;

public class LightRestoreEvent extends FullscreenExitEvent {
}
