/*
 * Two-wheel station picker anchored at the bottom: the first wheel lists lines, and the second is
 * refilled with the chosen line's stations whenever the first changes. Lines without loaded
 * stations call the overridable onLineWithoutStations hook. The owner later passes stations to
 * setStationsForLine, which caches them on that MLine and refreshes the second wheel only if the
 * line is still selected. OutActivity subclasses it anonymously to route the hook to its presenter
 * and receives the confirmed station, possibly null, through the listener.
 */
package com.app.shanghai.metro.ui.bom.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.bean.MLine;
import com.app.shanghai.metro.ui.bom.bean.MStation;
import com.app.shanghai.metro.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends Dialog {


    /**
     * Invoked on confirm without a null check, so it must not be null.
     */
    private OnStationSelectedListener listener;


    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.wp1)
    WheelPicker wp1;
    @BindView(R.id.wp2)
    WheelPicker wp2;

    /**
     * Shared with the caller rather than copied: setStationsForLine writes station lists into
     * these MLine objects. It must contain at least one line, because setup reads index 0.
     */
    private List<? extends MLine> lines;

    /**
     * Only stores arguments; views are bound later in onCreate, which runs on the first show().
     */
    public SelectDialog(Context context, List<? extends MLine> lines, final OnStationSelectedListener listener) {
        super(context, R.style.mDialogTheme);
        this.listener = listener;
        this.lines = lines;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectstation);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Matching the parent width and wrapping the height, with bottom gravity, lays the dialog
        // along the screen's bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        setupWheelPickers();

    }


    /**
     * Both wheels share one style. The station wheel starts with an empty list until
     * updateStations fills it from the first line or triggers a fetch.
     */
    private void setupWheelPickers() {
        wp1.setVisibleItemCount(5); // 设置显示几个项目
        wp1.setAtmospheric(true);
        wp1.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.text_size_wheelpickers));
        wp1.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F)); // 设置项目的间距
        wp1.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        wp1.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
        wp1.setData(lines);
        wp1.setSelectedItemPosition(0);
        wp2.setVisibleItemCount(5); // 设置显示几个项目
        wp2.setAtmospheric(true);
        wp2.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.text_size_wheelpickers));
        wp2.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F)); // 设置项目的间距
        wp2.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        wp2.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
        wp2.setData(new ArrayList<>());
        wp2.setSelectedItemPosition(0);
        // 切换线路时刷新轮子2的车站
        wp1.setOnItemSelectedListener((picker, data, position) -> updateStations(wp2, data));

        // Fills the station wheel for the line initially selected at position 0; if that line has
        // no stations yet, this immediately fires onLineWithoutStations.
        updateStations(wp2, lines.get(0));


    }

    /**
     * Non-MLine data from the wheel listener is dropped. The io and main-thread hops mean the
     * wheel is always updated on the main thread, and any error is ignored. A line without
     * stations leaves the wheel's current items in place and only calls the hook.
     */
    public void updateStations(final WheelPicker wheelPicker, Object data) {
        Observable
                .just(data)
                .filter(o -> o instanceof MLine)
                .cast(MLine.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // do nothing
                    }

                    @Override
                    public void onNext(Object o) {
                        applyLine((MLine) o);
                    }

                    private void applyLine(MLine line) {
                        // Treats a null station list the same as an empty one.
                        if (line.getStationList() != null && line.getStationList().size() > 0) {
                            wheelPicker.setData(line.getStationList());
                            wheelPicker.setSelectedItemPosition(0);
                        } else {
                            // notify the caller the line needs to fetch stations
                            SelectDialog.this.onLineWithoutStations(line.getLine().lineNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // do nothing
                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }
                });
    }

    /**
     * 当线路没有车站数据时调用;
     * 调用者可重写此方法加载车站
     *
     * @param lineNo line No
     */
    public void onLineWithoutStations(String lineNo) {
        // do nothing
    }

    /**
     * Returns the station at the second wheel's position within the list of the line at the first
     * wheel's position. Any failure, such as a line whose stations are not loaded yet, is caught
     * and returns null.
     */
    public MStation getSelectedStation() {
        MStation station = null;
        try {
            station = (lines.get(wp1.getCurrentItemPosition()).getStationList().get(wp2
                    .getCurrentItemPosition()));
        } catch (Exception e) {
            // ignore
        }
        return station;

    }


    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // The listener may receive null; OutActivity's callback returns early in that
                // case. The dialog closes either way.
                listener.onStationSelected(getSelectedStation());
                dismiss();
                break;
        }
    }

    /**
     * Matches the first line with an equal lineNo, converts each Station to an MStation, stores
     * the list on that line, and then hands the line to the main thread. No match raises an error
     * through firstOrError, which onError ignores. Example: stations loaded for the second line
     * while the user has already turned to a third are cached but not shown until the second line
     * is selected again.
     */
    public void setStationsForLine(String lineNo, ArrayList<Station> stations) {
        Observable

                .fromIterable(lines)
                .filter(line -> TextUtils.equals(lineNo, line.getLine().lineNo))
                .firstOrError()

                .zipWith(Observable.fromIterable(stations).map(input -> new MStation(input)).toList(),
                        (mLine, list) -> {
                            // Runs on the io thread and mutates an element of the caller's list in
                            // place.
                            mLine.setStationList(list);
                            return mLine;
                        })


                .doOnSuccess(line -> JsonUtil.objetcToJson(lines))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MLine>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Do nothing
                    }

                    @Override
                    public void onSuccess(MLine line) {
                        applyLine(line);
                    }

                    private void applyLine(MLine line) {
                        // Refreshes wp2 only when the loaded line is the one wp1 currently shows.
                        if (line == lines.get(wp1.getCurrentItemPosition())) {
                            updateStations(wp2, line);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }
                });

    }


    /**
     * Receives the confirmed station, or null when no valid pair is selected.
     */
    public interface OnStationSelectedListener {

        void onStationSelected(MStation station);
    }
}
