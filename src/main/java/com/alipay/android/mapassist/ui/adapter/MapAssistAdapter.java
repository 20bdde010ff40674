/*
 * Backs a POI list with single selection shown as a checkmark. selectedPoi holds the chosen item,
 * and selectedView holds the row currently showing the mark. Every bind in getView sets each row's
 * mark from selectedPoi. A click through MapAssistItemClickListener moves the mark and reports the
 * item to the activity. clearItems and addItems only change the list, so the caller must call
 * notifyDataSetChanged for the view to redraw.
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

public class MapAssistAdapter extends BaseAdapter {
    /**
     * Receives onPoiChecked from the click listener.
     */
    MapAssistActivity               activity;
    /**
     * Chosen item, compared with equals, so an equal item in a new result list stays marked.
     */
    PoiItem                         selectedPoi;
    /**
     * Row holding the checkmark. Rows are recycled, so getView updates it whenever it binds the
     * selected item.
     */
    APMultiTextTableView            selectedView;
    private LayoutInflater          inflater;
    private List<PoiItem>           items;
    
    public MapAssistAdapter(MapAssistActivity activity) {
        super();
        this.activity   = activity;
        this.inflater   = LayoutInflater.from(this.activity);
        this.items      = new ArrayList<PoiItem>();
    }

    /**
     * Hides the mark on the stored row but keeps the reference; later binds rebuild it from the
     * now-null selectedPoi.
     */
    public final void clearSelection() {
        this.selectedPoi = null;
        if (this.selectedView != null) {
            this.selectedView.getRightImageView().setVisibility(View.GONE);
        }
    }

    public final void clearItems() {
        this.items.clear();
    }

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
        MapAssistViewHolder holder;
        if (view == null) {
            holder = new MapAssistViewHolder(this);
            view = inflater.inflate(R.layout.item_poi, null);
            holder.itemView = (APMultiTextTableView) view.findViewById(R.id.item_poi);
            // Set once per inflated row, since recycled rows keep their image; only visibility
            // changes per bind.
            holder.itemView.getRightImageView().setImageResource(R.drawable.checkmark);
            view.setTag(holder);
        } else {
            holder = (MapAssistViewHolder) view.getTag();
        }
        PoiItem item = this.items.get(position);
        // Sets the mark on every bind, both ways, so a recycled row cannot keep a stale checkmark.
        holder.itemView.getRightImageView().setVisibility(this.selectedPoi == null ? View.GONE : this.selectedPoi.equals(item) ? View.VISIBLE : View.GONE);
        if (this.selectedPoi != null && this.selectedPoi.equals(item)) {
            this.selectedView = holder.itemView;
        }
        holder.itemView.setLeftText(item.getTitle());
        holder.itemView.setLeftText2(item.getSnippet());
        // The click listener reads the item from this tag.
        holder.itemView.setTag(item);
        // A fresh listener per bind; it holds only the adapter, and the item comes from the tag.
        holder.itemView.setOnClickListener(new MapAssistItemClickListener(this));
        return view;
    }
}
