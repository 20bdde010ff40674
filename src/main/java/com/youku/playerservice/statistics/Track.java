/*
 * Holds per-playback statistics state and routes events to its sub-trackers: VVTrack for play
 * starts and ends, ErrorTrack for error reports, and OneChangeTrack for quality switches,
 * alongside impairment and play-time trackers created with it. A VV is opened by onVVBegin and
 * closed by onVVEnd, and isVVActive makes each of these a one-time step until the other runs.
 * Closing goes through forceEnd, which commits the key statistics and resets isRealVideoStarted.
 * onNewRequest creates a new session before each play request. isCDN and usingP2P are static, so
 * all instances share them.
 */
package com.youku.playerservice.statistics;

import android.content.Context;

import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.Player;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.statistics.track.OneChangeTrack;
import com.youku.playerservice.util.SessionUnitil;
import com.youku.uplayer.PlayerLoadingEndMsg;

/**
 * 播放器数据统计类
 */
public class Track extends AbsTrack {
    public static final String TAG = "Track";
    /**
     * Static, so setP2P changes the value that every Track instance reads; it starts as "cdn".
     */
    public static String isCDN = "cdn";
    /**是否改过cdn*/
    public boolean isCdnSwitch;
    public boolean isFromPreload;
    /**是否已经开始VV计时*/
    public boolean isVVActive;
    /** 其它统计信息*/
    public double mSpeedX;
    // 回看或预约
    public final String LIVEPLAYBACK_OR_PREVIEW = "回看或预约";
    /**是否出现真正视频内容开始播放 onRealVideoStart才是真正内容开始播放 */
    public boolean isRealVideoStarted = false;
    /**
     * Starts at -1 so that the first getVPMIndex call returns 0.
     */
    private int VPMIndex = -1;

    private Context mContext;
    private final Player mPlayer;
    public final PlayTimeTrack mPlayTimeTrack;
    public final ImpairmentTrack mImpairmentTrack;
    public final ErrorTrack mErrorTrack;
    public final VVTrack mVVTrack;
    public final OneChangeTrack mOneChangeTrack;
    /**
     * Once setP2P sets this to true it stays true; a later setP2P(false) cannot clear it.
     */
    private static boolean usingP2P;

    public Track(Context context, Player player, PlayerTrack playerTrack) {

        mContext = context;
        mPlayer = player;
        mPlayTimeTrack = new PlayTimeTrack();
        mImpairmentTrack = new ImpairmentTrack(this);
        mErrorTrack = new ErrorTrack(this);
        mVVTrack = new VVTrack(playerTrack, this);
        mOneChangeTrack = new OneChangeTrack();
    }

