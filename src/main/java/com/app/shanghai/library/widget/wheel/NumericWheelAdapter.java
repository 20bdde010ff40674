package com.app.shanghai.library.widget.wheel;

/**
 * Wheel items are the whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** Changes the last number; set the adapter on the wheel again to redraw it. */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public int getMaximumLength() {
        return Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
    }
}
