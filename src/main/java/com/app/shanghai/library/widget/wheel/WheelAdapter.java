package com.app.shanghai.library.widget.wheel;

/**
 * The items a MyWheelView shows, as text.
 */
public interface WheelAdapter {

    /** Number of items. */
    int getItemsCount();

    /** Text of the item at index, or null outside the range. */
    String getItem(int index);

    /** Longest item text in characters, -1 when unknown. */
    int getMaximumLength();
}
