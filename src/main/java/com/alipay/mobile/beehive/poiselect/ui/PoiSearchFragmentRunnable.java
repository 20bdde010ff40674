package com.alipay.mobile.beehive.poiselect.ui;

/**
 * Deferred end of a refresh, dropped if the fragment is no longer usable.
 */
final class PoiSearchFragmentRunnable
    implements Runnable
{

    final PoiSearchFragment_ fragment;

    PoiSearchFragmentRunnable(PoiSearchFragment_ poisearchfragment_)
    {
        fragment = poisearchfragment_;
    }

    public final void run()
    {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiSearchFragment_.callSuperFinishRefresh(fragment);
            return;
        }
    }
}
