/*
 * Collects playback statistics for one player. The constructor starts a background handler thread,
 * registers one listener on the player for first-play and statistic events, and creates a
 * heartbeat reporter when the config allows it. A Track, assigned to the public mTrack from
 * outside, does the actual reporting. The methods here turn exit, episode-switch and pause
 * situations into play codes, write them into the PlayVideoInfo extras, and then call
 * Track.onError or onVVEnd. Every tracking method does nothing while mTrack is null, so it must be
 * set before any tracking takes effect.
 */
package com.youku.playerservice.statistics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.youku.player.util.Logger;
import com.youku.player.util.OrangeConfigProxy;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.Player;
import com.youku.playerservice.SimplePlayerAllEventListener;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.util.concurrent.Callable;

/**
 * @function: Play data statistics and tracking class
 */
public class PlayerTrack{
    private static final String TAG = "PlayerTrack";
    /**
     * Callback queried by key, such as "isAdShowing"; while it is null, isAdShowing reports false.
     */
    private Callable<String> mDynamicProperties;
    final HandlerThread mHandlerThread;
    /**
     * Bound to mHandlerThread's looper, so runnables given to runOnSingleThread run one after
     * another on that thread, in the order they were posted.
     */
    private final Handler mThreadHandler;
    private Activity mActivity;
    Context mContext;
    public Track mTrack;

    boolean hasInternetOnPlayVideo = false;
    //广告显示标示
    boolean isPreAdStart = false;
    //播放器
    Player mPlayer;
    SimplePlayerAllEventListener mPlayerAllEventListener;
    //心跳包上报
    HeartBeatReporter mHeartBeatReporter;

