package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.List;

/**
 * Search callback that appends a page of results to the list.
 */
final class SearchAppendResultListener
    implements OnPoiSearchListener
{

    final PoiSearchFragment fragment;

    SearchAppendResultListener(PoiSearchFragment poisearchfragment)
    {
        fragment = poisearchfragment;
    }

    public final void onPoiSearched(List<PoiItem> list, int i, int j)
    {
        boolean flag1;
        LoggerFactory.getTraceLogger().debug("poiselect_PoiSearchFragment", (new StringBuilder("onPoiSearched: pageNum=")).append(i).append(" pageCount=").append(j).toString());
        // Refresh is re-enabled and the indicator stopped even when the list is null.
        fragment.canRefresh = true;
        fragment.finishRefresh();
        if (list != null)
        {
            // pages of 20, at most 100 results in total
            if (i < j - 1 && (i + 1) * 20 < 100)
                flag1 = true;
            else
                flag1 = false;
            fragment.hasMore = flag1;
            if (fragment.hasMore)
                fragment.nextPage = i + 1;
            fragment.updateList(list, true);
        }
    }
}
