/*
 * Sends a periodic VPM heartbeat for the current player, driven by playback position callbacks. A
 * position update triggers sendHeartBeat at most once per reportInterval. Each beat reads the
 * player's current video info plus network and AASC values pushed in earlier through the setters,
 * and commits them through VpmProxy. A UserStatusTask started at construction receives this
 * reporter.
 */
package com.youku.playerservice.statistics;

import android.util.Log;

import com.youku.playerservice.Player;
import com.youku.playerservice.statistics.proxy.VpmProxy;
import com.youku.playerservice.util.MappingTable;

import java.util.HashMap;
import java.util.Map;

public class HeartBeatReporter {
    Player mPlayer;
    boolean isVip;
    boolean isLogin;
    /**
     * Minimum gap between beats in milliseconds (60 s).
     */
    long reportInterval = 60 * 1000;
    /**
     * Starts at 0, so the first position callback sends a beat at once.
     */
    long lastReportTime;
    /**
     * 网速均值(int)
     */
    private int mNetWorkIncome;

    /**
     * 当前网络速率
     */
    private String mNetWorkSpeed;
    /**
     * AASC开关
     */
    private int mEnableAASC;
    
    public HeartBeatReporter(Player player) {
        this.mPlayer = player;
        deferredSetup();
    }
    
    void deferredSetup() {
        new UserStatusTask(this).execute();
    }

    void sendHeartBeat() {
        Log.d("HeartBeat", "beat!");
        Map<String, String> information = new HashMap<String, String>();
        Map<String, Double> statics = new HashMap<String, Double>();
        // The player must already have video info; every field below reads it without a null
        // check.
        String fmt = MappingTable.getQualityText(mPlayer.getVideoInfo().getCurrentQuality());
        information.put("vid", mPlayer.getVideoInfo().getVid());//vid
        information.put("playWay", mPlayer.getVideoInfo().isCached() ? "local" : "net");//播放方式
        information.put("isRTMPE", "" + mPlayer.getVideoInfo().isRTMP());//是否RTMPE
        information.put("isP2P", "false");//是否P2P，固定为false
        //会员类型
        information.put("memberType", isVip ? "vip" : "n/a");
        information.put("isLogin", "" + isLogin);//是否登陆
        // A quality without display text reports its numeric code instead, e.g. quality 3 becomes
        // "3".
        if ("-1".equals(fmt)) { // 无对应清晰度文案时使用数字码
            fmt = mPlayer.getVideoInfo().getCurrentQuality() + "";
        }
        information.put("format", fmt);//format  清晰度
        information.put("videoType", mPlayer.getVideoInfo().getVideoCtype());//videoType 视频类型

        //提供播放器使用的网速均值给vpm埋点
        information.put("netWorkIncome", mNetWorkIncome + "");
        information.put("AASC_Enabled", mEnableAASC + "");
        // Holds null until onNetWorkSpeed is first called; a null argument there is stored as the
        // string "null".
        information.put("netWorkSpeed", mNetWorkSpeed);
        
        // statics is committed empty.
        VpmProxy.commitHeartBeatStatistics(information, statics);
        
    }

    public void OnCurrentPositionChangeListener(int currentPositionInMills) {
        // The position argument is not used; only wall-clock time since the last beat decides.
        if(System.currentTimeMillis() - lastReportTime >= reportInterval) {
            lastReportTime = System.currentTimeMillis();
            sendHeartBeat();
        }
    }

    /**
     * 传入播放器使用的网速均值
     *
     * @param netWorkIncome 网速均值(int)
     */
	public void onNetWorkIncome(int netWorkIncome) {
		mNetWorkIncome = netWorkIncome;
	}

	/**
     * 传入当前网速
     *
     * @param currentNetWorkSpeed 当前网速
     */
    public void onNetWorkSpeed(Object currentNetWorkSpeed) {
        mNetWorkSpeed = String.valueOf(currentNetWorkSpeed);
    }


    public int getEnableAASC() {
        return mEnableAASC;
    }

    /**
     * 设置AASC开关
     *
     * @param enableAASC AASC开关值
     */
    public void setEnableAASC(int enableAASC) {
        mEnableAASC = enableAASC;
    }
}
