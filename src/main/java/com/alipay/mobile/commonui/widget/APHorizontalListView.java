/*
 * A horizontal list view built on AUHorizontalListView that reads three XML attributes at
 * construction (selector drawn on top, selector drawable, choice mode) and hands them to the
 * parent. Most other methods pass straight through to the parent. The scroll and recycler listener
 * setters wrap the caller's listener in a parent-type listener that forwards each callback.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListAdapter;

import com.alipay.mobile.antui.basic.AUHorizontalListView;
import com.alipay.mobile.ui.R;

/**
 * @Description： 实现水平列表，具备接近原生ListView的功能.
 */
public class APHorizontalListView extends AUHorizontalListView {

    /**
     * Chains to the two-argument constructor with null attributes, so no XML attributes are
     * parsed.
     */
    public APHorizontalListView(Context context) {
        this(context, null);
    }

    /**
     * Passes 0 as defStyle, so only the attributes in attrs are applied.
     */
    public APHorizontalListView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    public APHorizontalListView(Context context, AttributeSet attrs, int defStyle) {

        // The parent is built first, so the attribute values below override its defaults.
        super(context, attrs, defStyle);

        // With null attributes this block is skipped, and the parent's selector and choice mode
        // stay as they are.
        if (attrs != null) {
            // 分析传入的属性
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.HorizontalListView, defStyle, 0);
            // 是否将selector绘制在最顶端
            boolean isSelectorOnTop = a.getBoolean(
                    1,
                    false);
            // Index 1 defaults to false when absent, so drawing on top is switched off unless the
            // XML asks for it.
            super.setDrawSelectorOnTop(isSelectorOnTop);

            // 列表项selector
            Drawable selector = a
                    .getDrawable(0);
            // An absent drawable leaves the parent's selector in place rather than clearing it.
            if (selector != null) {
                super.setSelector(selector);
            }

            // 多选类型，可以是单选、多选
            int choiceMode = a
                    .getInt(2,
                            -1);
            // The default of -1 marks an unset attribute and leaves the choice mode untouched.
            // Otherwise the integer is used as an ordinal: 1 selects the second ChoiceMode
            // constant, and a value at or beyond the enum's size throws
            // ArrayIndexOutOfBoundsException.
            if (choiceMode >= 0) {
                super.setChoiceMode(AUHorizontalListView.ChoiceMode.values()[choiceMode]);
            }

            // Returns the TypedArray for reuse; every read must come before this call.
            a.recycle();
        }
    }

    /**
     * These overrides only delegate to the parent and add no behaviour.
     */
    @Override
    public void setItemMargin(int itemMargin) {
        super.setItemMargin(itemMargin);
    }

    @Override
    public int getItemMargin() {
        return super.getItemMargin();
    }

    @Override
    public void setItemsCanFocus(boolean itemsCanFocus) {
        super.setItemsCanFocus(itemsCanFocus);
    }

    @Override
    public boolean getItemsCanFocus() {
        return super.getItemsCanFocus();
    }

    /**
     * The wrapper casts the view to APHorizontalListView before forwarding, so a callback carrying
     * any other view type throws ClassCastException. A null listener fails with
     * NullPointerException only when a callback fires.
     */
    public void setOnScrollListener(final APHorizontalListView.OnScrollListener l) {
        super.setOnScrollListener(new AUHorizontalListView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(AUHorizontalListView view, int scrollState) {
                l.onScrollStateChanged((APHorizontalListView)view, scrollState);
            }

            @Override
            public void onScroll(AUHorizontalListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                l.onScroll((APHorizontalListView)view, firstVisibleItem, visibleItemCount, totalItemCount);
            }});
    }

    /**
     * The scrapped view is forwarded unchanged; a null listener fails only when a view is moved to
     * the scrap heap.
     */
    public void setRecyclerListener(final APHorizontalListView.RecyclerListener listener) {
        super.setRecyclerListener(new AUHorizontalListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                listener.onMovedToScrapHeap(view);
            }
        });
    }

    @Override
    public void setDrawSelectorOnTop(boolean onTop) {
        super.setDrawSelectorOnTop(onTop);
    }

    @Override
    public void setSelector(int resID) {
        super.setSelector(resID);
    }

    @Override
    public void setSelector(Drawable sel) {
        super.setSelector(sel);
    }

    @Override
    public Drawable getSelector() {
        return super.getSelector();
    }

    @Override
    public int getCheckedItemCount() {
        return super.getCheckedItemCount();
    }

    @Override
    public boolean isItemChecked(int position) {
        return super.isItemChecked(position);
    }

    @Override
    public int getCheckedItemPosition() {
        return super.getCheckedItemPosition();
    }

    @Override
    public SparseBooleanArray getCheckedItemPositions() {
        return super.getCheckedItemPositions();
    }

    @Override
    public long[] getCheckedItemIds() {
        return super.getCheckedItemIds();
    }

    @Override
    public void setItemChecked(int position, boolean value) {
        super.setItemChecked(position, value);
    }

    @Override
    public void clearChoices() {
        super.clearChoices();
    }

    @Override
    public ListAdapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public int pointToPosition(int x, int y) {
        return super.pointToPosition(x, y);
    }

    @Override
    public int getMaxScrollAmount() {
        return super.getMaxScrollAmount();
    }

    @Override
    public void setSelection(int position) {
        // A plain selection is routed through setSelectionFromOffset with offset 0, so overriding
        // that method also changes setSelection.
        setSelectionFromOffset(position, 0);
    }

    @Override
    public void setSelectionFromOffset(int position, int y) {
        super.setSelectionFromOffset(position, y);
    }

    @Override
    public void scrollBy(int offset) {
        // Delegates the single-offset scroll to the parent.
        super.scrollBy(offset);
    }
}
