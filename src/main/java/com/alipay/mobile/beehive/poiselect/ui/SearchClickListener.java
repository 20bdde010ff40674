/*
 * When tapped, runs the fragment's keyword search, then hides the soft keyboard tied to the given
 * edit text.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

import com.alipay.mobile.antui.basic.AUEditText;

final class SearchClickListener implements View.OnClickListener {
    final PoiListFragment fragment;
    final AUEditText editText;

    SearchClickListener(PoiListFragment fragment, AUEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        fragment.getKeyWordToSearch();
        fragment.hideKeyboard(fragment.getActivity(), editText);
    }
}
