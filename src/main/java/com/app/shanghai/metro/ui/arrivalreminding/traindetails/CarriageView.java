/*
 * Draws a horizontally scrolling strip of train carriages, with one inflated item per direction
 * entry, or eight placeholder items when the list is null or empty; each item shows a number, a
 * temperature line and a free-seat value. setValue stores the data and the pixel width, then
 * rebuilds everything through refreshCarriages, which also marks the current carriage and reports
 * its position. startScrollAnimation, run through resetScroll, scrolls the strip across, slides
 * the view in, and then calls setNormal to shrink the wide end margins. It then starts a
 * three-second timer that swaps temperature and free-seat displays. Detaching from the window
 * cancels both animators and the timer.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarriageView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Container that holds every carriage item; it is bound by ButterKnife in the constructor and
     * emptied and refilled on each refreshCarriages call.
     */
    @BindView(R.id.lay_trian)
    LinearLayout layTrian;

    private OnCarriageClickListener clickListener;
    private OnAnimListener animListener;
    private ValueAnimator scrollAnimator;
    private ObjectAnimator translateAnimator;

    private OnScrollChangedListener scrollListener;

    /**
     * Per-carriage data in train order; null or empty switches every layout method to the fixed
     * eight-carriage layout.
     */
    private List<DirectionData> directions;
    /**
     * Compared with each entry's trainCarriageId to find the carriage to mark; with no list, only
     * its last character is read as a carriage number.
     */
    private String currentCarriageId;
    private String label;
    /**
     * A value of 2 numbers carriages 1..n from left to right; any other value numbers them n..1.
     */
    private int direction;
    /**
     * Width in pixels supplied by setValue; it drives item widths, the end spacer margins and the
     * choice of text size.
     */
    private int viewWidth;
    private int itemWidth;

    /**
     * When no carriage has free-seat data, true selects the temperature line over the free-seat
     * layout in refreshCarriages and setVisible.
     */
    private boolean showDefault = true;
    /**
     * Set by refreshCarriages when at least one entry has a non-empty free or temp value; the
     * timer only swaps views when both are set.
     */
    private boolean hasTemp, hasFreeSeats;
    private String text = "";
    /**
     * Holds the interval subscription so startPeriodicUpdate and onDetachedFromWindow can dispose
     * it.
     */
    private DisposableManager disposableHolder;

    private OnCurrentCarriageListener currentCarriageListener;
    private Context context;

    public CarriageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation must come before ButterKnife.bind, because bind looks up lay_trian among the
        // inflated children.
        inflate(getContext(), R.layout.carriage_view_layout, this);
        ButterKnife.bind(this);
        disposableHolder = new DisposableManager();
    }

    /**
     * Rebuilds all carriage items from the current fields. It first scans the data, then inflates
     * and sizes the items, then fills each item with its entry and marks the current carriage. Any
     * exception thrown along the way is swallowed by the outer catch and stops the rebuild where
     * it happened.
     */
    public void refreshCarriages() {
        try {
            hasFreeSeats = false;
            hasTemp = false;
            if (directions != null) {
                for (DirectionData directionData : directions) {
                    if (!TextUtils.isEmpty(directionData.free)) {
                        hasFreeSeats = true;
                    }
                    if (!TextUtils.isEmpty(directionData.temp)) {
                        hasTemp = true;
                    }

                }
            }
            // Lets children draw outside their bounds, presumably so the indicator or labels can
            // extend past an item's edge.
            setClipChildren(false);
            layTrian.removeAllViews();
            if (directions != null && directions.size() > 0) {
                for (int i = 0; i < directions.size(); i++) {
                    // Splits the width minus 30dp evenly, then subtracts 2dp to leave room for the
                    // 1dp margins on each side. Example at density 3 with viewWidth 1080 and 8
                    // carriages: (1080-90)/8 = 123 after integer division, minus 6 gives 117 px.
                    itemWidth = (viewWidth - DensityUtil2.dp2px(context, 30.0F)) / directions.size() - DensityUtil2.dp2px(context, 2.0F);
                    LinearLayout.LayoutParams firstLp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View trainItem = LayoutInflater.from(context).inflate(R.layout.carriage_view_item, null);
                    TextView text = (TextView) trainItem.findViewById(R.id.text);
                    ImageView img = (ImageView) trainItem.findViewById(R.id.img);
                    // Direction 2 labels left to right as 1..n; otherwise labels run n..1, so with
                    // 8 carriages the leftmost reads 8.
                    if (direction == 2) {
                        text.setText("" + (i + 1));
                    } else {
                        text.setText("" + (directions.size() - i));
                    }
                    firstLp.leftMargin = DensityUtil2.dp2px(getContext(), 1.0F);
                    firstLp.rightMargin = DensityUtil2.dp2px(getContext(), 1.0F);
                    // The first item gets a left margin, and the last item a right margin, equal
                    // to the whole view width. This adds one screen of empty space before and
                    // after the train, which the scroll animation travels through. setNormal later
                    // replaces these margins.
                    if (i == 0) {
                        firstLp.leftMargin = viewWidth;
                        img.setImageResource(R.drawable.img_tcar_header_no1);
                    } else if (i == directions.size() - 1) {
                        firstLp.rightMargin = viewWidth;
                        img.setImageResource(R.drawable.img_tcar_tailer_no8);
                    } else {
                        img.setImageResource(R.drawable.img_tcar_mid_no3);
                    }
                    trainItem.setLayoutParams(firstLp);
                    layTrian.addView(trainItem);
                }
            } else {
                // Fallback for a null or empty list: it builds exactly eight items with the same
                // sizing, numbering and end spacing as the loop above, but divides by 8.
                for (int i = 0; i < 8; i++) {
                    itemWidth = (viewWidth - DensityUtil2.dp2px(context, 30.0F)) / 8 - DensityUtil2.dp2px(context, 2.0F);
                    LinearLayout.LayoutParams firstLp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View trainItem = LayoutInflater.from(context).inflate(R.layout.carriage_view_item, null);
                    TextView text = (TextView) trainItem.findViewById(R.id.text);
                    ImageView img = (ImageView) trainItem.findViewById(R.id.img);
                    if (direction == 2) {
                        text.setText("" + (i + 1));
                    } else {
                        text.setText("" + (8 - i));
                    }
                    firstLp.leftMargin = DensityUtil2.dp2px(getContext(), 1.0F);
                    firstLp.rightMargin = DensityUtil2.dp2px(getContext(), 1.0F);
                    if (i == 0) {
                        firstLp.leftMargin = viewWidth;
                        img.setImageResource(R.drawable.img_tcar_header_no1);
                    } else if (i == 7) {
                        firstLp.rightMargin = viewWidth;
                        img.setImageResource(R.drawable.img_tcar_tailer_no8);
                    } else {
                        img.setImageResource(R.drawable.img_tcar_mid_no3);
                    }
                    trainItem.setLayoutParams(firstLp);
                    layTrian.addView(trainItem);
                }
            }

            if (directions != null) {
                for (int i = 0; i < directions.size(); i++) {
                    int index;
                    // Maps data entry i to a child so that it always lands on the item labelled
                    // i+1. With direction 2, index i carries label i+1; otherwise index n-1-i
                    // carries label n-(n-1-i) = i+1.
                    if (direction == 2) {
                        index = i;
                    } else {
                        index = directions.size() - 1 - i;
                    }
                    DirectionData directionData = directions.get(i);

                    View view = layTrian.getChildAt(index);

                    if (view != null) {
                        LinearLayout temphone_holder = (LinearLayout) view.findViewById(R.id.temphone_holder);
                        LinearLayout free_holder = (LinearLayout) view.findViewById(R.id.free_holder);

                        TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                        TextView temptitle = (TextView) view.findViewById(R.id.temptitle);

                        TextView freetitle1 = (TextView) view.findViewById(R.id.freetitle1);
                        TextView freetitle = (TextView) view.findViewById(R.id.freetitle);

                        // Tags both holders with "1" on every filled item.
                        temphone_holder.setTag("1");
                        free_holder.setTag("1");

                        freetitle1.setText(label + ":");
                        freetitle.setText(label + ":");
                        // An empty temp shows "--"; otherwise the text is prefixed with the
                        // Chinese word for temperature and suffixed with degrees Celsius.
                        temptitle1.setText(TextUtils.isEmpty(directionData.temp) ? "--" : "温度:" + directionData.temp + "℃");
                        temptitle.setText(TextUtils.isEmpty(directionData.temp) ? "--" : "温度:" + directionData.temp + "℃");
                        TextView temptv1 = (TextView) view.findViewById(R.id.temptv1);
                        TextView temptv = (TextView) view.findViewById(R.id.temptv);

                        // Compares the raw pixel width against 2000. Narrower views get 6dp text
                        // on the free-seat labels and values, and wider views get 8dp.
                        if (viewWidth < 2000) {
                            freetitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f);
                            freetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f);
                            temptv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f);
                            temptv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f);
                        } else {
                            freetitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                            freetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                            temptv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                            temptv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                        }

                        temptv1.setText(TextUtils.isEmpty(directionData.free) ? "--" : directionData.free);
                        temptv.setText(TextUtils.isEmpty(directionData.free) ? "--" : directionData.free);
                        // An empty congestionColor falls back to white. A string that
                        // Color.parseColor cannot read throws, and the outer catch ends the whole
                        // refresh at that carriage.
                        temptv1.setTextColor(TextUtils.isEmpty(directionData.congestionColor) ? Color.parseColor("#FFFFFF") : Color.parseColor(directionData.congestionColor));
                        temptv.setTextColor(TextUtils.isEmpty(directionData.congestionColor) ? Color.parseColor("#FFFFFF") : Color.parseColor(directionData.congestionColor));
                        ImageView indicator = (ImageView) view.findViewById(R.id.carriaged_indicator);
                        // A matching id shows the indicator, tags this view "1" and reports a
                        // position. With direction 2 it reports n-1-i, otherwise i. For example,
                        // with 8 entries and i = 2 it reports 5 or 2.
                        if (StringUtils.equals(currentCarriageId, directionData.trainCarriageId)) {
                            indicator.setVisibility(View.VISIBLE);
                            setTag("1");
                            if (currentCarriageListener != null) {
                                if (direction == 2) {
                                    currentCarriageListener.onCurrentCarriage(directions.size() - 1 - i);
                                } else {
                                    currentCarriageListener.onCurrentCarriage(i);
                                }
                            }
                        }
                    }
                    // Chooses the initial display for this item. Free-seat data anywhere in the
                    // train shows the free-seat layouts on every item; otherwise showDefault picks
                    // the temperature title.
                    if (hasFreeSeats) {
                        TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                        LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                        TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                        LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                        temptitle.setVisibility(View.GONE);
                        free_layout.setVisibility(View.VISIBLE);

                        temptitle1.setVisibility(View.GONE);
                        free_layout1.setVisibility(View.VISIBLE);

                    } else if (showDefault) {
                        TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                        LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                        TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                        LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                        temptitle.setVisibility(View.VISIBLE);
                        free_layout.setVisibility(View.GONE);

                        temptitle1.setVisibility(View.VISIBLE);
                        free_layout1.setVisibility(View.GONE);
                    } else {
                        TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                        LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                        TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                        LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                        temptitle.setVisibility(View.GONE);
                        free_layout.setVisibility(View.VISIBLE);

                        temptitle1.setVisibility(View.GONE);
                        free_layout1.setVisibility(View.VISIBLE);
                    }

                }
            } else if (!TextUtils.isEmpty(currentCarriageId) && currentCarriageId.length() > 0) {
                try {
                    int currentCarrId = Integer.valueOf(currentCarriageId.substring(currentCarriageId.length() - 1));
                    if (currentCarrId != 0 && layTrian != null) {
                        for (int i = 0; i < layTrian.getChildCount(); i++) {
                            // For carriage 3 with direction 2, child 2 matches (2+1 = 3) and 8-3 =
                            // 5 is reported. For any other direction, child 5 matches (8-5 = 3)
                            // and 8-5-1 = 2 is reported. The tag "2" marks that this fallback path
                            // found the carriage.
                            if (direction == 2) {
                                if (i + 1 == currentCarrId) {
                                    View view = layTrian.getChildAt(i);
                                    ImageView indicator = (ImageView) view.findViewById(R.id.carriaged_indicator);
                                    indicator.setVisibility(View.VISIBLE);
                                    setTag("2");
                                    if (currentCarriageListener != null) {
                                        currentCarriageListener.onCurrentCarriage(8 - (i + 1));
                                    }
                                }
                            } else {
                                if (8 - i == currentCarrId) {
                                    View view = layTrian.getChildAt(i);
                                    ImageView indicator = (ImageView) view.findViewById(R.id.carriaged_indicator);
                                    indicator.setVisibility(View.VISIBLE);
                                    setTag("2");
                                    if (currentCarriageListener != null) {
                                        currentCarriageListener.onCurrentCarriage(8 - i - 1);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Starts the intro animation and, 100 ms later, sets the scroll far to the right.
     * HorizontalScrollView clamps the large value to its end position. new Handler() binds to the
     * calling thread's Looper, so this must be called from a thread that has one, such as the main
     * thread.
     */
    public void resetScroll() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setScrollX(90000);
            }
        }, 100);
        startScrollAnimation();
    }

    /**
     * Single entry point for new data: it stores all five values and rebuilds the items
     * immediately, so later layout and animation calls see the new children.
     */
    public void setValue(List<DirectionData> directions, String currentCarriageId, int viewWidth, int direction, String label) {
        this.directions = directions;
        this.currentCarriageId = currentCarriageId;
        this.viewWidth = viewWidth;
        this.direction = direction;
        this.label = label;
        refreshCarriages();
    }

    /**
     * Only acts while showDefault is true. A direction of 1 toggles each item's free-seat holder
     * and any other value toggles its temperature holder; either holder is visible exactly when
     * the list is non-empty.
     */
    public void setUpOrBottomTemp(int direction) {
        if (showDefault && layTrian != null) {
            for (int i = 0; i < layTrian.getChildCount(); i++) {
                if (direction == 1) {
                    View freeholder = layTrian.getChildAt(i).findViewById(R.id.free_holder);
                    if (hasDirections()) {
                        freeholder.setVisibility(View.VISIBLE);
                    } else {
                        freeholder.setVisibility(View.GONE);
                    }
                } else {
                    View temphoneholder = layTrian.getChildAt(i).findViewById(R.id.temphone_holder);
                    if (hasDirections()) {
                        temphoneholder.setVisibility(View.VISIBLE);
                    } else {
                        temphoneholder.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Replaces the first and last items' layout params with fresh ones of the same item width.
     * This drops the view-width spacer margins: the first item keeps a 1dp left margin and the
     * last a 1dp right margin, and every other margin becomes 0. It uses the list size as divisor
     * when data exists and 8 otherwise.
     */
    public void setNormal() {
        if (hasDirections()) {
            if (layTrian.getChildCount() > 0) {
                int width = (viewWidth - DensityUtil2.dp2px(context, 30.0F)) / directions.size() - DensityUtil2.dp2px(context, 2.0F);
                LinearLayout.LayoutParams lastLp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                lastLp.leftMargin = DensityUtil2.dp2px(getContext(), 1.0F);
                layTrian.getChildAt(0).setLayoutParams(lastLp);

                LinearLayout.LayoutParams lastLp1 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                lastLp1.rightMargin = DensityUtil2.dp2px(getContext(), 1.0F);
                layTrian.getChildAt(layTrian.getChildCount() - 1).setLayoutParams(lastLp1);

            }
        } else {
            if (layTrian.getChildCount() > 0) {
                int width = (viewWidth - DensityUtil2.dp2px(context, 30.0F)) / 8 - DensityUtil2.dp2px(context, 2.0F);
                LinearLayout.LayoutParams lastLp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                lastLp.leftMargin = DensityUtil2.dp2px(getContext(), 1.0F);
                layTrian.getChildAt(0).setLayoutParams(lastLp);

                LinearLayout.LayoutParams lastLp1 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                lastLp1.rightMargin = DensityUtil2.dp2px(getContext(), 1.0F);
                layTrian.getChildAt(layTrian.getChildCount() - 1).setLayoutParams(lastLp1);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwards every scroll change, whether from the user or from scrollTo during the
        // animation, to the optional listener.
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    @Override
    public void onClick(View view) {
        // This view only forwards to the listener; it is registered as a click listener only where
        // setOnClickListener is called with it.
        if (clickListener != null) {
            clickListener.clickListener(view);
        }
    }

    public void setCarriageViewOnClickListener(OnCarriageClickListener listener) {
        clickListener = listener;
    }

    public void setAnimListener(OnAnimListener listener) {
        animListener = listener;
    }

    /**
     * Returns the display width in pixels, not the width passed to setValue.
     */
    public int getSceenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Posted so that it runs after the pending layout pass, because it reads the laid-out width of
     * the strip (child 0).
     */
    public void startScrollAnimation() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollAnimator = ValueAnimator
                        .ofInt(getChildAt(0).getWidth(), 0);
                scrollAnimator.setInterpolator(new LinearInterpolator());
                scrollAnimator.setDuration(5000);
                scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentX = (Integer) animation.getAnimatedValue();
                        scrollTo(currentX, 0);
                    }
                });
                scrollAnimator.start();
                // Registered after start(); it still fires, because the animator calls its end
                // listeners when the run ends or is cancelled.
                scrollAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        //开始平移动画;
                        translateAnimator = new ObjectAnimator();
                        // Once scrolling ends, the whole view slides from one view width to the
                        // left back to its resting position over 2 s. The animListener is notified
                        // only when that slide ends.
                        translateAnimator = ObjectAnimator.ofFloat(CarriageView.this, "translationX", -getWidth(), 0);
                        translateAnimator.setDuration(2000);
                        translateAnimator.start();
                        translateAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (animListener != null) {
                                    animListener.onAnimationFinished();
                                }
                            }
                        });
                        // These steps run as soon as the slide starts, not after it ends: margins
                        // shrink, the swap timer starts, and the scroll moves to the strip's
                        // width. HorizontalScrollView clamps that scroll to its maximum.
                        setNormal();
                        startPeriodicUpdate();
                        scrollTo(getChildAt(0).getWidth(), 0);
                    }
                });
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulls animListener first, so the slide's end callback reports to nobody. Cancelling a
        // running scroll animation fires its end listener, which starts the slide and the timer.
        // For that reason translateAnimator is cancelled next and the disposables are cleared
        // last; reversing the order could leave a slide or timer running.
        super.onDetachedFromWindow();
        animListener = null;
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        disposableHolder.clear();
    }

    public void setOnScollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public void setOnCurrentCarrigageListener(OnCurrentCarriageListener listener) {
        this.currentCarriageListener = listener;
    }

    /**
     * Returns one carriage's slot width including its two 1dp margins, such as 117 + 6 = 123 px in
     * the density-3 example.
     */
    public int getItemWidth() {
        return itemWidth + DensityUtil2.dp2px(context, 2.0F);
    }

    public void startPeriodicUpdate() {
        // Disposes any earlier subscription before subscribing, so at most one timer is held here.
        // Repeated animation runs therefore do not stack tickers.
        disposableHolder.clear();
        // Emits 0, 1, 2, ... every 3 s, with the first tick after 3 s, and delivers each tick on
        // the main thread so onTick can change views directly.
        Observable.interval(3, 3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Storing the Disposable here lets clear() in this method or in
                        // onDetachedFromWindow stop the ticks.
                        disposableHolder.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        onTick(aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onTick(long currentTime) {
        // Swaps only when the train has both free-seat and temperature data; with only one of them
        // the initial display from refreshCarriages stays.
        if (hasFreeSeats && hasTemp) {
            setVisible(currentTime);
        }

    }

    /**
     * Sets every item's display from the tick parity. When free-seat data exists, even ticks show
     * the temperature title and odd ticks the free-seat layout: tick 0 at 3 s shows temperature
     * and tick 1 at 6 s shows free seats. The branches without free-seat data are reached only by
     * calling this method directly, since onTick requires hasFreeSeats.
     */
    public void setVisible(long time) {
        if (hasFreeSeats) {
            if (time % 2 == 0) {
                for (int index = 0; index < layTrian.getChildCount(); index++) {
                    View view = layTrian.getChildAt(index);
                    TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                    LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                    TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                    LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                    temptitle.setVisibility(View.VISIBLE);
                    free_layout.setVisibility(View.GONE);

                    temptitle1.setVisibility(View.VISIBLE);
                    free_layout1.setVisibility(View.GONE);
                }
            } else {
                for (int index = 0; index < layTrian.getChildCount(); index++) {
                    View view = layTrian.getChildAt(index);
                    TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                    LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                    TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                    LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                    temptitle.setVisibility(View.GONE);
                    free_layout.setVisibility(View.VISIBLE);

                    temptitle1.setVisibility(View.GONE);
                    free_layout1.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without free-seat data, showDefault decides the parity: when true, even ticks show
            // the free-seat layout; when false, even ticks show the temperature title.
            if (showDefault) {
                if (time % 2 == 0) {
                    for (int index = 0; index < layTrian.getChildCount(); index++) {
                        View view = layTrian.getChildAt(index);
                        TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                        LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                        TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                        LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                        temptitle.setVisibility(View.GONE);
                        free_layout.setVisibility(View.VISIBLE);

                        temptitle1.setVisibility(View.GONE);
                        free_layout1.setVisibility(View.VISIBLE);

                    }
                } else {
                    for (int index = 0; index < layTrian.getChildCount(); index++) {
                        View view = layTrian.getChildAt(index);
                        TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                        LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                        TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                        LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                        temptitle.setVisibility(View.VISIBLE);
                        free_layout.setVisibility(View.GONE);

                        temptitle1.setVisibility(View.VISIBLE);
                        free_layout1.setVisibility(View.GONE);
                    }
                }
            } else {
                if (time % 2 == 0) {
                    for (int index = 0; index < layTrian.getChildCount(); index++) {
                        View view = layTrian.getChildAt(index);
                        TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                        LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                        TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                        LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                        temptitle.setVisibility(View.VISIBLE);
                        free_layout.setVisibility(View.GONE);

                        temptitle1.setVisibility(View.VISIBLE);
                        free_layout1.setVisibility(View.GONE);
                    }
                } else {
                    for (int index = 0; index < layTrian.getChildCount(); index++) {
                        View view = layTrian.getChildAt(index);
                        TextView temptitle = (TextView) view.findViewById(R.id.temptitle);
                        LinearLayout free_layout = (LinearLayout) view.findViewById(R.id.free_layout);

                        TextView temptitle1 = (TextView) view.findViewById(R.id.temptitle1);
                        LinearLayout free_layout1 = (LinearLayout) view.findViewById(R.id.free_layout1);

                        temptitle.setVisibility(View.GONE);
                        free_layout.setVisibility(View.VISIBLE);

                        temptitle1.setVisibility(View.GONE);
                        free_layout1.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * True for a non-null, non-empty list; used to choose between per-entry sizing and the fixed
     * eight-carriage sizing.
     */
    public boolean hasDirections() {
        return directions != null && directions.size() > 0;
    }

    /**
     * Receives the view passed to onClick.
     */
    interface OnCarriageClickListener {
        void clickListener(View view);
    }

    /**
     * Called once the slide-in started by startScrollAnimation ends, unless the view has been
     * detached before then.
     */
    public interface OnAnimListener {
        void onAnimationFinished();
    }

    /**
     * Called on every scroll change of this view.
     */
    public interface OnScrollChangedListener {
        void onScrolled();
    }

    public interface OnCurrentCarriageListener {
        /**
         * Receives the position computed in refreshCarriages for the marked carriage; the mapping
         * depends on direction, as the two call sites show.
         */
        void onCurrentCarriage(int trainCarriage);
    }
}
