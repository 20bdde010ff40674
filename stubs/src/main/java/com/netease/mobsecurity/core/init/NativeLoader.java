// Plain stand-in for the NetEase secure store's native-library loader (outside code). The native
// library is not shipped, so loading it always reports a SecException and the store runs on its
// Java stand-in (factory.NativeStore).
package com.netease.mobsecurity.core.init;

import android.content.Context;

import com.netease.mobsecurity.SecException;

public final class NativeLoader {
    private NativeLoader() {
    }

    public static void load(Context context, String libraryName) throws SecException {
        throw new SecException("native secure store not available");
    }
}
