/*
 * Runs a search when the keyboard's search action fires, using the trimmed text from the
 * fragment's search bar input. Any other action ID returns false.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.commonui.widget.APEditText;

final class SearchEditorActionListener
    implements TextView.OnEditorActionListener
{

    final PoiSearchFragment fragment;
    final APEditText editText;

    SearchEditorActionListener(PoiSearchFragment poisearchfragment, APEditText apedittext)
    {
        fragment = poisearchfragment;
        editText = apedittext;
    }

    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            // The text comes from the search bar's input edit. The stored editText is used only
            // for hiding the keyboard.
            String input = fragment.searchBar.getSearchInputEdit().getText().toString().trim();
            // Empty input, or text equal to the last query, starts no search. The keyboard is
            // still hidden and the action still counts as handled.
            if (!StringUtils.isEmpty(input) && !input.equals(fragment.query))
            {
                fragment.query = input;
                fragment.doSearch(fragment.query);
            }
            fragment.hideKeyboard(fragment.getActivity(), editText);
            return true;
        } else
        {
            return false;
        }
    }
}
