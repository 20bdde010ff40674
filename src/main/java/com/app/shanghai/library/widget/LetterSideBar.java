package com.app.shanghai.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.library.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The A-Z bar beside an alphabetical list: shows the given letters top to bottom, and while a
 * finger moves over it tells the listener the letter under it and shows that letter in the
 * overlay text view.
 */
public class LetterSideBar extends View {

    public interface OnTouchLetterListener {
        void onTouchLetter(String letter);
    }

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterListener listener;
    private TextView overlay;
    private int touched = -1;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(context.getResources().getColor(R.color.library_letter_text));
    }

    /** The distinct letters, sorted; null or empty entries are left out. */
    public void setLetter(Collection<String> newLetters) {
        letters.clear();
        for (String letter : newLetters) {
            if (letter != null && !letter.isEmpty() && !letters.contains(letter)) {
                letters.add(letter);
            }
        }
        Collections.sort(letters);
        invalidate();
    }

    /** The letters in the given order, drawn in the given colour resource. */
    public void setLetter(List<String> newLetters, int colorRes) {
        letters.clear();
        letters.addAll(newLetters);
        paint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setOverLayTextView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchLetterListener(OnTouchLetterListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return letters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.size(); i++) {
            float y = getPaddingTop() + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != touched) {
                    touched = index;
                    String letter = letters.get(index);
                    if (overlay != null) {
                        overlay.setText(letter);
                        overlay.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onTouchLetter(letter);
                    }
                }
                return true;
            default:
                touched = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                return true;
        }
    }
}
