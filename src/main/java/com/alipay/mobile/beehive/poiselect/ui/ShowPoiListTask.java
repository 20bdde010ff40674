package com.alipay.mobile.beehive.poiselect.ui;

import java.util.List;

final class ShowPoiListTask implements Runnable {
    final PoiListFragment_ fragment;
    final List poiList;
    final boolean needReGeocode;

    ShowPoiListTask(PoiListFragment_ fragment, List poiList, boolean needReGeocode) {
        this.fragment = fragment;
        this.poiList = poiList;
        this.needReGeocode = needReGeocode;
    }

    @Override
    public final void run() {
        // Same lifecycle guard as ShowPoiItemTask; needReGeocode is passed through unchanged to
        // the list display.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            PoiListFragment_.callSuperUpdateList(fragment, poiList, needReGeocode);
        }
    }
}
