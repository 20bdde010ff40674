/*
 * Runs every scan-service, engine-registration and beep operation on one background HandlerThread.
 * Each public method only posts a Runnable, so the work runs later, in the order the calls were
 * made, and the fields are read and written only on that thread. Callers must call setScanService
 * before any method that uses scanService. They must call bind before registerEngine, because
 * registerEngine silently does nothing while no callback is bound. release clears what bind set
 * and frees the media player, and quitThread stops the thread itself.
 */
package com.app.shanghai.metro.ui.scan;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.mascanengine.MaScanEngineService;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.scan.ScanType;

public class ScanRecognizer {

    /**
     * Started in the constructor and lives until quitThread; handler posts onto its looper.
     */
    private HandlerThread scanThread;
    private Handler handler;
    private BQCScanService scanService;
    private MediaPlayer player;

    // current step of the scan lifecycle, only touched on the scan thread
    private int state = 0;
    private Context context;

    private CallbackProvider callback;

    /**
     * The thread is started before its looper is read, because getLooper on an unstarted
     * HandlerThread would not return a usable looper.
     */
    public ScanRecognizer() {
        scanThread = new HandlerThread("Scan-Recognized", Process.THREAD_PRIORITY_BACKGROUND);
        scanThread.start();
        handler = new Handler(scanThread.getLooper());
    }

    /**
     * quitSafely still runs messages that are already due at the moment of the call, but Runnables
     * posted by later calls are never run.
     */
    public void quitThread() {
        scanThread.quitSafely();
    }

    /**
     * The assignment is itself queued, so Runnables posted after this call see the service while
     * earlier ones do not.
     */
    public void setScanService(BQCScanService scanService) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ScanRecognizer.this.scanService = scanService;
                state = 1;
            }
        });
    }

    /**
     * Looks up MaScanEngineService through the launcher's micro-application context and registers
     * its engine class for the SCAN_MA type, with a callback made by the bound CallbackProvider.
     */
    public void registerEngine(final boolean enable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Null until a bind Runnable has run, or again after release, in which case
                // nothing is registered.
                if (callback != null) {
                    MaScanEngineService engineService = (MaScanEngineService) LauncherApplicationAgent.getInstance()
                            .getMicroApplicationContext().getExtServiceByInterface(MaScanEngineService.class.getName());
                    scanService.regScanEngine(ScanType.SCAN_MA.toBqcScanType(), engineService.getEngineClazz(), callback.createCallback(ScanType.SCAN_MA));
                }
            }
        });
    }

    public void enableScan() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Steps recorded in state: 1 after setScanService, 4 enabled, 5 type set, 6
                // disabled, 0 after resetState.
                state = 4;
                scanService.setScanEnable(true);
            }
        });
    }

    public void setScanType(final ScanType scanType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = 5;
                scanService.setScanType(scanType.toBqcScanType());
            }
        });
    }

    public void disableScan() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = 6;
                scanService.setScanEnable(false);
            }
        });
    }

    /**
     * Plays the beep only while a context is bound and the notification stream volume is above
     * zero, so a muted device plays nothing.
     */
    public void playBeep() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

                    if (volume != 0) {
                        // The player is created once and reused on later beeps until release frees
                        // it.
                        if (player == null) {
                            player = MediaPlayer.create(context, R.raw.beep);
                        }
                        // MediaPlayer.create returns null when it cannot create the player, and
                        // then no sound is played.
                        if (player != null) {
                            player.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * After this runs, playBeep and registerEngine do nothing until bind is called again;
     * scanService and the thread are left as they are.
     */
    public void release() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                context = null;
                callback = null;
                if (player != null) {
                    player.release();
                    player = null;
                }
            }
        });
    }

    public void resetState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = 0;
            }
        });
    }

    public void bind(final Context context, final CallbackProvider callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ScanRecognizer.this.context = context;
                ScanRecognizer.this.callback = callback;
            }
        });
    }

    /**
     * Supplies the engine callback that registerEngine passes to the scan service for a given scan
     * type.
     */
    public interface CallbackProvider {
        BQCScanEngine.EngineCallback createCallback(final ScanType scanType);
    }
}
