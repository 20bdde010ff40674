/*
 * Handles a back tap for the POI list fragment by hiding the soft keyboard for the given edit
 * text, then passing the press on to the activity.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

import com.alipay.mobile.antui.basic.AUEditText;

final class BackClickListener implements View.OnClickListener {
    final PoiListFragment fragment;
    final AUEditText editText;

    BackClickListener(PoiListFragment fragment, AUEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // If getActivity() returns null, the onBackPressed call throws and the catch turns the tap
        // into a no-op.
        try {
            fragment.hideKeyboard(fragment.getActivity(), editText);
            fragment.getActivity().onBackPressed();
        } catch (Exception e) {
            // do nothing
        }
    }
}
