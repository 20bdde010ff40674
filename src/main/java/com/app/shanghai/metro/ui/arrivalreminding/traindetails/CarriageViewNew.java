/*
 * Draws a train as two stacked rows of carriage cells, one showing per-carriage crowding values
 * and one showing temperatures, and swaps which row is visible with a short slide every three
 * seconds when both kinds of data exist. setValue is the entry point: it stores the carriage list
 * and line details, clears the rows, works out which data is present, resets row positions,
 * rebuilds the cells, builds a fresh animator and restarts the timer, in that order. The Boolean
 * tags on the two row containers record which row is showing and are shared by the reset, the
 * animation and its end listener. Tapping a cell on line "02" opens in-station navigation with the
 * carriage data in a Bundle.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageTrainDialog;
import com.app.shanghai.library.util.DensityUtil2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

//车厢类
public class CarriageViewNew extends FrameLayout implements View.OnClickListener {
    /**
     * These eight view fields are assigned by ButterKnife.bind in the constructor through the
     * matching _ViewBinding class, so they are null before that call.
     */
    @BindView(604964388)
    LinearLayout layTrianDegree;
    @BindView(604964391)
    LinearLayout layTrianTemp;
    @BindView(604964387)
    View viewLine1;
    @BindView(604964390)
    View viewLine2;
    @BindView(604963047)
    TextView tvDesc;
    @BindView(604964386)
    FrameLayout flTrianDegree;
    @BindView(604964389)
    FrameLayout flTrianTemp;
    @BindView(604963165)
    TextView tvTitle;


    /**
     * 总宽
     */
    private int totalWidth;
    /**
     * 格子宽
     */
    private int cellWidth;
    /**
     * 车厢方向
     */
    private int upOrDown;
    /**
     * 到达站名称
     */
    private String arriveStationName;
    /**
     * 车厢所在的线路
     */
    private String lineNo = "";

    /**
     * Text shown in tvDesc while the crowding row is visible; onAnimationEnd compares the current
     * label against it to decide which label comes next, and onClick passes it on in the
     * navigation Bundle.
     */
    private String lineCongestion;

    //Data
    private List<DirectionData> directionDataList;
    private Context context;
    /**
     * Holds the timer subscription from startPolling so it can be cleared when polling restarts or
     * the view leaves the window.
     */
    private DisposableManager disposables;

    /**
     * Inflates the layout with this view as its parent, then binds the fields; the cells, the row
     * tags and the animator only exist once setValue has run.
     */
    public CarriageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(getContext(), 604242386, this);
        ButterKnife.bind(this);
        disposables = new DisposableManager();
    }

    /**
     * 添加格子view
     */
    public void populateCarriageViews() {
        // Builds the crowding row, then the temperature row, from the same list; each carriage
        // gets a first, middle or last cell layout. With data, 26dp is reserved and given back as
        // 13dp extra on each end cell: on a screen where 26dp is 78px, with totalWidth 1080 and
        // six carriages, each cell is (1080 - 78) / 6 = 167px and the two end cells are 167 + 39 =
        // 206px, summing back to 1080. Without data, six plain cells of totalWidth / 6 are drawn
        // with no end extra. Any exception stops the build, leaving the rows as far as they got.
        View cellView;
        try {
            if (directionDataList != null && directionDataList.size() > 0) {
                cellWidth = (totalWidth - DensityUtil2.dp2px(getContext(), 26.0F)) / (directionDataList.size());
                for (int i = 0; i < directionDataList.size(); i++) {
                    DirectionData directionData = directionDataList.get(i);

                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(cellWidth, -2);
                    frameLayoutParams.width = cellWidth;
                    if (i == 0) {
                        cellView = LayoutInflater.from(getContext()).inflate(604242404, null);
                        frameLayoutParams.width = cellWidth + DensityUtil2.dp2px(getContext(), 13.0F);
                    } else if (i == directionDataList.size() - 1) {
                        cellView = LayoutInflater.from(getContext()).inflate(604242405, null);
                        frameLayoutParams.width = cellWidth + DensityUtil2.dp2px(getContext(), 13.0F);
                    } else {
                        cellView = LayoutInflater.from(getContext()).inflate(604242403, null);
                    }
                    cellView.setLayoutParams(frameLayoutParams);

                    // findViewById runs on the new cell, so it returns the cell's own text and
                    // image even though the text id matches tvDesc in the outer layout.
                    TextView tvTemp = (TextView) cellView.findViewById(604963047);
                    ImageView imageView = (ImageView) cellView.findViewById(604963149);
                    setDegreeValue(tvTemp, imageView, directionData);
                    layTrianDegree.addView(cellView);
                }
            } else {
                //车厢默认有6节车
                cellWidth = (totalWidth) / 6;
                for (int i = 0; i < 6; i++) {
                    if (i == 0) {
                        cellView = LayoutInflater.from(getContext()).inflate(604242404, null);
                    } else if (i == 5) {
                        cellView = LayoutInflater.from(getContext()).inflate(604242405, null);
                    } else {
                        cellView = LayoutInflater.from(getContext()).inflate(604242403, null);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cellWidth, -2);
                    layoutParams.width = cellWidth;
                    cellView.setLayoutParams(layoutParams);

                    TextView tvTemp = (TextView) cellView.findViewById(604963047);
                    ImageView imageView = (ImageView) cellView.findViewById(604963149);
                    // With no carriage data the cell gets no data tag from here, only the click
                    // listener.
                    setDegreeValue(tvTemp, imageView, null);
                    layTrianDegree.addView(cellView);
                }
            }

            // The temperature row repeats the same sizing so its cells line up one-for-one with
            // the crowding cells when the rows swap.
            if (directionDataList != null && directionDataList.size() > 0) {
                cellWidth = (totalWidth - DensityUtil2.dp2px(getContext(), 26.0F)) / (directionDataList.size());
                for (int i = 0; i < directionDataList.size(); i++) {
                    DirectionData directionData = directionDataList.get(i);

                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(cellWidth, -2);
                    frameLayoutParams.width = cellWidth;
                    if (i == 0) {
                        cellView = LayoutInflater.from(getContext()).inflate(604242404, null);
                        frameLayoutParams.width = cellWidth + DensityUtil2.dp2px(getContext(), 13.0F);

                    } else if (i == directionDataList.size() - 1) {
                        cellView = LayoutInflater.from(getContext()).inflate(604242405, null);
                        frameLayoutParams.width = cellWidth + DensityUtil2.dp2px(getContext(), 13.0F);

                    } else {
                        cellView = LayoutInflater.from(getContext()).inflate(604242403, null);
                    }
                    cellView.setLayoutParams(frameLayoutParams);

                    TextView tvTemp = (TextView) cellView.findViewById(604963047);
                    ImageView imageView = (ImageView) cellView.findViewById(604963149);
                    setTempValue(tvTemp, imageView, directionData);
                    layTrianTemp.addView(cellView);
                }
            } else {
                //车厢默认有6节车
                cellWidth = (totalWidth) / 6;
                for (int i = 0; i < 6; i++) {
                    if (i == 0) {
                        cellView = LayoutInflater.from(getContext()).inflate(604242404, null);
                    } else if (i == 5) {
                        cellView = LayoutInflater.from(getContext()).inflate(604242405, null);
                    } else {
                        cellView = LayoutInflater.from(getContext()).inflate(604242403, null);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cellWidth, -2);
                    layoutParams.width = cellWidth;
                    cellView.setLayoutParams(layoutParams);

                    TextView tvTemp = (TextView) cellView.findViewById(604963047);
                    ImageView imageView = (ImageView) cellView.findViewById(604963149);
                    setTempValue(tvTemp, imageView, null);
                    layTrianTemp.addView(cellView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //拥挤度与温度信息的切换动画
    ValueAnimator toggleAnimator;

    /**
     * 设置拥挤度与温度信息的切换动画
     */
    public void setupToggleAnimator() {
        //设置移动距离
        final int maxSwitchHeight = DensityUtil2.dp2px(getContext(), 20.0F);
        // Both rows move by the same 20dp that resetTrianPositions uses as the hidden offset, so
        // one full run takes the showing row from margin 0 to -20dp and the hidden row from -20dp
        // to 0 over 300 ms. A new animator is made on every setValue, after the reset has
        // cancelled and stripped the previous one.
        toggleAnimator = ValueAnimator.ofInt(DensityUtil2.dp2px(getContext(), 20.0F));
        toggleAnimator.setDuration(300);//动画执行时间
        toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                // The tags are read on every frame and only flipped in onAnimationEnd, so during a
                // run they still describe the starting state; they must already hold Booleans,
                // which resetTrianPositions sets before the animator is built. At an animated
                // value of 10dp the showing row sits at -10dp and the incoming row at -20 + 10 =
                // -10dp; at 20dp they end at -20dp and 0.
                boolean isFreeStage = (Boolean) flTrianDegree.getTag();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTrianDegree.getLayoutParams();
                //如果是显示拥挤度信息的
                if (isFreeStage) {
                    params.topMargin = -animatedValue;
                } else {
                    params.topMargin = -maxSwitchHeight + animatedValue;
                }
                flTrianDegree.setLayoutParams(params);


                boolean isTempStage = (Boolean) flTrianTemp.getTag();
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) flTrianTemp.getLayoutParams();
                //如果是显示温度信息的
                if (isTempStage) {
                    params1.topMargin = -animatedValue;
                } else {
                    params1.topMargin = -maxSwitchHeight + animatedValue;
                }
                flTrianTemp.setLayoutParams(params1);

            }
        });
        toggleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Flipping both tags after the run makes the next run move the rows the other way,
                // so the rows alternate on every timer tick.
                boolean boolean1 = (Boolean) flTrianDegree.getTag();
                //切换拥挤度信息的显示状态
                flTrianDegree.setTag(!boolean1);

                boolean boolean2 = (Boolean) flTrianTemp.getTag();
                //切换温度信息的显示状态
                flTrianTemp.setTag(!boolean2);

                // The label follows the rows: if it currently shows lineCongestion it switches to
                // the same string resource resetTrianPositions shows for temperature-only data,
                // otherwise back to lineCongestion.
                if (StringUtils.equals(tvDesc.getText().toString().trim(), lineCongestion)) {
                    tvDesc.setText(getContext().getString(604570754));
                } else {
                    tvDesc.setText(lineCongestion);
                }
            }
        });
    }


    /**
     * Fills one crowding cell: the text is data.free, or "--" when empty, and the background is
     * the shape tinted with congestionColor and a 2px outline of frameColor, each falling back to
     * a fixed color resource when empty. The carriage is stored as the image's tag for onClick,
     * and a null data only attaches the click listener. A malformed color string makes
     * Color.parseColor throw, and the silent catch then skips the remaining steps, including the
     * click listener.
     */
    public void setDegreeValue(TextView textView, ImageView imageView, DirectionData data) {
        try {
            if (data != null) {
                // The same drawable resource is used for every cell, and its color and stroke are
                // changed for each one. Each cell mutates its own copy so the state is not shared.
                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(604110986).mutate();
                if (TextUtils.isEmpty(data.free)) {
                    textView.setText("--");
                } else {
                    textView.setText(data.free);
                }

                if (!TextUtils.isEmpty(data.congestionColor)) {
                    drawable.setColor(Color.parseColor(data.congestionColor));
                } else {
                    drawable.setColor(getContext().getResources().getColor(604897327));
                }
                if (!TextUtils.isEmpty(data.frameColor)) {
                    drawable.setStroke(2, Color.parseColor(data.frameColor));
                } else {
                    drawable.setStroke(2, getContext().getResources().getColor(604897368));
                }
                imageView.setTag(data);
                imageView.setBackground(drawable);
            }
            imageView.setOnClickListener(this);
        } catch (Exception e) {

        }
    }

    /**
     * Works like setDegreeValue but for temperature: data.temp is shown with a "℃" suffix, or "--"
     * when empty, and tempColor tints the cell, with the same frame outline and fallback colors.
     */
    public void setTempValue(TextView textView, ImageView imageView, DirectionData data) {
        try {
            if (data != null) {
                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(604110986).mutate();
                if (TextUtils.isEmpty(data.temp)) {
                    textView.setText("--");
                } else {
                    textView.setText(data.temp + "℃");
                }
                if (!TextUtils.isEmpty(data.tempColor)) {
                    drawable.setColor(Color.parseColor(data.tempColor));
                } else {
                    drawable.setColor(getContext().getResources().getColor(604897327));
                }
                if (!TextUtils.isEmpty(data.frameColor)) {
                    drawable.setStroke(2, Color.parseColor(data.frameColor));
                } else {
                    drawable.setStroke(2, getContext().getResources().getColor(604897368));
                }
                imageView.setBackground(drawable);
                imageView.setTag(data);
            }
            imageView.setOnClickListener(this);
        } catch (Exception e) {

        }
    }


    /**
     * 调用此方法将车厢数据传给view
     */
    public void setValue(List<DirectionData> directionDataList, int width, int upOrDown, String arriveStationName, String lineNo, String lineCongestion) {
        // Stored first because populateCarriageViews, resetTrianPositions and onClick read these
        // fields rather than parameters.
        this.directionDataList = directionDataList;
        this.totalWidth = width;
        this.upOrDown = upOrDown;
        this.arriveStationName = arriveStationName;
        this.lineNo = lineNo;
        this.lineCongestion = lineCongestion;
        // Both rows are emptied before rebuilding, so calling setValue again replaces the cells
        // instead of appending a second set.
        layTrianDegree.removeAllViews();
        layTrianTemp.removeAllViews();
        // The flags are reset and recomputed from scratch: each turns true if at least one
        // carriage has a non-empty value of that kind, so a single reported temperature is enough
        // to enable the temperature row.
        hasFreeData = false;
        hasTempData = false;
        if (directionDataList != null) {
            for (DirectionData data : directionDataList) {
                if (!TextUtils.isEmpty(data.free)) {
                    hasFreeData = true;
                }
                if (!TextUtils.isEmpty(data.temp)) {
                    hasTempData = true;
                }
            }
        }
        // The reset must come before setupToggleAnimator, since it cancels and strips the old
        // animator and sets the Boolean tags the new one reads; startPolling comes last so the
        // first tick finds rows and animator ready.
        resetTrianPositions();
        populateCarriageViews();
        setupToggleAnimator();
        viewLine1.setVisibility(VISIBLE);
        viewLine2.setVisibility(VISIBLE);
        startPolling();
    }

    /**
     * Computed in setValue; resetTrianPositions uses them to pick the starting row and
     * playToggleAnimation requires both before animating.
     */
    boolean hasFreeData;
    boolean hasTempData;

    /**
     * Puts the rows back to a known start: the showing row at top margin 0 with tag true, the
     * hidden row at -20dp with tag false. Crowding data takes priority, temperature-only data
     * starts on the temperature row with its string resource as the label, and with neither the
     * crowding layout is used. Any running animation is cancelled and its listeners removed before
     * the tags are written, so the values written here are the ones that stand.
     */
    public void resetTrianPositions() {
        if (toggleAnimator != null) {
            toggleAnimator.cancel();
            toggleAnimator.removeAllListeners();
        }
        if (hasFreeData) {
            flTrianDegree.setTag(true);
            flTrianTemp.setTag(false);

            //复位车1
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTrianDegree.getLayoutParams();
            params.topMargin = 0;
            flTrianDegree.setLayoutParams(params);

            //复位车2
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flTrianTemp.getLayoutParams();
            layoutParams.topMargin = -DensityUtil2.dp2px(getContext(), 20.0F);
            flTrianTemp.setLayoutParams(layoutParams);

            tvDesc.setText(lineCongestion);
        } else if (hasTempData) {
            flTrianDegree.setTag(false);
            flTrianTemp.setTag(true);

            //复位车1
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTrianDegree.getLayoutParams();
            params.topMargin = -DensityUtil2.dp2px(getContext(), 20.0F);
            flTrianDegree.setLayoutParams(params);

            //复位车2
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flTrianTemp.getLayoutParams();
            layoutParams.topMargin = 0;
            flTrianTemp.setLayoutParams(layoutParams);

            tvDesc.setText(getContext().getString(604570754));

        } else {
            flTrianDegree.setTag(true);
            flTrianTemp.setTag(false);

            //复位车1
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTrianDegree.getLayoutParams();
            params.topMargin = 0;
            flTrianDegree.setLayoutParams(params);

            //复位车2
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flTrianTemp.getLayoutParams();
            layoutParams.topMargin = -DensityUtil2.dp2px(getContext(), 20.0F);
            flTrianTemp.setLayoutParams(layoutParams);

            tvDesc.setText(lineCongestion);
        }

    }

    /**
     * colorId is a color resource id: it is set as the background resource of both line views and
     * resolved to a color for the label text.
     */
    public void setColor(int colorId) {
        viewLine1.setBackgroundResource(colorId);
        viewLine2.setBackgroundResource(colorId);
        tvDesc.setTextColor(getContext().getResources().getColor(colorId));
    }

    @Override
    public void onClick(View v) {
        // Only line "02" reacts to taps; on other lines the listener set on every cell does
        // nothing.
        if (StringUtils.equals(lineNo, "02")) {
            // The tag is the DirectionData set in setDegreeValue or setTempValue; when it is null
            // the Bundle carries a null trainCarriageId.
            DirectionData data = (DirectionData) v.getTag();
            final Bundle bundle = new Bundle();
            bundle.putSerializable("directionDataList", (Serializable) directionDataList);
            bundle.putString("arriveStname", arriveStationName);
            bundle.putString("mLineNo", lineNo);
            bundle.putString("trainCarriageId", data != null ? data.trainCarriageId : null);
            bundle.putInt("upOrDown", upOrDown);
            bundle.putString("lineCongestion",getLineCongestion());
            // For this one arrival station with upOrDown 2 a dialog asks first: confirming adds
            // leftOrRight "right", cancelling adds "left", and either way navigation opens with
            // the same Bundle. Other stations navigate directly without leftOrRight.
            if (StringUtils.equals(arriveStationName, "虹桥2号航站楼") && upOrDown == 2) {
                final MessageTrainDialog messageTrainDialog = new MessageTrainDialog(getContext(), "", getContext().getString(604570167), true, new MessageTrainDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        bundle.putString("leftOrRight", "right");
                        IntentNavigator.openInStationNavigation(getContext(), bundle);
                    }

                    @Override
                    public void OnCancelClick() {
                        bundle.putString("leftOrRight", "left");
                        IntentNavigator.openInStationNavigation(getContext(), bundle);
                    }
                });
                messageTrainDialog.showDialog()
                        .setSureValue(getContext().getResources().getString(604569671))
                        .setSureColor(604897322)
                        .setCancelValue(getContext().getResources().getString(604569670))
                        .setCancelColor(604897322)
                        .setTitleVisible(View.GONE);

            } else {
                IntentNavigator.openInStationNavigation(getContext(), bundle);
            }

        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Clears the manager holding the timer subscription; startPolling is not called on
        // re-attach, so a new timer only starts on the next setValue.
        disposables.clear();
        if (toggleAnimator != null) {
            toggleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 得到上下行的数据
     */
    public List<DirectionData> getDirectionDataList() {
        return directionDataList;
    }


    //定时器定时播放车厢拥挤状态和车厢温度状态的动画
    public void startPolling() {
        // The manager is cleared before a new timer subscribes, the same call onDetachedFromWindow
        // uses. The interval first fires 3 s after subscribing and then every 3 s; ticks are moved
        // to the main thread because the animator changes view layout params. Errors are ignored.
        disposables.clear();
        Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is handed to the manager as soon as the interval
                        // starts, so a later clear can reach it.
                        disposables.addDisposable(d);
                    }

                    //定时器回调
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        playToggleAnimation();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 播放动画
     */
    public void playToggleAnimation() {
        //    如果车厢拥挤信息和车厢温度信息都有数据时，才播放动画
        if (hasFreeData && hasTempData) {
            // Requires both kinds of data; with only one the rows stay still. The 300 ms run fits
            // well inside the 3 s tick, so runs do not overlap.
            toggleAnimator.start();
        }
    }

    /**
     * 判断到站详情页面的某行是否有数据
     */
    public boolean hasDirectionData() {
        // True only for a non-null, non-empty list.
        if (directionDataList != null && directionDataList.size() > 0) {
            return true;
        }
        return false;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public String getLineCongestion() {
        return lineCongestion;
    }
}
