// Stand-in for the ride-code SDK's "restore window" H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class FullscreenExitEvent extends H5Event2 {
}
