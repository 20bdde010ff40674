/*
 * Click handler that asks PhoneUtil to call the phone number in the fragment's mCurrLocationData,
 * passing the fragment's activity as the context.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

import com.alipay.mobile.beehive.util.PhoneUtil;

final class CallPhoneClickListener
    implements android.view.View.OnClickListener
{

    final PoiListFragment fragment;

    CallPhoneClickListener(PoiListFragment poilistfragment)
    {
        fragment = poilistfragment;
    }

    public final void onClick(View view)
    {
        PhoneUtil.call(fragment.getActivity(), fragment.mCurrLocationData.getTel());
    }
}
