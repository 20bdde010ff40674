/*
 * Scrolls the activity's province list back to its first row, position 0, when run.
 */
package com.alipay.mobile.beehive.cityselect.ui;

final class ScrollToTopRunnable implements Runnable {
    final ProvinceCityListActivity activity;

    ScrollToTopRunnable(ProvinceCityListActivity provinceCityListActivity) {
        this.activity = provinceCityListActivity;
    }

    @Override
    public void run() {
        this.activity.provinceList.setSelection(0);
    }
}