    public PlayerTrack(Activity activity, Player player) {
        // The listener receives this instance so its callbacks can reach the tracker state, and it
        // is built before being registered for both event kinds below.
        mPlayerAllEventListener = new PlayerTrackListener(this);
        mHandlerThread = new HandlerThread("PlayerTrack-Thread");
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper());
        mPlayer = player;
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mPlayer.addFirstPlayEventListener(mPlayerAllEventListener);
        mPlayer.addPlayStatisticListener(mPlayerAllEventListener);
        // The config value is compared exactly with "true", which is also the default, so the
        // reporter exists unless the config returns some other string; while it is null, network
        // income and speed callbacks are dropped.
        mHeartBeatReporter = OrangeConfigProxy.getInstance().getConfig("player_common_config", "enable_heartbeat", "true").equals("true") ? new HeartBeatReporter(mPlayer) : null;
    }

    /**
     * 统计信息回调回调获取
     *
     * @param dynamicProperties
     * 
     */
    public void setDynamicProperties(Callable<String> dynamicProperties) {
        mDynamicProperties = dynamicProperties;
    }

    /**
     * 是否正在显示广告
     */
    final boolean isAdShowing() {
        boolean isAdShow = false;
        if (mDynamicProperties != null) {
            // The callback's answer is matched against "true" ignoring case, so "TRUE" also
            // counts; a null answer gives false.
            isAdShow = "true".equalsIgnoreCase(mDynamicProperties.call("isAdShowing"));
        }
        return isAdShow;
    }

    /**
     * 是否网络错误
     */
    final boolean isNetworkError(int what, int extra) {
        // Both parts must hold. For example, what 1006 with extra 30500 counts as a network error,
        // but what 1006 with extra 20000, or what 1 with extra 30500, does not.
        boolean isFir = what == 1006 || what == 1010
                || what == 2004 || what == 1023 || what == 1111;
        boolean isSen = (extra >= 30000 && extra < 40000) || (extra >= 11010 && extra <= 11017) || (extra == 14000);
        return isFir && isSen;
    }

    /**
     * 退出当前视频播放或者进入后台时统计信息
     */
    public void trackDestroy(boolean isback, int currentState, int releaseState, PlayVideoInfo playVideoInfo, SdkVideoInfo videoInfo) {
        if (mTrack != null) {
            playVideoInfo.getExtras().putString("playVideoInfo", isback ? "返回" : "切集");
            // Current states 0 and 1 mean the user left before the video info or data was
            // obtained, and this is reported as -998.
            boolean backBeforeGetVideoInfoSuccess = currentState == 0 || currentState == 1; //获取视频信息或者数据之前就返回
            // Runs before any branch, so the loading-to-back time is ready for whichever onError
            // report follows.
            mTrack.mErrorTrack.calLoading2backTime();
            if (backBeforeGetVideoInfoSuccess) {
                 playVideoInfo.getExtras().putString("playCode", "-998");
                 mTrack.onError(mActivity,playVideoInfo, videoInfo,null);
            } else {
                //广告过程中离开认为广告播放失败，-995上报处理失败
                if (isAdShowing()) {
                    // This -995 report does not stop the checks below, so leaving during an ad
                    // before real playback sends -995 and then -997.
                    playVideoInfo.getExtras().putString("playCode", "-995");
                    mTrack.onError(mActivity,playVideoInfo,videoInfo, null);
                }
                //-997 未播放先退
                if (!mTrack.isRealVideoStarted) {
                    playVideoInfo.getExtras().putString("playCode", "-997");
                    mTrack.onError(mActivity,playVideoInfo,videoInfo,null);
                } else {
                    String errorCode;
                    errorCode = "-998";
                    // Release state 1 gives -993, release state 2 gives -994, and any other value
                    // gives -991.
                    if (releaseState == 2 || releaseState == 1) {
                        if (releaseState == 1) {
                            errorCode = "-993";
                        } else if (releaseState == 2) {
                            errorCode = "-994";
                        }
                    } else {
                        //其他状态退出记为-991
                        errorCode = "-991";
                    }
                    playVideoInfo.getExtras().putString("playCode", errorCode);
                    mTrack.onError(mActivity,playVideoInfo,videoInfo,null);
                    // Only the path where real playback had started also closes the VV, after its
                    // error report.
                    mTrack.onVVEnd(videoInfo);
                }
            }
        }
    }

    final void onNetWorkIncome(int netWorkIncome) {
        if (mHeartBeatReporter != null) {
            mHeartBeatReporter.onNetWorkIncome(netWorkIncome);
        }
    }

    final void onNetWorkSpeed(Object netWorkSpeed) {
        if (mHeartBeatReporter != null) {
            mHeartBeatReporter.onNetWorkSpeed(netWorkSpeed);
        }
    }

    /**
     * 切集的时候，统计相关信息
     */
    final void trackVideoSwitch(int currentState, int releaseState, SdkVideoInfo videoInfo) {
        Logger.d(TAG, "trackVideoSwitch ");
        if (mTrack != null) {
            if (mTrack.isRealVideoStarted) {
                // Player mode 3 skips the exit report but still closes the VV below. For other
                // modes, trackDestroy already ends the VV and clears isVVActive, so the following
                // onVVEnd has nothing left to end.
                if (mPlayer.getPlayerConfig().getPlayerMode() != 3) {
                    trackDestroy(false,currentState, releaseState,videoInfo.getPlayVideoInfo(),videoInfo);
                }
                mTrack.onVVEnd(videoInfo);
            }
        }
    }

    /**
     * Home键返回到桌面时，调用。
     */
    public void onActivityPause() {
        //返回/home 键时，剩余时间计算
        if (mTrack != null) {
            // Only the start timestamp is cleared here; the VV itself stays active and the other
            // tracker state is unchanged.
            mTrack.mVVTrack.upsStartTime = 0;
        }
    }

    final void runOnSingleThread(Runnable runnable) {
        mThreadHandler.post(runnable);
    }

    public Activity getActivity(){
        return this.mActivity;
    }

    public Player getPlayer() {
        return mPlayer;
    }
}
