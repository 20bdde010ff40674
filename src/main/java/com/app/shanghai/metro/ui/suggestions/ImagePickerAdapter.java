/*
 * Shows picked images in a RecyclerView and, while fewer than maxCount images are held, appends a
 * blank ImageItem at the end that is drawn as an "add" cell. setItems copies the caller's list,
 * decides whether to append that placeholder, and refreshes; getItems strips the placeholder off
 * again. Each view holder remembers its position and reports clicks through the listener, passing
 * -1 for the add cell so the caller can tell it apart from a real image. Real images are drawn by
 * whatever loader the ImagePicker singleton holds, so the context given to the constructor must be
 * an Activity.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.shanghai.library.imagepicker.ImagePicker;
import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.metro.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    /**
     * True exactly when the last entry of items is the placeholder rather than a picked image;
     * getItems and the holder's bind both depend on this.
     */
    private boolean hasAddButton;
    private Context context;
    private OnItemClickListener listener;

    private List<ImageItem> items;
    private int maxCount;
    private LayoutInflater inflater;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ImageItem> items) {
        // Copying keeps the appended placeholder out of the caller's list.
        this.items = new ArrayList<>(items);
        // At this point the count covers only real images, because the placeholder is not added
        // yet; for example, with maxCount 3, two images give three entries with the add cell,
        // while three images give three entries and no add cell.
        if (getItemCount() < maxCount) {
            this.items.add(new ImageItem());
            this.hasAddButton = true;
        } else {
            hasAddButton = false;
        }

        notifyDataSetChanged();
    }

    public List<ImageItem> getItems() {
        if (hasAddButton) {
            // 最后一个item是“+”按钮，不要数据.
            return new ArrayList<>(items.subList(0, items.size() - 1));
        } else {
            return items;
        }
    }

    public ImagePickerAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);

        // maxCount is assigned first because setItems compares the image count against it.
        setItems(items);
    }

    public SelectedPicViewHolder createSelectedPicViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_selected_pic, parent, false);
        return new SelectedPicViewHolder(view);
    }

    public void bindSelectedPicViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectedPicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectedPicViewHolder((SelectedPicViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView image;

        /**
         * Holds -1 for the add cell and the adapter position otherwise; onClick passes it to the
         * listener.
         */
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_view);
        }

        public void bind(int position) {
            // The holder is its own click listener, and the click reports whatever position the
            // latest bind stored.
            itemView.setOnClickListener(this);
            ImageItem image = items.get(position);
            if (hasAddButton && position == getItemCount() - 1) {
                this.image.setImageResource(R.mipmap.ic_add_image);
                this.position = -1;
            } else {
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, image.path, this.image, 0, 0);
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        }
    }
}
