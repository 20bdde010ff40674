/*
 * Handles search-fragment replies by re-enabling and ending the refresh. For a non-null page, it
 * updates paging and passes the items to updateList with true.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.List;

final class SearchAppendResultListener
    implements OnPoiSearchListener
{

    final PoiSearchFragment fragment;

    SearchAppendResultListener(PoiSearchFragment poisearchfragment)
    {
        fragment = poisearchfragment;
    }

    public final void onPoiSearched(List<PoiItem> list, int pageNum, int pageCount)
    {
        boolean hasMore;
        LoggerFactory.getTraceLogger().debug("poiselect_PoiSearchFragment", (new StringBuilder("onPoiSearched: pageNum=")).append(pageNum).append(" pageCount=").append(pageCount).toString());
        fragment.canRefresh = true;
        // This runs before the null check, so a null reply still ends the refresh and unblocks the
        // next one.
        fragment.finishRefresh();
        if (list != null)
        {
            // pages of 20, at most 100 results in total
            if (pageNum < pageCount - 1 && (pageNum + 1) * 20 < 100)
                hasMore = true;
            else
                hasMore = false;
            // For example, pageNum 1 with pageCount 3 gives 1 < 2 and 40 < 100, so hasMore is true
            // and nextPage becomes 2.
            fragment.hasMore = hasMore;
            if (fragment.hasMore)
                fragment.nextPage = pageNum + 1;
            fragment.updateList(list, true);
        }
    }
}
