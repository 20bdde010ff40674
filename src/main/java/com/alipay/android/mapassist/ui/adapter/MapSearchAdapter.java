/*
 * Backs a plain list of POI search results with title and snippet rows. Each row is tagged with
 * its item, and a click passes that item to the activity's onSearchResultClick. There is no
 * selection state. clearItems and addItems change only the list, so the caller must call
 * notifyDataSetChanged for the view to refresh.
 */
package com.alipay.android.mapassist.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alipay.android.mapassist.ui.MapAssistActivity;
import com.alipay.mobile.commonui.widget.APMultiTextTableView;
import com.alipay.mobile.map.R;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class MapSearchAdapter extends BaseAdapter {
    MapAssistActivity               activity;
    private LayoutInflater          inflater;
    private List<PoiItem>           items;
    
    public MapSearchAdapter(MapAssistActivity activity) {
        super();
        this.activity   = activity;
        this.inflater   = LayoutInflater.from(this.activity);
        this.items      = new ArrayList<PoiItem>();
    }

    public final void clearItems() {
        this.items.clear();
    }

    /**
     * Appends after existing items; call clearItems first to replace the list.
     */
    public final void addItems(List<PoiItem> items) {
        this.items.addAll(items);
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MapSearchViewHolder holder;
        // A new row is inflated and its holder is cached in the row's tag; a recycled row reuses
        // that holder.
        if (view == null) {
            holder = new MapSearchViewHolder(this);
            view = inflater.inflate(R.layout.item_poi, null);
            holder.itemView = (APMultiTextTableView) view.findViewById(R.id.item_poi);
            view.setTag(holder);
        } else {
            holder = (MapSearchViewHolder) view.getTag();
        }
        PoiItem item = this.items.get(position);
        holder.itemView.setLeftText(item.getTitle());
        holder.itemView.setLeftText2(item.getSnippet());
        // The click listener reads the item from this tag.
        holder.itemView.setTag(item);
        // A new listener per bind; its only state is the adapter.
        holder.itemView.setOnClickListener(new MapSearchItemClickListener(this));
        return view;
    }
}
