package com.app.shanghai.library.widget;

import android.content.Context;

import com.app.shanghai.library.util.ImageLoader2;

/**
 * Banner page whose image at a URL has rounded corners.
 */
public class NetworkImageViewCircleHolder extends NetworkImageViewHolder {

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader2.loadRounded(context, imageView, data, 8);
    }
}
