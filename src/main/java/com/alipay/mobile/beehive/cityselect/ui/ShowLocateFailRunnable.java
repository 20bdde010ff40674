/*
 * Puts the fragment into its locate-failed display: the fail text is made clickable again, then
 * the located button is switched to its failure state.
 */
package com.alipay.mobile.beehive.cityselect.ui;

final class ShowLocateFailRunnable implements Runnable {
    final SelectCityFragment fragment;

    ShowLocateFailRunnable(SelectCityFragment selectCityFragment) {
        this.fragment = selectCityFragment;
    }

    @Override
    public void run() {
        this.fragment.mLocationFailTv.setClickable(true);
        this.fragment.updateLoactedBtnFail();
    }
}
