/*
 * Click handler that asks the search fragment to run getKeyWordToSearch, then hides the keyboard
 * for the stored edit text.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

import com.alipay.mobile.commonui.widget.APEditText;

final class SearchKeywordClickListener
    implements android.view.View.OnClickListener
{

    final PoiSearchFragment fragment;
    final APEditText editText;

    SearchKeywordClickListener(PoiSearchFragment poisearchfragment, APEditText apedittext)
    {
        fragment = poisearchfragment;
        editText = apedittext;
    }

    public final void onClick(View view)
    {
        // Unlike SearchKeywordRunnable, this handler also hides the keyboard after starting the
        // keyword lookup.
        fragment.getKeyWordToSearch();
        fragment.hideKeyboard(fragment.getActivity(), editText);
    }
}
