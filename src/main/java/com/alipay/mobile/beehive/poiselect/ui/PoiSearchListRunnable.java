/*
 * Deferred list update for PoiSearchFragment_ that passes the stored items and append flag to
 * callSuperUpdateList when it runs.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import java.util.List;

final class PoiSearchListRunnable
    implements Runnable
{

    final PoiSearchFragment_ fragment;
    final List items;
    final boolean append;

    PoiSearchListRunnable(PoiSearchFragment_ poisearchfragment_, List items, boolean append)
    {
        fragment = poisearchfragment_;
        this.items = items;
        this.append = append;
    }

    public final void run()
    {
        // The items are dropped unused if the fragment has lost its activity, the activity is
        // finishing, or the fragment is detached.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiSearchFragment_.callSuperUpdateList(fragment, items, append);
            return;
        }
    }
}
