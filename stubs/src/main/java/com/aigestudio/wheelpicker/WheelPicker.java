// Stand-in for WheelPicker 1.x (com.aigestudio, not served): a vertical wheel of items; the middle
// row is the selected one, a drag moves the selection and tells the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int selected;
    private int visibleItemCount = 5;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF333333;
    private int itemTextSize = 40;
    private int itemSpace = 12;
    private boolean atmospheric;
    private OnItemSelectedListener listener;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selected >= this.data.size()) {
            selected = 0;
        }
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setVisibleItemCount(int count) { visibleItemCount = count; requestLayout(); }
    public void setItemTextColor(int color) { itemTextColor = color; invalidate(); }
    public void setSelectedItemTextColor(int color) { selectedItemTextColor = color; invalidate(); }
    public void setItemTextSize(int size) { itemTextSize = size; requestLayout(); }
    public void setItemSpace(int space) { itemSpace = space; requestLayout(); }
    public void setAtmospheric(boolean atmospheric) { this.atmospheric = atmospheric; invalidate(); }
    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    private int rowHeight() {
        return itemTextSize + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(rowHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(itemTextSize);
        float centerY = getHeight() / 2f;
        int half = visibleItemCount / 2;
        for (int i = selected - half; i <= selected + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            int distance = Math.abs(i - selected);
            paint.setColor(i == selected ? selectedItemTextColor : itemTextColor);
            if (atmospheric && distance > 0) {
                paint.setAlpha(Math.max(60, 255 - 255 * distance / (half + 1)));
            }
            float y = centerY + (i - selected) * rowHeight() + itemTextSize / 3f;
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int rows = Math.round((downY - event.getY()) / rowHeight());
            if (rows != 0 && !data.isEmpty()) {
                setSelectedItemPosition(selected + rows);
                if (listener != null) {
                    listener.onItemSelected(this, data.get(selected), selected);
                }
            }
        }
        return true;
    }
}
