/*
 * Draws a horizontal row of step icons joined by bars: steps before the current index use their
 * completed icon, the current step uses its in-progress icon, and later steps use their default
 * icon. All sizes derive from 40dp. onMeasure sizes the view to fit the row, onSizeChanged
 * computes the list of circle centre X values, and onDraw paints the connector bars first and the
 * icons over them. Callers supply step beans with setStepData, which triggers a new layout, and
 * set the current index with setHandingPosition, which is read at the next draw.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.StepIndicatorBean;

import java.util.ArrayList;

/**
 * <p>
 * 描述:自绘步骤条
 */

public class StepsIndicatorView extends View {

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 步骤条数据集合
     */
    private ArrayList<StepIndicatorBean> mStepBeanList;

    /**
     * 没有完成部分路线画笔
     */
    private Paint mUnFinishPaint;

    /**
     * 完成部分路线画笔
     */
    private Paint mFinishedPaint;

    /**
     * 未完成线路颜色
     */
    private int mUnFinishLineColor;

    /**
     * 完成部分路线颜色
     */
    private int mFinishedLineColor;

    /**
     * 默认步骤条
     */
    private Drawable mDefaultIcon;
    /**
     * 已完成步骤条
     */
    private Drawable mFinishedIcon;
    /**
     * 当前步骤条
     */
    private Drawable mAttentionIcon;
    /**
     * mHandingPosition is the index of the in-progress step and starts at 0.
     * defaultStepIndicatorNum is 40dp converted to pixels; it is the base for the bar, radius and
     * gap sizes and the cap on measured height.
     */
    private int mHandingPosition, defaultStepIndicatorNum;

    /**
     * 中心Y坐标
     */
    private float mCenterY;
    /**
     * 线的宽度
     */
    private float mLineHeight;
    //路线的左上角
    private float mLeftY;
    //路线的右下角
    private float mRightY;

    /**
     * Half the side of each square icon, 0.2 of the base, so 24px at density 3.
     */
    private float mCircleRadius;
    private int mStepNum = 0;
    private Path mPath;
    /**
     * Dash effect, set only on the unfinished paint.
     */
    private PathEffect mEffects;

    /**
     * Circle's center X-coordinates array.
     */
    private ArrayList<Float> mCirclePositionList;

    /**
     * Horizontal gap between the edges of neighbouring icons, 0.75 of the base, so 90px at density
     * 3.
     */
    private float mLinePadding;

    /**
     * Called after each size change and at the start of every onDraw, before anything is painted.
     */
    private OnDrawIndicatorListener mOnDrawListener;

    public interface OnDrawIndicatorListener {
        void onDrawIndicator();
    }

    /**
     * Lets callers align other content with the icons, together with the centre list from
     * getCirclePositionList.
     */
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public StepsIndicatorView(Context context) {
        this(context, null);
    }

    public StepsIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 40dp in pixels; at density 3 this is 120, which makes the bar 4.8px tall, the radius 24
        // and the gap 90.
        defaultStepIndicatorNum = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mUnFinishLineColor = ContextCompat.getColor(getContext(), R.color.unfinish_line_color);
        mFinishedLineColor = ContextCompat.getColor(getContext(), R.color.finished_line_color);

        mStepBeanList = new ArrayList<>();
        mPath = new Path();
        // Dash pattern of 8px on and 8px off, started 1px into the pattern.
        float[] phase = new float[]{8, 8, 8, 8};
        mEffects = new DashPathEffect(phase, 1);

        mCirclePositionList = new ArrayList<>();

        mUnFinishPaint = new Paint();
        mFinishedPaint = new Paint();

        // Set flags
        mUnFinishPaint.setAntiAlias(true);
        mUnFinishPaint.setColor(mUnFinishLineColor);
        mUnFinishPaint.setStyle(Paint.Style.STROKE);
        mUnFinishPaint.setStrokeWidth(2);

        // Set flags
        mFinishedPaint.setAntiAlias(true);
        mFinishedPaint.setColor(mFinishedLineColor);
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(2);
        // Only the unfinished paint gets the dash, so pending bars draw as dashed outlines.
        mUnFinishPaint.setPathEffect(mEffects);
        // Overrides the STROKE style set above, so finished bars are drawn as solid filled
        // rectangles instead of outlines.
        mFinishedPaint.setStyle(Paint.Style.FILL);

