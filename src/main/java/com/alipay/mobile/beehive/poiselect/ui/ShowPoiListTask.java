package com.alipay.mobile.beehive.poiselect.ui;

import java.util.List;

final class ShowPoiListTask implements Runnable {
    final PoiListFragment_ fragment;
    final List poiList;
    final boolean append;

    ShowPoiListTask(PoiListFragment_ fragment, List poiList, boolean append) {
        this.fragment = fragment;
        this.poiList = poiList;
        this.append = append;
    }

    @Override
    public final void run() {
        // Same lifecycle guard as ShowPoiItemTask; append is passed through unchanged to the list
        // display.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            PoiListFragment_.callSuperUpdateList(fragment, poiList, append);
        }
    }
}
