// Stand-in for the NetEase secure store's initializer interface (outside code).
package com.netease.mobsecurity.core.init;

import android.content.Context;

public interface Initializer {
    int init(Context context);

    void initNative(Context context);
}
