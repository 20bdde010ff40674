/*
 * Runnable whose only job is to call the list fragment's getKeyWordToSearch when it runs.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class PoiListKeywordRunnable
    implements Runnable
{

    final PoiListFragment fragment;

    PoiListKeywordRunnable(PoiListFragment poilistfragment)
    {
        fragment = poilistfragment;
    }

    public final void run()
    {
        fragment.getKeyWordToSearch();
    }
}
