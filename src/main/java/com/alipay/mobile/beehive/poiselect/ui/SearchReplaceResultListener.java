/*
 * Handles search-fragment replies that replace the list. After re-enabling and ending the refresh,
 * it sets paging for a non-null page and passes the page to updateList with false.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.List;

final class SearchReplaceResultListener
    implements OnPoiSearchListener
{

    final PoiSearchFragment fragment;

    SearchReplaceResultListener(PoiSearchFragment poisearchfragment)
    {
        fragment = poisearchfragment;
    }

    public final void onPoiSearched(List<PoiItem> list, int pageNum, int pageCount)
    {
        boolean hasMore;
        LoggerFactory.getTraceLogger().debug("poiselect_PoiSearchFragment", (new StringBuilder("onPoiSearched: pageNum=")).append(pageNum).append(" pageCount=").append(pageCount).toString());
        fragment.canRefresh = true;
        // This runs before the null check, so a null reply still ends the refresh.
        fragment.finishRefresh();
        if (list != null)
        {
            // pages of 20, at most 100 results in total
            if (pageNum >= pageCount - 1 || (pageNum + 1) * 20 >= 100)
                hasMore = false;
            else
                hasMore = true;
            // This negated test gives the same results as the other listeners. For example,
            // pageNum 4 with pageCount 10 gives 100 >= 100, so hasMore is false and nextPage is
            // left unchanged.
            fragment.hasMore = hasMore;
            if (fragment.hasMore)
                fragment.nextPage = pageNum + 1;
            fragment.updateList(list, false);
        }
    }
}
