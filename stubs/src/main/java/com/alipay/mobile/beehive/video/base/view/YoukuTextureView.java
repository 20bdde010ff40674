// Stand-in for the beehive video player: the texture view the Youku player draws into, sized to
// the video's aspect ratio inside its parent.
package com.alipay.mobile.beehive.video.base.view;

import android.content.Context;
import android.view.TextureView;

public class YoukuTextureView extends TextureView {

    private int mVideoWidth;
    private int mVideoHeight;
    private int mParentWidth;
    private int mParentHeight;

    public YoukuTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    public void setParentSize(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
    }

    /** Fits the video inside the parent, keeping its aspect ratio; fills the parent until the size is known. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mParentWidth > 0 ? mParentWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = mParentHeight > 0 ? mParentHeight : MeasureSpec.getSize(heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                height = (int) ((long) width * mVideoHeight / mVideoWidth);
            } else {
                width = (int) ((long) height * mVideoWidth / mVideoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
