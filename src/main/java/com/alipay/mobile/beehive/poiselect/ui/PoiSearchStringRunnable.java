/*
 * Deferred search that passes the stored text to PoiSearchFragment_.callSuperDoSearch when it
 * runs.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class PoiSearchStringRunnable
    implements Runnable
{

    final PoiSearchFragment_ fragment;
    final String text;

    PoiSearchStringRunnable(PoiSearchFragment_ poisearchfragment_, String text)
    {
        fragment = poisearchfragment_;
        this.text = text;
    }

    public final void run()
    {
        // Returns without searching if there is no activity, the activity is finishing, or the
        // fragment is detached.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiSearchFragment_.callSuperDoSearch(fragment, text);
            return;
        }
    }
}
