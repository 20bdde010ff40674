/*
 * Deferred call to the fragment's resumeLocation. It runs only if, when executed, the fragment is
 * still attached and its activity exists and is not finishing.
 */
package com.alipay.mobile.beehive.cityselect.ui;

final class ResumeLocationRunnable implements Runnable {
    final SelectCityFragment_ fragment;

    ResumeLocationRunnable(SelectCityFragment_ selectCityFragment) {
        this.fragment = selectCityFragment;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && !this.fragment.isDetached()) {
            this.fragment.resumeLocation();
        }
    }
}
