/*
 * Handles the keyboard search action for the given edit text. It cancels the fragment's pending
 * rpcTask on mHandler, runs the keyword search and hides the keyboard.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alipay.mobile.antui.basic.AUEditText;

final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final PoiListFragment fragment;
    final AUEditText editText;

    SearchEditorActionListener2(PoiListFragment fragment, AUEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed by returning true; any other action returns false so
        // default handling proceeds.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Removing the queued rpcTask keeps it from firing after this explicit search.
            fragment.mHandler.removeCallbacks(fragment.rpcTask);
            fragment.getKeyWordToSearch();
            fragment.hideKeyboard(fragment.getActivity(), editText);
            return true;
        }
        return false;
    }
}
