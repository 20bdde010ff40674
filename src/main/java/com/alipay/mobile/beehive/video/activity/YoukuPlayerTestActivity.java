/*
 * Test activity that builds a player from the Youku player service library and renders it into a
 * TextureView from its layout. It starts one video with a start time set on the PlayVideoInfo. The
 * player is created in onCreate, paused and started again with the activity, and torn down in
 * onDestroy. Once torn down the field is cleared, so the null checks in onPause and onResume skip
 * it.
 */
package com.alipay.mobile.beehive.video.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.TextureView;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.global.impl.BeehiveBaseActivity;
import com.youku.playerservice.BasePlayerImpl;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.Player;
import com.youku.playerservice.PlayerConfig;
import com.youku.playerservice.util.concurrent.Callable;

public class YoukuPlayerTestActivity extends BeehiveBaseActivity {

    private TextureView textureView;
    private Player mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youku_player_test);
        textureView = (TextureView) findViewById(R.id.tex_view);
        mPlayer = createPlayer(this, textureView);
        PlayVideoInfo playVideoInfo = new PlayVideoInfo("XMjY3MTQ2MDE0OA==");
        playVideoInfo.setStartTime(20000);
        mPlayer.playVideo(playVideoInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            // Android calls onResume right after onCreate, so start() also runs once on launch,
            // after playVideo has already been requested.
            mPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            // Stop, release and destroy run in that order. The field is then nulled, so any later
            // lifecycle call does nothing.
            mPlayer.stop();
            mPlayer.release();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    /**
     * Each call returns a new UserInfoCallable. createPlayer hands it to PlayerConfig as the
     * source of dynamic properties.
     */
    public static Callable<String> getUserInfoCallable() {
        return new UserInfoCallable();
    }

    /**
     * 创建播放器。
     */
    public Player createPlayer(Context context, TextureView videoView) {

        /***设备的版本号***/
        String os_ver = Build.VERSION.RELEASE;

        /***播放器初始化配置***/
        PlayerConfig playerConfig = new PlayerConfig()
                .setCCode("YOUR_CCODE")
                .setVerName("1.0.0") //版本号
                .setUserAgent("ddfdf")
                .setOsVersion(os_ver)
                .setUpsDomainHost(System.getProperty("ups.host", "http://203.0.113.181"))
                .setUpsReqHost("ups-pre.youku.com")
                .setDynamicProperties(getUserInfoCallable())
        ;

        /***创建播放器实例***/
        Player player = new BasePlayerImpl(context, playerConfig);

        // The player is bound to the TextureView's surface here. createPlayer itself starts
        // nothing; onCreate calls playVideo afterwards.
        player.setSurfaceTextureListener(videoView);
        return player;
    }
}
