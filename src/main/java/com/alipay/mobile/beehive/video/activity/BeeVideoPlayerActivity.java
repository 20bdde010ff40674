/*
 * Full-screen activity that hosts one BeeVideoPlayerView from its layout, configures it with fixed
 * UI and video settings and starts playback. System bars are hidden before the layout is inflated.
 * An ActivityPlayerListener holding this activity is attached so callbacks can reach mPlayerView.
 * Pausing, resuming, stopping and releasing the view follow the activity lifecycle.
 */
package com.alipay.mobile.beehive.video.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.global.impl.BeehiveBaseActivity;
import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.view.BeeVideoPlayerView;

public class BeeVideoPlayerActivity extends BeehiveBaseActivity {
    private static final String TAG = "BeeVideoPlayerActivity";
    /**
     * Package-private so ActivityPlayerListener can drive the view. It is set in onCreate, and
     * onPause, onResume and onDestroy all use it without a null check.
     */
    BeeVideoPlayerView mPlayerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so the window's system UI flags are already set when the
        // player layout is inflated.
        hideBottomUIMenu();
        setContentView(R.layout.layout_player_activity);
        mPlayerView = (BeeVideoPlayerView)findViewById(R.id.bee_player_view);
        initPlayer(mPlayerView);
    }

    private void initPlayer(BeeVideoPlayerView playerView){

        // The listener is attached before configuring and calling play(), so callbacks raised by
        // that first play() reach it.
        playerView.setBeeVideoPlayerListener(new ActivityPlayerListener(this));

        Drawable placeHolderDrawable = getResources().getDrawable(R.drawable.dr_col_bfbfbf);

        BeeVideoPlayerBuilder videoBuilder = new BeeVideoPlayerBuilder();

        // One builder yields both configs: the UI settings are chained first and read out with
        // buildUIConfig, then the video settings are chained on the same instance and read out
        // with buildVideoConfig.
        UIConfig uiConfig = videoBuilder
                .setNeedBottomToolBar(true, true)
                .setToolbarBackground(null)
                .setToolbarStyle(true, true)
                .setNeedTouchEvent(false)
                .setNeedCloseBtn(true, 0, true)
                                                .setPlaceHolderDrawable("0GwOT-JkTbC4zwbyS-KVoQAAACMAAQQD", placeHolderDrawable)
                                                .buildUIConfig();

        VideoConfig videoConfig = videoBuilder
                                                    .setVideoId("http://flv.bn.netease.com/tvmrepo/2012/7/C/7/E868IGRC7-mobile.mp4")
                                                .setBusinessId("businessId")
                                                    .setThumbUrl("thumbUrl")
                                                    .setKeepScreenOn(true)
                                                    .setLooping(true)
                                                    .setNeedThumbnail(true)
                                                    .setNeedFullScreen(false)
                                                    .setMuteWhenStartPlaying(true)
                                                    .setPlayEffect(VideoConfig.EFFECT_DEFAULT)
                                                    .buildVideoConfig();

        // play() is called only after setPlayerConfig, so the view already has the video id and UI
        // settings when it starts.
        playerView.setPlayerConfig( videoConfig, uiConfig);
        playerView.play();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a playing view. Together with the isPaused check in onResume, a view that is
        // stopped or in error is left alone on both sides of the pause.
        if( mPlayerView.isPlaying() )
            mPlayerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if( mPlayerView.isPaused() )
            mPlayerView.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is stopped before it is released. Nothing touches mPlayerView after this.
        mPlayerView.stop();
        mPlayerView.release();
    }

    protected void hideBottomUIMenu() {
        // HONEYCOMB is 11 and KITKAT is 19, so this branch covers API levels 12 to 18. At 11 or
        // below neither branch runs and the system bars stay visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = getWindow().getDecorView();

            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From KitKat on, the LAYOUT flags let content extend under the bars and keep insets
            // stable, and the HIDE and FULLSCREEN flags remove the bars. IMMERSIVE keeps them
            // hidden until the user swipes from an edge.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);

            // With a translucent navigation bar, the bar overlays the content rather than resizing
            // it when it reappears after a swipe.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
