/*
 * Runnable that calls the search fragment's getKeyWordToSearch when run. It skips the activity and
 * detach checks that the PoiSearchFragment_ runnables make.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class SearchKeywordRunnable
    implements Runnable
{

    final PoiSearchFragment fragment;

    SearchKeywordRunnable(PoiSearchFragment poisearchfragment)
    {
        fragment = poisearchfragment;
    }

    public final void run()
    {
        fragment.getKeyWordToSearch();
    }
}
