package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.List;

/**
 * Search callback that replaces the list with this page of results.
 */
final class SearchReplaceResultListener
    implements OnPoiSearchListener
{

    final PoiSearchFragment fragment;

    SearchReplaceResultListener(PoiSearchFragment poisearchfragment)
    {
        fragment = poisearchfragment;
    }

    public final void onPoiSearched(List<PoiItem> list, int i, int j)
    {
        boolean flag = true;
        boolean flag1;
        LoggerFactory.getTraceLogger().debug("poiselect_PoiSearchFragment", (new StringBuilder("onPoiSearched: pageNum=")).append(i).append(" pageCount=").append(j).toString());
        fragment.canRefresh = true;
        fragment.finishRefresh();
        if (list != null)
        {
            // pages of 20, at most 100 results in total
            if (i >= j - 1 || (i + 1) * 20 >= 100)
                flag1 = false;
            else
                flag1 = flag;
            fragment.hasMore = flag1;
            if (fragment.hasMore)
                fragment.nextPage = i + 1;
            // false replaces instead of appending.
            fragment.updateList(list, false);
        }
    }
}
