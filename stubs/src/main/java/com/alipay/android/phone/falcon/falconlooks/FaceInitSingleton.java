/* Stand-in for the Falcon SDK's one-time face library start: the native library loads its models
 * from the app's "falcon_face" folder; initRes is 1 when it started. */
package com.alipay.android.phone.falcon.falconlooks;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;

public class FaceInitSingleton {
    private static final int MAX_FACES = 3;
    private static FaceInitSingleton sInstance;
    public final int initRes;

    private FaceInitSingleton(int level) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        String dataDir = new File(context.getFilesDir(), "falcon_face").getAbsolutePath();
        initRes = FaceWaterMarkJNI.algo_init(dataDir.getBytes(), 0, 0, Math.min(level, MAX_FACES));
    }

    public static synchronized FaceInitSingleton getInstance(int level) {
        if (sInstance == null) {
            sInstance = new FaceInitSingleton(level);
        }
        return sInstance;
    }
}