        mLineHeight = defaultStepIndicatorNum * 0.04f;
        mCircleRadius = defaultStepIndicatorNum * 0.2f;
        mLinePadding = defaultStepIndicatorNum * 0.75f;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureMode, int heightMeasureMode) {
        // With an UNSPECIFIED width the last known screenWidth is kept (0 before any other
        // measure), and onSizeChanged centres the row in that value.
        if (View.MeasureSpec.getMode(widthMeasureMode) != View.MeasureSpec.UNSPECIFIED) {
            screenWidth = View.MeasureSpec.getSize(widthMeasureMode);
        }

        int resultHeight;
        // Height is 40dp when unconstrained, otherwise the smaller of 40dp and the offered size,
        // so the view never exceeds the base size.
        if (View.MeasureSpec.getMode(heightMeasureMode) == View.MeasureSpec.UNSPECIFIED)
            resultHeight = defaultStepIndicatorNum;
        else {
            resultHeight = View.MeasureSpec.getSize(heightMeasureMode);
            resultHeight = Math.min(defaultStepIndicatorNum, resultHeight);
        }
        // Measured width is circle diameters plus the gaps; with 3 steps, radius 24 and
        // gap 90 that is 144 + 180 = 324, and with zero steps it is -90.
        int wrapWidth = (int) (mCircleRadius * 2 * mStepNum + mLinePadding * (mStepNum - 1));
        setMeasuredDimension(wrapWidth, resultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The bar's top and bottom edges sit half the line height either side of the vertical
        // centre, e.g. 60 ± 2.4 in a 120px-tall view.
        mCenterY = getHeight() * 0.5f;
        mLeftY = mCenterY - mLineHeight / 2;
        mRightY = mCenterY + mLineHeight / 2;

        //先清除
        mCirclePositionList.clear();
        //计算出每个圆的中心X坐标集合
        for (int i = 0; i < mStepNum; i++) {
            float circleCenterX;
            // startX is the left edge of the row centred in screenWidth: for width 1080 and 3
            // steps it is (1080 - 144 - 180) / 2 = 378, giving centres 402, 540 and 678.
            float startX = (screenWidth - mCircleRadius * 2 * mStepNum - mLinePadding * (mStepNum - 1)) / 2;
            circleCenterX = startX + mCircleRadius + (i * 2 * mCircleRadius) + mLinePadding * i;
            mCirclePositionList.add(circleCenterX);
        }

        // Fires once the centres are ready, so the listener can read getCirclePositionList.
        if (mOnDrawListener != null) {
            mOnDrawListener.onDrawIndicator();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mOnDrawListener != null) {
            mOnDrawListener.onDrawIndicator();
        }

        // Colours are reapplied on every draw, so the colour setters take effect at the next
        // redraw.
        mUnFinishPaint.setColor(mUnFinishLineColor);
        mFinishedPaint.setColor(mFinishedLineColor);

        //先画间隔线
        for (int i = 0; i < mCirclePositionList.size() - 1; i++) {
            // Segment i joins circle i to circle i + 1, so there is one fewer segment than
            // circles, and none when there are fewer than two steps.
            float startX = mCirclePositionList.get(i);
            float endX = mCirclePositionList.get(i + 1);
            // Segments up to and including the current index are fully finished; with current
            // index 1 and 4 steps, segments 0 and 1 are solid, segment 2 is half solid and half
            // dashed, and segment 3 is dashed.
            if (i <= mHandingPosition) {
                // Each bar extends 5px under both neighbouring icons so no gap shows between a bar
                // and an icon.
                canvas.drawRect((startX + mCircleRadius) - 5, mLeftY, endX - mCircleRadius + 5, mRightY, mFinishedPaint);
            } else if (i == mHandingPosition + 1) {
                //当前线段重新分成两段来画
                canvas.drawRect((startX + mCircleRadius) - 5, mLeftY, (startX + endX) / 2, mRightY, mFinishedPaint);
                // The solid part ends and the dashed part starts at the midpoint between the two
                // centres.
                canvas.drawRect((startX + endX) / 2, mLeftY, endX - mCircleRadius + 5, mRightY, mUnFinishPaint);
            } else {
                canvas.drawRect((startX + mCircleRadius) - 5, mLeftY, endX - mCircleRadius + 5, mRightY, mUnFinishPaint);
            }

        }

        //绘画完成，当前，未完成步骤条
        for (int i = 0; i < mCirclePositionList.size(); i++) {
            float centerX = mCirclePositionList.get(i);
            // Square bounds with side 2 × radius centred on the circle; for centre X 402 and Y 60
            // at radius 24 this is (378, 36, 426, 84).
            Rect rect = new Rect((int) (centerX - mCircleRadius), (int) (mCenterY - mCircleRadius), (int) (centerX + mCircleRadius), (int) (mCenterY + mCircleRadius));

            // Indexed by circle position, so the bean list must hold at least as many items as
            // there are computed centres.
            StepIndicatorBean indicatorBean  = mStepBeanList.get(i);
            // Each drawable is loaded from the bean's resource id on every draw and stored in the
            // matching icon field before drawing.
            if (i < mHandingPosition) {//已完成
                mFinishedIcon = ContextCompat.getDrawable(getContext(), indicatorBean.getCompletedIcon());
                mFinishedIcon.setBounds(rect);
                mFinishedIcon.draw(canvas);
            } else if (i == mHandingPosition) {//进行中
                mAttentionIcon = ContextCompat.getDrawable(getContext(),indicatorBean.getHandingIcon());
                mAttentionIcon.setBounds(rect);
                mAttentionIcon.draw(canvas);
            } else {//未开始
                mDefaultIcon = ContextCompat.getDrawable(getContext(),indicatorBean.getDefaultIcon());
                mDefaultIcon.setBounds(rect);
                mDefaultIcon.draw(canvas);
            }
        }
    }

    /**
     * Returns the list object itself, which onSizeChanged clears and refills.
     */
    public ArrayList<Float> getCirclePositionList() {
        return mCirclePositionList;
    }

    public void setUnCompletedLineColor(int unCompletedLineColor) {
        this.mUnFinishLineColor = unCompletedLineColor;
    }

    public void setCompletedLineColor(int completedLineColor) {
        this.mFinishedLineColor = completedLineColor;
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        this.mDefaultIcon = defaultIcon;
    }

    public void setCompleteIcon(Drawable completeIcon) {
        this.mFinishedIcon = completeIcon;
    }

    public void setAttentionIcon(Drawable attentionIcon) {
        this.mAttentionIcon = attentionIcon;
    }

    public void setOnDrawListener(OnDrawIndicatorListener onDrawListener) {
        this.mOnDrawListener = onDrawListener;
    }

    /**
     * The step count is read from the list immediately, and requestLayout re-measures because the
     * width depends on it.
     */
    public void setStepData(ArrayList<StepIndicatorBean> stepBeanList) {
        this.mStepBeanList = stepBeanList;
        this.mStepNum = mStepBeanList.size();
        requestLayout();
    }

    /**
     * Only stored here; onDraw uses it the next time it runs.
     */
    public void setHandingPosition(int handingPosition) {
        this.mHandingPosition = handingPosition;
    }
}
