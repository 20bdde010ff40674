/*
 * Links ScanCodeActivity's layout views to its annotated fields and routes clicks on mTvAlbum to
 * its onClick; unbind reverses every link.
 */
package com.app.shanghai.metro.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.scan.APTextureView;

public class ScanCodeActivity_ViewBinding<T extends ScanCodeActivity> implements Unbinder {
    /**
     * Null once unbind has run, which marks the bindings as cleared.
     */
    protected T target;

    private View albumView;

    @UiThread
    public ScanCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted field name is the label used in the error if the view is missing or of
        // another type.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", APTextureView.class);
        target.mTopViewContainer = Utils.findRequiredViewAsType(source, R.id.mTopViewContainer, "field 'mTopViewContainer'", RelativeLayout.class);
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mTvAlbum, "method 'onClick'");
        albumView = view;
        // The debouncing listener drops a click that follows another too quickly before forwarding
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSurfaceView = null;
        target.mTopViewContainer = null;
        target.mImgBack = null;

        // Removing the listener stops the album view from holding a reference to the activity.
        albumView.setOnClickListener(null);
        albumView = null;

        this.target = null;
    }
}
