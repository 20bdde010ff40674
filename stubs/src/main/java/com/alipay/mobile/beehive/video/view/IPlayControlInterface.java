// Stand-in for the beehive video player: the contract of a control layer over the player view.
package com.alipay.mobile.beehive.video.view;

import android.graphics.Point;
import android.os.Bundle;

public interface IPlayControlInterface {

    int getLayoutId();

    boolean isPlaying();

    boolean isMute();

    void setPlaying(boolean isplaying);

    void setMute(boolean mute);

    void setIsSeeking(boolean isSeeking);

    void setInitParams(Bundle bundle);

    void setSeekListener(ISeekOperListener listener);

    void setOperListener(IOperListener listener);

    void setVisibleListener(IVisibleListener listener);

    void setGestureListener(IGestureListener listener);

    void updateProgress(long position, long thumbSecond);

    void showControl(boolean bAutoHide, boolean bAnimation);

    void showControl(boolean bAutoHide, long interval, boolean bAnimation);

    void hideControl(boolean bAnimation);

    void showOrHideControl(boolean bAutoHide, boolean bAnimation);

    void showOrHideControl(boolean bAutoHide, long interval, boolean bAnimation);

    void releaseControl();

    interface IGestureListener {
        void onClicked(Point point);

        void onFling(Point direction);

        void onScroll(Point start, Point end, float speed);
    }

    interface IOperListener {
        void onPlay();

        void onPause();

        void onMute(boolean mute);

        void onFullScreen();

        void onClose();

        void onRestart();
    }

    /** Does nothing for each operation; listeners override the ones they handle. */
    class BaseOperListener implements IOperListener {
        @Override
        public void onPlay() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onMute(boolean mute) {
        }

        @Override
        public void onFullScreen() {
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onRestart() {
        }
    }

    interface ISeekOperListener {
        void onOperStart();

        void onOperFling(int position, int total);

        void onOperFinished(int position, int total);
    }

    interface IVisibleListener {
        void onShow(boolean isShow);
    }
}
