// Stand-in for the ride-code SDK's H5 bridge event base (outside code). The JS object raises
// events under its own names; each of those extends the type the web activity handles.
package com.torderix.yisdk.webview.common.event;

public abstract class H5Event2 {
}
