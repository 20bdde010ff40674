/*
 * Shows two icons, left and right, inflated from a layout into this relative layout. Each setter
 * takes either a Drawable, set directly, or a String handed to the multimedia image service to
 * load into the view. Null or any other type makes the icon INVISIBLE, which keeps its space in
 * the layout so the other icon does not shift; only the unknown type is logged.
 */
package com.alipay.mobile.beehive.template.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.mobile.beehive.R;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public class RightIconContainerView extends RelativeLayout {
    private static final String TAG = RightIconContainerView.class.getSimpleName();
    private ImageView leftIconImageView;
    private ImageView rightIconImageView;

    public RightIconContainerView(Context context) {
        super(context);
        init(context);
    }

    public RightIconContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RightIconContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Attached to this view, so both icon views are its children and found by the lookups
        // below.
        LayoutInflater.from(context).inflate(R.layout.view_right_icon_container, this, true);
        leftIconImageView = (ImageView) findViewById(R.id.container_left_icon);
        rightIconImageView = (ImageView) findViewById(R.id.container_right_icon);
    }

    public void setLeftIconImage(Object iconObject) {
        setIconView(leftIconImageView, iconObject);
    }

    public void setRightIconImage(Object iconObject) {
        setIconView(rightIconImageView, iconObject);
    }

    private void setIconView(ImageView imageView, Object iconObject) {
        if (iconObject == null) {
            imageView.setVisibility(INVISIBLE);
        } else if (iconObject instanceof Drawable) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable((Drawable) iconObject);
        } else if (iconObject instanceof String) {
            imageView.setVisibility(VISIBLE);
            // The view is made visible before the load is handed off, and the class tag is passed
            // along with the request.
            getImageService().loadImage((String) iconObject, imageView, null, TAG);
        } else {
            imageView.setVisibility(INVISIBLE);
            LoggerFactory.getTraceLogger().warn(TAG, "Message pop icon is not a drawable or url");
        }
    }

    /**
     * Looked up through the framework on each String icon rather than cached.
     */
    private MultimediaImageService getImageService() {
        return (MultimediaImageService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(MultimediaImageService.class.getName());
    }

}
