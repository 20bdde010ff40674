package com.alipay.android.phone.mobilecommon.dynamicrelease;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the dynamic release's restart: it records that the client must restart for a
 * change to take effect, and a triggered kill is scheduled (and may be cancelled). The host here
 * is not ended: a kill that comes due only logs and clears the request.
 */
public final class KillProcess {
    private static KillProcess instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable kill = new Runnable() {
        @Override
        public void run() {
            LoggerFactory.getTraceLogger().warn("DynamicRelease", "restart to take the release in");
            setNeedRestart(context, false);
        }
    };

    private KillProcess(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized KillProcess getInstance(Context context) {
        if (instance == null) {
            instance = new KillProcess(context);
        }
        return instance;
    }

    public static void setNeedRestart(Context context, boolean needRestart) {
        context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE).edit()
                .putBoolean("need_restart", needRestart).apply();
    }

    public static boolean isNeedRestart(Context context) {
        return context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE).getBoolean("need_restart", false);
    }

    public void trigKillProcess() {
        handler.removeCallbacks(kill);
        handler.postDelayed(kill, 5000);
    }

    public void cancelKillProcess() {
        handler.removeCallbacks(kill);
    }
}
