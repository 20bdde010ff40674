package com.app.shanghai.library.widget.wheel;

import java.util.List;
import java.util.Map;

/**
 * Wheel adapter over a list of string-keyed maps, with an optional maximum item length.
 */
public class ListWheelAdapter<T> implements WheelAdapter {


    /**
     * The default maximum length
     */
    public static final int DEFAULT_LENGTH = -1;
    // maximum item length
    private int length;

    // items list
    private List<Map<String, Object>> items;
    /**
     * Constructor
     *
     * @param items  the wheel items
     * @param length the maximum item length
     */
    public ListWheelAdapter(List<Map<String, Object>> items, int length) {
        this.items = items;
        this.length = length;
    }

    /**
     * Constructor
     *
     * @param items the wheel items
     */
    public ListWheelAdapter(List<Map<String, Object>> items) {
        // Passes DEFAULT_LENGTH, which is -1, as the maximum length.
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public int getMaximumLength() {
        return length;
    }

    @Override
    public int getItemsCount() {
        // Always returns zero, whatever is in items.
        return 0;
    }

    @Override
    public String getItem(int index) {
        // Always returns null for every index.
        return null;
    }


}
