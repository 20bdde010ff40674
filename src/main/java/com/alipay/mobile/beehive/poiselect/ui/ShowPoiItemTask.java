/*
 * Posted runnable that shows a POI in the current-location header through
 * PoiListFragment_.callSuperAddOrUpdateCurrLocationHeader. It skips the update if, when it runs,
 * the activity is gone or finishing or the fragment is detached.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.map.model.geocode.PoiItem;

final class ShowPoiItemTask implements Runnable {
    final PoiListFragment_ fragment;
    final PoiItem poiItem;

    ShowPoiItemTask(PoiListFragment_ fragment, PoiItem poiItem) {
        this.fragment = fragment;
        this.poiItem = poiItem;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            PoiListFragment_.callSuperAddOrUpdateCurrLocationHeader(fragment, poiItem);
        }
    }
}
