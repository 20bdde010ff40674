/*
 * Deferred keyword search for PoiListFragment_. It calls callSuperGetKeyWordToSearch unless the
 * fragment has no activity, the activity is finishing, or the fragment is detached.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class PoiListUpdateRunnable
    implements Runnable
{

    final PoiListFragment_ fragment;

    PoiListUpdateRunnable(PoiListFragment_ poilistfragment_)
    {
        fragment = poilistfragment_;
    }

    public final void run()
    {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiListFragment_.callSuperGetKeyWordToSearch(fragment);
            return;
        }
    }
}
