/*
 * Shows the located city name held by the listener's fragment and re-enables taps on the located
 * city grid. It reads locatedCity when it runs, so it shows the latest value written.
 */
package com.alipay.mobile.beehive.cityselect.ui;

final class UpdateLocatedCityTextRunnable implements Runnable {
    final LbsLocationListener listener;

    UpdateLocatedCityTextRunnable(LbsLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.updateLocatedCityText(this.listener.fragment.locatedCity.city, true);
        this.listener.fragment.mLocatedCityGrid.setClickable(true);
    }
}
