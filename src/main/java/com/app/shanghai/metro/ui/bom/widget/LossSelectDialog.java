/*
 * Bottom-anchored dialog with two wheels: the first lists lines, the second lists the stations of
 * the line shown in the first. Turning the line wheel fills the station wheel from stations
 * already stored on that MLine; otherwise it calls the overridable onLineWithoutStations hook so
 * the owner can fetch them. The owner hands fetched stations back through setStationsForLine,
 * which stores them on the matching line and refreshes the station wheel if that line is still
 * shown. The confirm button reports the current pair to the listener, and a title row can be set
 * or hidden.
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

public class LossSelectDialog extends Dialog {


    /**
     * Called on confirm without a null check, so the constructor must receive a non-null listener.
     */
    private OnStationSelectedListener listener;

    @BindView(R.id.tv_dialog_select_title)
    TextView tvDialogSelectTitle;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.wp1)
    WheelPicker wp1;
    @BindView(R.id.wp2)
    WheelPicker wp2;

    /**
     * Holds the caller's list reference, and setStationsForLine mutates its MLine elements. The
     * list must be non-empty, because setup reads index 0.
     */
    private List<? extends MLine> lines;

    /**
     * Views are bound only in onCreate, which Dialog runs on the first show(); calling setTitle
     * before showing hits unbound fields.
     */
    public LossSelectDialog(Context context, List<? extends MLine> lines, final OnStationSelectedListener listener) {
        super(context, R.style.mDialogTheme);
        this.listener = listener;
        this.lines = lines;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Full width, content height and bottom gravity make the dialog sit along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        setupWheelPickers();

    }


    /**
     * Both wheels get identical styling. The station wheel starts empty and is then filled for the
     * first line, and an empty lines list throws IndexOutOfBoundsException at that lookup.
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

        updateStations(wp2, lines.get(0));


    }

    /**
     * The wheel listener passes untyped data, so anything that is not an MLine is filtered out.
     * The work hops to the io scheduler and back, so the wheel is always changed on the main
     * thread. Errors are swallowed. When the line has no stations, the wheel keeps its current
     * items and only the hook runs.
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
                        // A null list and an empty list both count as not yet loaded.
                        if (line.getStationList() != null && line.getStationList().size() > 0) {
                            wheelPicker.setData(line.getStationList());
                            wheelPicker.setSelectedItemPosition(0);
                        } else {
                            // notify the caller the line needs to fetch stations
                            LossSelectDialog.this.onLineWithoutStations(line.getLine().lineNo);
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
     * Indexes the lines by the first wheel's position, then that line's station list by the second
     * wheel's position. A null list or an out-of-range index, for example while stations are still
     * loading, is swallowed and yields null, so listeners must handle null.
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
                // The possibly null station is delivered first, and the dialog is dismissed in
                // either case.
                listener.onStationSelected(getSelectedStation());
                dismiss();
                break;
        }
    }

    /**
     * Finds the first line whose lineNo equals the given one (TextUtils.equals treats two nulls as
     * equal) and wraps each Station in an MStation. The pair is zipped so the list is stored on
     * that line. With no matching line, firstOrError errors and onError drops it, leaving
     * everything unchanged. Example: three stations for a line not currently shown are stored, and
     * appear when the user turns back to that line, because updateStations then finds the cached
     * list.
     */
    public void setStationsForLine(String lineNo, ArrayList<Station> stations) {
        Observable

                .fromIterable(lines)
                .filter(line -> TextUtils.equals(lineNo, line.getLine().lineNo))
                .firstOrError()

                .zipWith(Observable.fromIterable(stations).map(input -> new MStation(input)).toList(),
                        (mLine, list) -> {
                            // This mutation of the caller's MLine runs on the io thread, before
                            // the result is observed on the main thread.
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
                        // Fills wp2 only while wp1 still shows this line.
                        if (lines.get(wp1.getCurrentItemPosition()) == line) {
                            // Going back through updateStations resets the station wheel to
                            // position 0 on the main thread.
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
     * Requires the dialog to have been shown once, so that the title view is bound.
     */
    public void setTitle(String title) {
        tvDialogSelectTitle.setText(title);
    }


    public void setTitleVisibility(int visibility) {
        tvDialogSelectTitle.setVisibility(visibility);
    }

    public interface OnStationSelectedListener {

        void onStationSelected(MStation station);
    }
}
