/*
 * Ends the list fragment's refresh later through callSuperFinishRefresh, but only while the
 * fragment has an activity that is not finishing and the fragment is still attached.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class PoiListRefreshRunnable
    implements Runnable
{

    final PoiListFragment_ fragment;

    PoiListRefreshRunnable(PoiListFragment_ poilistfragment_)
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
            PoiListFragment_.callSuperFinishRefresh(fragment);
            return;
        }
    }
}
