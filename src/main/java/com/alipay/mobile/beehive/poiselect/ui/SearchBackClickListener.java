/*
 * Back-button handler for the search fragment. It hides the keyboard for the stored edit text,
 * then triggers the activity's back press.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

import com.alipay.mobile.commonui.widget.APEditText;

final class SearchBackClickListener
    implements android.view.View.OnClickListener
{

    final PoiSearchFragment fragment;
    final APEditText editText;

    SearchBackClickListener(PoiSearchFragment poisearchfragment, APEditText apedittext)
    {
        fragment = poisearchfragment;
        editText = apedittext;
    }

    public final void onClick(View view)
    {
        // Any exception from either step is caught and ignored, and the click then ends with
        // nothing further done.
        try
        {
            fragment.hideKeyboard(fragment.getActivity(), editText);
            fragment.getActivity().onBackPressed();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
