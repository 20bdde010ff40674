/*
 * Scrolls the fragment's list to its first item, reaching the fragment through the result listener
 * that posted this task.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class ScrollToTopRunnable
    implements Runnable
{

    final PoiListScrollResultListener parent;

    ScrollToTopRunnable(PoiListScrollResultListener poilistscrollresultlistener)
    {
        parent = poilistscrollresultlistener;
    }

    public final void run()
    {
        parent.fragment.listView.setSelection(0);
    }
}
