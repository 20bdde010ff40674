/*
 * Handles search replies for the list fragment. After re-enabling refreshing and ending the
 * refresh, it passes each non-null page to updateList with true, and it never scrolls the list.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.List;

final class PoiListSearchListener
    implements OnPoiSearchListener
{

    final PoiListFragment fragment;

    PoiListSearchListener(PoiListFragment poilistfragment)
    {
        fragment = poilistfragment;
    }

    public final void onPoiSearched(List<PoiItem> list, int pageNum, int pageCount)
    {
        LoggerFactory.getTraceLogger().debug("poiselect_PoiListFragment", (new StringBuilder("onPoiSearched: items=")).append(list).append(" pageNum=").append(pageNum).append(" pageCount=").append(pageCount).toString());
        fragment.canRefresh = true;
        // These calls run even for a null list, so a failed query does not leave refreshing
        // blocked.
        fragment.finishRefresh();
        if (list != null)
        {
            boolean hasMore;
            // pages of 20, at most 100 results in total
            if (pageNum < pageCount - 1 && (pageNum + 1) * 20 < 100)
                hasMore = true;
            else
                hasMore = false;
            // For example, pageNum 0 with pageCount 1 fails 0 < 0, so hasMore is false and
            // nextPage keeps its earlier value.
            fragment.hasMore = hasMore;
            if (fragment.hasMore)
                fragment.nextPage = pageNum + 1;
            fragment.updateList(list, true);
        }
    }
}
