// Stand-in for the Alibaba UT analytics SDK (plain stand-in: sends nothing): UTDevice.
package com.ut.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context p0) {
        return null;
    }
}
