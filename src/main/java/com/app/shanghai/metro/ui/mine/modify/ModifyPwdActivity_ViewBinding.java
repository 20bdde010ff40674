/*
 * Connects ModifyPwdActivity to its layout. The constructor looks up the three password fields,
 * the three clear icons and the submit button by id and writes them into the activity's fields. It
 * gives the four clickable views a debouncing listener that forwards to the activity's onClick.
 * Those four views are also kept here so unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.app.shanghai.metro.ui.mine.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
    protected T target;
    /**
     * Private handles to the clickable views, still available to unbind after the activity's own
     * fields are nulled.
     */
    private View clearOldPwdView;
    private View submitView;
    private View clearCheckPwdView;
    private View clearNewPwdView;

    @UiThread
    public ModifyPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.act_modify_pwd_et_old, "field 'mEtOldPwd'", EditText.class);
        target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.act_modify_pwd_et_new, "field 'mEtNewPwd'", EditText.class);
        target.mEtCheckPwd = Utils.findRequiredViewAsType(source, R.id.act_modify_pwd_et_check, "field 'mEtCheckPwd'", EditText.class);
        // A view that is both a field and a click target is found once. castView then types it for
        // the field, and the same object receives the listener, so the description string names
        // both uses.
        view = Utils.findRequiredView(source, R.id.act_modify_pwd_img_old, "field 'mImgClearOldPwd' and method 'onClick'");
        target.mImgClearOldPwd = Utils.castView(view, R.id.act_modify_pwd_img_old, "field 'mImgClearOldPwd'", ImageView.class);
        clearOldPwdView = view;
        // The debouncing listener ignores a click that arrives right after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_modify_pwd_img_new, "field 'mImgClearNewPwd' and method 'onClick'");
        target.mImgClearNewPwd = Utils.castView(view, R.id.act_modify_pwd_img_new, "field 'mImgClearNewPwd'", ImageView.class);
        clearNewPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_modify_pwd_img_check, "field 'mImgClearCheckPwd' and method 'onClick'");
        target.mImgClearCheckPwd = Utils.castView(view, R.id.act_modify_pwd_img_check, "field 'mImgClearCheckPwd'", ImageView.class);
        clearCheckPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Ignoring a quick repeat on submit keeps a double tap from sending two modify requests.
        view = Utils.findRequiredView(source, R.id.act_modify_pwd_tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.act_modify_pwd_tv_submit, "field 'mTvSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is null after a previous unbind, which is how a second call is detected.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields means that, after unbind, code in the activity that touches these
        // views fails with a NullPointerException.
        target.mEtOldPwd = null;
        target.mEtNewPwd = null;
        target.mEtCheckPwd = null;
        target.mImgClearOldPwd = null;
        target.mImgClearNewPwd = null;
        target.mImgClearCheckPwd = null;
        target.mTvSubmit = null;

        // Listeners are removed so the views stop referencing the anonymous listeners that capture
        // target.
        clearOldPwdView.setOnClickListener(null);
        clearOldPwdView = null;
        clearNewPwdView.setOnClickListener(null);
        clearNewPwdView = null;
        clearCheckPwdView.setOnClickListener(null);
        clearCheckPwdView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
