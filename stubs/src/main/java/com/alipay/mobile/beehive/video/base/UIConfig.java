// Stand-in for the beehive video player: which controls the player view shows (built by
// BeeVideoPlayerBuilder).
package com.alipay.mobile.beehive.video.base;

import android.graphics.drawable.Drawable;

public class UIConfig {
    public boolean showControl;
    public boolean showMuteBtn;
    public boolean showFullScreenBtn;
    public boolean showCenterPlayBtn;
    public boolean needTouchEvent;
    public boolean showCloseBtn;
    public int closeBtnPosition;
    public boolean closeBtnAutoHide;
    public boolean useUserBackground;
    public Drawable bottomBackground;
    public String placeHolderId;
    public Drawable placeHolderDefaultDrawable;
}
