/*
 * Handles a nearby-search reply for the list fragment. It re-enables refreshing, ends the refresh,
 * works out paging, and passes the page to updateList with false. It then posts a scroll back to
 * the first list item on the UI thread.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.List;

final class PoiListScrollResultListener
    implements OnPoiSearchListener
{

    final PoiListFragment fragment;

    PoiListScrollResultListener(PoiListFragment poilistfragment)
    {
        fragment = poilistfragment;
    }

    public final void onPoiSearched(List<PoiItem> list, int pageNum, int pageCount)
    {
        boolean hasMore;
        LoggerFactory.getTraceLogger().debug("poiselect_PoiListFragment", (new StringBuilder("onPoiSearched: items=")).append(list).append(" pageNum=").append(pageNum).append(" pageCount=").append(pageCount).toString());
        fragment.canRefresh = true;
        // These steps run before the null check, so a failed search with a null list still ends
        // the refresh and allows another one.
        fragment.finishRefresh();
        if (list == null)
            return;
        // pages of 20, at most 100 results in total
        if (pageNum < pageCount - 1 && (pageNum + 1) * 20 < 100)
            hasMore = true;
        else
            hasMore = false;
        // For example, pageNum 2 with pageCount 10 gives 2 < 9 and 60 < 100, so hasMore is true
        // and nextPage becomes 3. At pageNum 4 the product is 100, which is not below 100, so
        // paging stops.
        fragment.hasMore = hasMore;
        if (fragment.hasMore)
            fragment.nextPage = pageNum + 1;
        fragment.updateList(list, false);
        // The scroll is posted only when an activity exists, because runOnUiThread is called on
        // it.
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new ScrollToTopRunnable(this));
    }
}
