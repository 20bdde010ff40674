// Stand-in for SimpleRatingBar's BaseRatingBar (com.willy, not served): a row of stars; a tap or
// drag sets the rating in steps and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private int numStars = 5;
    private int starPadding;
    private int starWidth = LayoutParams.WRAP_CONTENT;
    private int starHeight = LayoutParams.WRAP_CONTENT;
    private float stepSize = 1;
    private float rating;
    private boolean scrollable = true;
    private int emptyRes;
    private int filledRes;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setNumStars(int numStars) { this.numStars = numStars; build(); }
    public void setStarPadding(int starPadding) { this.starPadding = starPadding; build(); }
    public void setStarWidth(int starWidth) { this.starWidth = starWidth; build(); }
    public void setStarHeight(int starHeight) { this.starHeight = starHeight; build(); }
    public void setStepSize(float stepSize) { this.stepSize = stepSize; }
    public void setScrollable(boolean scrollable) { this.scrollable = scrollable; }
    public void setEmptyDrawableRes(int res) { emptyRes = res; build(); }
    public void setFilledDrawableRes(int res) { filledRes = res; build(); }
    public void setOnRatingChangeListener(OnRatingChangeListener listener) { this.listener = listener; }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(rating, numStars));
        for (int i = 0; i < getChildCount(); i++) {
            int res = i < this.rating ? filledRes : emptyRes;
            if (res != 0) {
                ((ImageView) getChildAt(i)).setImageResource(res);
            }
        }
        if (listener != null) {
            listener.onRatingChange(this, this.rating);
        }
    }

    private void build() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(starPadding / 2, 0, starPadding / 2, 0);
            if (emptyRes != 0) {
                star.setImageResource(i < rating ? filledRes : emptyRes);
            }
            addView(star, new LayoutParams(starWidth == LayoutParams.WRAP_CONTENT ? starWidth : starWidth + starPadding, starHeight));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || getWidth() == 0) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || (scrollable && action == MotionEvent.ACTION_MOVE)) {
            float raw = event.getX() / getWidth() * numStars;
            setRating((float) Math.ceil(raw / stepSize) * stepSize);
        }
        return true;
    }
}
