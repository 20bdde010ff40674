package com.app.shanghai.library.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Banner page that shows the whole image at a URL, keeping its proportions.
 */
public class NetworkImageViewHolderNormal extends NetworkImageViewHolder {

    @Override
    public View createView(Context context) {
        View view = super.createView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }
}
