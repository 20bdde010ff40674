/*
 * Binds TrainDetailView's layTrainList field to the lay_train_list LinearLayout in the source view
 * and clears it on unbind; the lookup throws if the id is missing or has another type, and a
 * second unbind throws because target is already null.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class TrainDetailView_ViewBinding<T extends TrainDetailView> implements Unbinder {
    protected T target;

    @UiThread
    public TrainDetailView_ViewBinding(T target, View source) {
        this.target = target;

        target.layTrainList = Utils.findRequiredViewAsType(source,R.id.lay_train_list,"field 'layTrainList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layTrainList = null;

        this.target = null;
    }
}
