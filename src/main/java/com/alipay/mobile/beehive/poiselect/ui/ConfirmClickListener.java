/*
 * Handles the confirm button. With no selection it warns the user; with a map and isNeedScreenShot
 * set it captures a screenshot that MapScreenShotCallback returns with the POI; otherwise it
 * returns the selected POI with no image.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

import com.alipay.mobile.antui.basic.AUToast;

final class ConfirmClickListener implements View.OnClickListener {
    final PoiListFragment fragment;
    ConfirmClickListener (PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The button is disabled first to block repeat taps. The no-selection branch re-enables it
        // here, and the screenshot path re-enables it in MapScreenShotCallback.
        fragment.titleBar.getRightButton().setEnabled(false);
        if (fragment.selectedItem == null) {
            AUToast.showToastWithSuper(fragment.getActivity(), 0, "请选择一个位置", 0);
            fragment.titleBar.getRightButton().setEnabled(true);
        } else if (fragment.mAMap != null && fragment.isNeedScreenShot) { //截图
            fragment.mAMap.clear();
            fragment.mProgressDialog.show();
            fragment.mAMap.getMapScreenShot(new MapScreenShotCallback(this));
        } else {
            fragment.returnPoiAndFinish(fragment.selectedItem, fragment.selectedPosition, null);
        }
    }
}
