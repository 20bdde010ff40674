/*
 * Maps SearchItem type codes 1 to 6 to row layouts and fills in the rows that need it: type 3
 * shows the item's title, while types 4 and 5 share one layout and differ only in the string
 * resource put on tv_name. Types 4 and 5 also register their root view as a child-click target, so
 * taps reach the adapter's child-click listener. Other types are left as inflated.
 */
package com.app.shanghai.metro.ui.search;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.search.item.SearchItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdatper extends BaseMultiItemQuickAdapter<SearchItem, BaseViewHolder> {

    public SearchAdatper(List<SearchItem> data) {
        super(data);
        addItemType(1, 604242288);
        addItemType(2, 604242291);
        addItemType(3, 604242292);
        addItemType(4, 604242289);
        addItemType(5, 604242289);
        addItemType(6, 604242290);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItem item) {
        convertItem(helper,item);
    }

    /**
     * Types 1, 2 and 6 fall to default and get no data bound.
     */
    protected void convertItem(BaseViewHolder helper, SearchItem item) {
        switch (item.getItemType()){
            case 3:
                helper.setText(R.id.workmode_title,item.getTitle());
                break;
            case 4:
                helper.addOnClickListener(R.id.root).setText(R.id.tv_name,604570656);
                break;
            case 5:
                helper.addOnClickListener(R.id.root).setText(R.id.tv_name,604570657);
                break;
            default:
                break;
        }
    }
}
