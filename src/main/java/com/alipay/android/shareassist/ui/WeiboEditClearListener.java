/*
 * Forwards clicks on the clear control to the edit view's shareListener.onClear(), and does
 * nothing when no listener is set.
 */
package com.alipay.android.shareassist.ui;

import android.view.View;

final class WeiboEditClearListener implements View.OnClickListener {
    final WeiboEditView editView;
    
    WeiboEditClearListener(WeiboEditView editView) {
        this.editView = editView;
    }
    
    @Override
    public final void onClick(View view) {
        if (editView.shareListener != null) {
            editView.shareListener.onClear();
        }
    }

}
