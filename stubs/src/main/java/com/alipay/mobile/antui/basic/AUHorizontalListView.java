package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Stand-in for the AntUI horizontal list: the adapter's items side by side, item margin apart,
 * scrolled by dragging or scrollBy; views are reused through RecycleBin, items can be checked
 * (single or multiple choice) and a tap clicks the item under it.
 */
public class AUHorizontalListView extends AdapterView<ListAdapter> {
    public enum ChoiceMode {
        NONE, SINGLE, MULTIPLE
    }

    /** Told when the list scrolls. */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChanged(AUHorizontalListView view, int scrollState);

        void onScroll(AUHorizontalListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /** Told when a view goes to the recycler. */
    public interface RecyclerListener {
        void onMovedToScrapHeap(View view);
    }

    /** Layout parameters of an item view: its adapter view type and last position. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        int viewType;
        int scrappedFromPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** The scroll position and checked items kept across a restart. */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int scroll;
        SparseBooleanArray checkStates;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte unused) {
            super(in);
            scroll = in.readInt();
            checkStates = in.readSparseBooleanArray();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(scroll);
            out.writeSparseBooleanArray(checkStates);
        }
    }

    ListAdapter mAdapter;
    boolean mDataChanged;
    private final RecycleBin mRecycler = new RecycleBin(this);
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };
    private int mFirstPosition;
    private int mScroll;
    private int mItemMargin;
    private boolean mItemsCanFocus;
    private Drawable mSelector;
    private boolean mDrawSelectorOnTop;
    private ChoiceMode mChoiceMode = ChoiceMode.NONE;
    private final SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private OnScrollListener mOnScrollListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public AUHorizontalListView(Context context) {
        this(context, null);
    }

    public AUHorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AUHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mRecycler.clearScrap();
        removeAllViewsInLayout();
        mScroll = 0;
        mFirstPosition = 0;
        mCheckStates.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            mRecycler.setViewTypeCount(Math.max(1, adapter.getViewTypeCount()));
        }
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return getSelectedItemPosition() >= 0 ? getChildAt(getSelectedItemPosition() - mFirstPosition) : null;
    }

    @Override
    public void setSelection(int position) {
        setSelectionFromOffset(position, 0);
    }

    /** Scrolls so that the item at position starts offset pixels from the list's start. */
    public void setSelectionFromOffset(int position, int offset) {
        if (mAdapter == null) {
            return;
        }
        int x = 0;
        for (int i = 0; i < position && i < mAdapter.getCount(); i++) {
            x += itemWidth(i) + mItemMargin;
        }
        mScroll = Math.max(0, x - offset);
        requestLayout();
    }

    public void scrollBy(int offset) {
        int before = mScroll;
        mScroll = Math.max(0, Math.min(mScroll + offset, maxScroll()));
        if (mScroll != before) {
            layoutChildren();
            invalidate();
        }
    }

    public int getMaxScrollAmount() {
        return (int) (0.33f * (getRight() - getLeft()));
    }

    public int pointToPosition(int x, int y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return mFirstPosition + i;
            }
        }
        return INVALID_POSITION;
    }

    public void setItemMargin(int itemMargin) {
        mItemMargin = itemMargin;
        requestLayout();
    }

    public int getItemMargin() {
        return mItemMargin;
    }

    public void setItemsCanFocus(boolean itemsCanFocus) {
        mItemsCanFocus = itemsCanFocus;
        setDescendantFocusability(itemsCanFocus ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
    }

    public boolean getItemsCanFocus() {
        return mItemsCanFocus;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setRecyclerListener(RecyclerListener listener) {
        mRecycler.recyclerListener = listener;
    }

    public void setDrawSelectorOnTop(boolean onTop) {
        mDrawSelectorOnTop = onTop;
    }

    public void setSelector(int resID) {
        setSelector(getContext().getResources().getDrawable(resID));
    }

    public void setSelector(Drawable selector) {
        mSelector = selector;
        invalidate();
    }

    public Drawable getSelector() {
        return mSelector;
    }

    public void setChoiceMode(ChoiceMode choiceMode) {
        mChoiceMode = choiceMode;
        mCheckStates.clear();
    }

    public int getCheckedItemCount() {
        int count = 0;
        for (int i = 0; i < mCheckStates.size(); i++) {
            if (mCheckStates.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    public boolean isItemChecked(int position) {
        return mCheckStates.get(position);
    }

    public int getCheckedItemPosition() {
        if (mChoiceMode == ChoiceMode.SINGLE && getCheckedItemCount() == 1) {
            for (int i = 0; i < mCheckStates.size(); i++) {
                if (mCheckStates.valueAt(i)) {
                    return mCheckStates.keyAt(i);
                }
            }
        }
        return INVALID_POSITION;
    }

    public SparseBooleanArray getCheckedItemPositions() {
        return mChoiceMode == ChoiceMode.NONE ? null : mCheckStates;
    }

    public long[] getCheckedItemIds() {
        if (mChoiceMode == ChoiceMode.NONE || mAdapter == null || !mAdapter.hasStableIds()) {
            return new long[0];
        }
        long[] ids = new long[getCheckedItemCount()];
        int n = 0;
        for (int i = 0; i < mCheckStates.size(); i++) {
            if (mCheckStates.valueAt(i)) {
                ids[n++] = mAdapter.getItemId(mCheckStates.keyAt(i));
            }
        }
        return ids;
    }

    public void setItemChecked(int position, boolean value) {
        if (mChoiceMode == ChoiceMode.NONE) {
            return;
        }
        if (mChoiceMode == ChoiceMode.SINGLE && value) {
            mCheckStates.clear();
        }
        if (value) {
            mCheckStates.put(position, true);
        } else {
            mCheckStates.delete(position);
        }
        updateCheckedViews();
    }

    public void clearChoices() {
        mCheckStates.clear();
        updateCheckedViews();
    }

    private void updateCheckedViews() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(mCheckStates.get(mFirstPosition + i));
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (mChoiceMode != ChoiceMode.NONE) {
            setItemChecked(position, mChoiceMode == ChoiceMode.SINGLE || !isItemChecked(position));
        }
        return super.performItemClick(view, position, id);
    }

    void fireOnSelected() {
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener == null) {
            return;
        }
        int position = getSelectedItemPosition();
        if (position >= 0) {
            listener.onItemSelected(this, getSelectedView(), position, mAdapter.getItemId(position));
        } else {
            listener.onNothingSelected(this);
        }
    }

    void performAccessibilityActionsOnSelected() {
        View selected = getSelectedView();
        if (selected != null) {
            selected.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    @Override
    protected void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }

    @Override
    protected int getWindowAttachCount() {
        return super.getWindowAttachCount();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private int itemWidth(int position) {
        View view = obtainView(position);
        measureChild(view);
        int width = view.getMeasuredWidth();
        mRecycler.addScrapView(view, position);
        return width;
    }

    private int maxScroll() {
        if (mAdapter == null) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            total += itemWidth(i) + (i > 0 ? mItemMargin : 0);
        }
        return Math.max(0, total - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private View obtainView(int position) {
        View scrap = mRecycler.getTransientStateView(position);
        if (scrap == null) {
            scrap = mRecycler.getActiveView(position);
        }
        if (scrap == null) {
            scrap = mRecycler.getScrapView(position);
        }
        View view = mAdapter.getView(position, scrap, this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                : new LayoutParams(params != null ? params.width : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.viewType = mAdapter.getItemViewType(position);
        view.setLayoutParams(lp);
        return view;
    }

    private void measureChild(View view) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
    }

    private void layoutChildren() {
        int childCount = getChildCount();
        mRecycler.fillActiveViews(childCount, mFirstPosition);
        detachAllViewsFromParent();
        if (mAdapter == null || mAdapter.getCount() == 0) {
            mRecycler.scrapActiveViews();
            return;
        }
        int count = mAdapter.getCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left - mScroll;
        int position = 0;
        int first = -1;
        while (position < count && x < right) {
            View view = obtainView(position);
            measureChild(view);
            int width = view.getMeasuredWidth();
            if (x + width > left) {
                if (first < 0) {
                    first = position;
                }
                addViewInLayout(view, -1, view.getLayoutParams(), true);
                view.layout(x, getPaddingTop(), x + width, getPaddingTop() + view.getMeasuredHeight());
                view.setActivated(mCheckStates.get(position));
            } else {
                mRecycler.addScrapView(view, position);
            }
            x += width + mItemMargin;
            position++;
        }
        mFirstPosition = Math.max(first, 0);
        mRecycler.scrapActiveViews();
        mDataChanged = false;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mFirstPosition, getChildCount(), count);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    }
                }
                if (mDragging) {
                    scrollBy((int) (mLastX - ev.getX()));
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (position != INVALID_POSITION) {
                        performItemClick(getChildAt(position - mFirstPosition), position, mAdapter.getItemId(position));
                    }
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!mDrawSelectorOnTop) {
            drawSelector(canvas);
        }
        super.dispatchDraw(canvas);
        if (mDrawSelectorOnTop) {
            drawSelector(canvas);
        }
    }

    private void drawSelector(Canvas canvas) {
        View pressed = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isPressed()) {
                pressed = getChildAt(i);
            }
        }
        if (mSelector != null && pressed != null) {
            mSelector.setBounds(pressed.getLeft(), pressed.getTop(), pressed.getRight(), pressed.getBottom());
            mSelector.draw(canvas);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.scroll = mScroll;
        state.checkStates = mCheckStates.clone();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        mScroll = saved.scroll;
        mCheckStates.clear();
        if (saved.checkStates != null) {
            for (int i = 0; i < saved.checkStates.size(); i++) {
                mCheckStates.put(saved.checkStates.keyAt(i), saved.checkStates.valueAt(i));
            }
        }
        requestLayout();
    }
}