    public Player getPlayer() {
        return mPlayer;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 每次新发起播放都会通知该逻辑
     */
    public void onNewRequest() {
        // The new session is stored in a static field, so it replaces the session seen by every
        // tracker, not only this one.
        SessionUnitil.playEvent_session = SessionUnitil.creatSession(mContext);;
        init();
        mVVTrack.onNewRequest();
    }

    /**
     * 视频播放开始
     */
    public void onRealVideoStart(SdkVideoInfo videoInfo) {
        mVVTrack.onRealVideoStart(videoInfo);
        // The flag is set only after VVTrack has handled the start.
        isRealVideoStarted = true;
    }

    public void forceEnd(PlayVideoInfo playVideoInfo, SdkVideoInfo videoInfo) {
        pause();
        // When no video info is passed, the player's current one is used instead.
        if (videoInfo == null) {
            videoInfo = mPlayer.getVideoInfo();
        }
        // HLS streams use the live commit, and every other case, including null info, uses the
        // regular commit.
        if (videoInfo != null && videoInfo.isHLS()) {
            mVVTrack.trackVpmCommitPlayKeyStatisticsForLive(playVideoInfo,videoInfo);
        } else {
            mVVTrack.trackVpmCommitPlayKeyStatistics(playVideoInfo,videoInfo);
        }
        // Clearing isRealVideoStarted here means the next playback starts out as not really
        // started.
        init();
    }

    public void init() {
        isRealVideoStarted = false;
    }

    @Override
    public PlayTimeTrack getPlayTimeTrack() {
        return mPlayTimeTrack;
    }

    public void setPlayerLoadingEndMsg(PlayerLoadingEndMsg playerLoadingEndMsg) {
        mErrorTrack.setPlayerLoadingEndMsg(playerLoadingEndMsg);
    }

    /**
     * 非实时更新的
     * @param what
     * @param extra
     * @param playVideoInfo
     */
    public void onError(int what, int extra, PlayVideoInfo playVideoInfo, SdkVideoInfo videoInfo ) {
        // The extra code is recorded before the early return, so it is kept even when no report is
        // sent.
        mErrorTrack.setBeforeVideoError(extra);
        // Nothing is reported without video info or while a VV is active.
        if (videoInfo == null || isVVActive) {
            return;
        }
        //非本地播放的这些错误记为-996
        if ((what == 1006 || what == 1005
                || what == 2004 || what == 1111 || what == 1008 ||  what == 1010
                || what == 1023 || what == 3001  || what == 3002)
                && !("local".equals(mPlayer.getVideoInfo().getPlayType()))) {
            // These codes give -996 only when the player's current video info is not local; the
            // play type here is taken from the player, not from the videoInfo argument.
            videoInfo.getExtras().putString("playCode","-996");
            mErrorTrack.onError(mContext, playVideoInfo, videoInfo, new TrackVpmErrorInfo(null, extra, false));
        } else if ("local".equals(videoInfo.getPlayType()) && what == 1006 ||  what == 2004 || what == 1005 || what == 1009 || what == 3001 || what == 3002 ) {
            videoInfo.getExtras().putString("playCode","-106");
            mErrorTrack.onError(mContext, playVideoInfo, videoInfo, new TrackVpmErrorInfo(null, extra, false));
        }  else if (what == 1) {
            //未知的播放错误
            videoInfo.getExtras().putString("playCode","-996");
            // what 1 ends up here only when the earlier branches did not match; any other code
            // sends no report.
            mErrorTrack.onError(mContext, playVideoInfo, videoInfo, new TrackVpmErrorInfo(null, extra, false));
        }
    }

    public void onError(Context context ,
                        PlayVideoInfo playVideoInfo,SdkVideoInfo videoInfo, TrackVpmErrorInfo trackVpmErrorInfo) {
        mErrorTrack.onError(context,playVideoInfo,videoInfo,trackVpmErrorInfo);
    }

    /**
     * 清晰度变化统计行为结束
     * @param isSuccess 是否切换成功
     */
    public void onChangeVideoQualityEnd(boolean isSuccess, PlayVideoInfo playVideoInfo, SdkVideoInfo videoInfo) {
        // Takes the bitrate, frame rate and position from the player, and uses up one VPM index on
        // each call.
        mOneChangeTrack.setAvgVideoBitrate(mPlayer.getAvgVideoBitrate()).setVideoFrameRate(mPlayer.getVideoFrameRate()).setCurrentPosition(mPlayer.getCurrentPosition()).setVPMIndex(getVPMIndex());
        mOneChangeTrack.onChangeVideoQualityEnd(mPlayer.getVideoInfo(), isSuccess,mPlayer.getVideoInfo().isHLS());
    }

    public void pause() {
        SdkVideoInfo videoInfo = mPlayer.getVideoInfo();
        mVVTrack.pause(videoInfo);
    }

    /**
     * 判断当前用户是否是vip
     */
    public boolean isVip() {
        // Exact, case-sensitive match with "true", unlike the ignore-case check in
        // PlayerTrack.isAdShowing; the player config must have a dynamic-properties callback,
        // because a null callback or answer throws.
        return mPlayer.getPlayerConfig().getDynamicProperties().call("isVip").equals("true");
    }

    /**
     * 判断当前用户是否已登陆
     */
    public boolean isLogin() {

        return mPlayer.getPlayerConfig().getDynamicProperties().call("isLogin").equals("true");
    }

    public void onCdnSwitch() {
        isCdnSwitch = true;
    }

    protected String getShiftCDN() {
        // Returns "1" once onCdnSwitch has run; this class never sets the flag back to false.
        return isCdnSwitch == true ? "1" : "0";
    }
    /**
     * 设置P2P
     *
     * @param b true = P2P, false = P2P转CDN
     */
    public static void setP2P(boolean b) {
        // For example, setP2P(true) followed by setP2P(false) leaves isCDN at "p2p2cdn" and
        // usingP2P at true.
        if (b) {
            isCDN = "p2p";
        } else {
            isCDN = "p2p2cdn";
        }

        if (!usingP2P) {
            usingP2P = b;
        }
    }

    /**
     * vpm统计时使用
     * @return
     */
    public int getVPMIndex() {
        // Increments and then returns, so successive calls give 0, 1, 2; nothing in this class
        // resets the counter.
        VPMIndex+=1;
        return VPMIndex;
    }

    /**
     * 在onPlayStart时调用  目前所谓的vv是指 OnPlayStart到OnPlayEnd
     */
    public void onVVBegin(SdkVideoInfo videoInfo){
        if (!isVVActive) {
            // Copies the request info from the player when the video info lacks it, so
            // VVTrack.onPlayStart receives it.
            if (videoInfo.getPlayVideoInfo() == null) {
                videoInfo.setPlayVideoInfo(mPlayer.getPlayVideoInfo());
            }
            mVVTrack.onPlayStart(mContext, videoInfo, false, videoInfo.getPlayVideoInfo());
            // Set after onPlayStart, so a second onVVBegin before onVVEnd does nothing.
            isVVActive = true;
        }
    }

    /**
     * In fact ,we enter this method,if we call onPlayStart before.
     * @param videoInfo
     */
    public void onVVEnd(SdkVideoInfo videoInfo){
        if(isVVActive) {
            if(videoInfo.getPlayVideoInfo() == null) {
                videoInfo.setPlayVideoInfo(mPlayer.getPlayVideoInfo());
            }
            // forceEnd commits the statistics and clears isRealVideoStarted; isVVActive is cleared
            // afterwards, which lets the next onVVBegin run.
            forceEnd(videoInfo.getPlayVideoInfo(), videoInfo);
            isVVActive = false;
        }

    }
}
