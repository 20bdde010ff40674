package com.app.shanghai.library.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.shanghai.library.util.ImageLoader2;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page that shows the image at a URL, filling the page, with the default placeholder.
 */
public class NetworkImageViewHolder implements Holder<String> {

    protected ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader2.load(context, imageView, data);
    }
}
