/*
 * Draws one text entry at a time from a list of coloured strings and, while scrolling is on,
 * slides it right to left across the view, then moves on to the next entry in a loop. The
 * horizontal offset lives in the static SjAppContextN.step, so every instance shares it and it is
 * carried through saved state. Callers set the list with setContent, then call init to measure the
 * current entry, then startScroll; onDraw advances step by one pixel per frame and calls
 * invalidate to request the next frame.
 */
package net.calsatix.zenvono.pixnet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.calsatix.zenvono.pixnet.SjAppContextN;

public class ScrollTextView extends TextView {

    private float textLength = 0F;//文本长度
    private float viewWidth = 0F;

    private float y = 0F;//文本纵坐标
    private float temp_view_plus_text_length = 0.0f;//用于计算的临时变量
    private float temp_view_plus_two_text_length = 0.0f;//用于计算的临时变量
    public boolean isStarting = false;//是否开始滚动
    private Paint paint = null;//画笔
    private String text = "";//滚动条文本
    private int index = 0;
    private List<StringColor> tos = new ArrayList<>();
    public static class StringColor{
        private String content;
        private int color;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScrollTextView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

    }

    public void init(WindowManager windowManager) {
        // With an empty list paint stays null and onDraw draws nothing.
        if (tos == null || tos.size() == 0) return;
        paint = getPaint();


        // Starts again from the first entry if a shorter list was set later.
        if (index >= tos.size()) index = 0;
        text = tos.get(index).getContent();


        textLength = paint.measureText(text);
        viewWidth = getWidth();
        // getWidth is 0 before layout, so the display width is used instead when a WindowManager
        // is given.
        if (viewWidth == 0) {
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                viewWidth = display.getWidth();
            }
        }
        // Only a zero step is reset, so a step restored from saved state or left by another
        // instance is kept.
        if (SjAppContextN.step == 0) {
            SjAppContextN.step = textLength;
        }
        // With step starting at textLength, x = viewWidth + textLength - step begins at viewWidth,
        // so the text enters from the right edge, and reaches -textLength, fully off the left,
        // when step hits viewWidth + 2*textLength. For viewWidth 300 and textLength 100, step runs
        // from 100 to 500.
        temp_view_plus_text_length = viewWidth + textLength;
        temp_view_plus_two_text_length = viewWidth + textLength * 2;
    }


    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.step = SjAppContextN.step;
        savedState.isStarting = isStarting;
        return savedState;
    }


    public static class SavedState extends BaseSavedState {

        public float step = 0F;
        public boolean isStarting = false;


        /**
         * Reads in the same order writeToParcel writes: the flag array, then step.
         */
        private SavedState(Parcel in) {
            super(in);
            if (in != null) {
                try {
                    boolean[] b = in.createBooleanArray();
                    if (b != null && b.length > 0) isStarting = b[0];
                } catch (Exception e) {
                }
                step = in.readFloat();
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeBooleanArray(new boolean[]{isStarting});
            out.writeFloat(step);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not produced by this class go straight to TextView.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        SjAppContextN.step = ss.step;
        isStarting = ss.isStarting;
    }

    public void startScroll() {
        //开始滚动
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        //停止滚动
        isStarting = false;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Puts the baseline half the text size below the vertical centre, which roughly centres
        // the glyphs.
        y = getHeight() / 2 + getTextSize() / 2;
        if (paint == null || text == null || "".equals(text)) return;
        if (tos != null && tos.size() > 0) {
            paint.setColor(tos.get(index).getColor());
        }

        canvas.drawText(text, temp_view_plus_text_length - SjAppContextN.step, y, paint);
        if (isStarting) {
            SjAppContextN.step = (SjAppContextN.step + 1);
            // Past the end the next entry is loaded, wrapping to 0 after the last, and step
            // restarts at the new text's width so it enters from the right again.
            if (SjAppContextN.step > temp_view_plus_two_text_length) {
                index = index + 1;
                if(index>=tos.size()){
                    index = 0;
                }
                if (tos != null && tos.size() != 0) {
                    text = tos.get(index).getContent();

                    paint.setColor(tos.get(index).getColor());
                }


                textLength = paint.measureText(text);

                SjAppContextN.step = textLength;
                temp_view_plus_text_length = viewWidth + textLength;
                temp_view_plus_two_text_length = viewWidth + textLength * 2;
            }
            setIndex(index);
            invalidate();
        }

    }

    /**
     * Only swaps the list; text and widths keep the old entry until init is called again.
     */
    public void setContent(List<StringColor> tos) {
        this.tos = tos;
    }
}
