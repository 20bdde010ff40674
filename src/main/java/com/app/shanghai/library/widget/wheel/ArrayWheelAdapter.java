package com.app.shanghai.library.widget.wheel;

import java.util.List;

/**
 * Wheel adapter backed by a list of objects.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    /**
     * The default maximum length
     */
    public static final int DEFAULT_LENGTH = -1;
    // maximum item length
    private int length;
    // data list
    private List<T> mDataList;

    /**
     * Constructor
     *
     * @param mDataList the wheel items
     * @param length    the maximum item length
     */
    public ArrayWheelAdapter(List<T> mDataList, int length) {
        this.mDataList = mDataList;
        this.length = length;
    }

    /**
     * Constructor
     *
     * @param dataList the wheel items
     */
    public ArrayWheelAdapter(List<T> dataList) {
        // Passes DEFAULT_LENGTH, which is -1, as the maximum length.
        this(dataList, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        // An index outside 0 to size-1 yields null instead of throwing. The item text comes from
        // toString().
        return index >= 0 && index < mDataList.size() ? mDataList.get(index).toString() : null;
    }

    /**
     * 获取对象
     */
    public T getObjectItem(int index) {
        // Uses the same range rule as getItem, but returns the object itself.
        return index >= 0 && index < mDataList.size() ? mDataList.get(index) : null;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
