package com.app.shanghai.metro.ui.arrivalreminding.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.spmodel.TrainRemindModel;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailView;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;

/**
 * The reminders of one train: the arrival reminder for a station picked on the select-station
 * screen ("trainRemindModel", foreground service) and the get-off reminder switch ("stationRemind",
 * background service). The picked station comes back through setSelectedStation.
 */
public class TrainRemindDialog extends Dialog {
    private final Activity activity;
    private final TextView tvSelectName;
    private final TextView tvSetRemind;
    private final ToggleButton toggleStationRemind;
    private TrainDetail trainDetail;
    private int upOrDown;
    private String lineNo;
    private String arriveStationName;
    private TrainDetailView detailView;

    public TrainRemindDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        tvSelectName = new TextView(activity);
        tvSelectName.setPadding(0, 0, 0, padding);
        tvSelectName.setOnClickListener(v -> selectStation());
        root.addView(tvSelectName);
        tvSetRemind = new TextView(activity);
        tvSetRemind.setGravity(Gravity.CENTER);
        tvSetRemind.setPadding(0, 0, 0, padding);
        tvSetRemind.setOnClickListener(v -> onSetRemindClick());
        root.addView(tvSetRemind);
        toggleStationRemind = new ToggleButton(activity);
        toggleStationRemind.setTextOn(activity.getString(R.string.train_remind_station_on));
        toggleStationRemind.setTextOff(activity.getString(R.string.train_remind_station_off));
        root.addView(toggleStationRemind);
        setContentView(root);
    }

    /**
     * Shows the reminders saved for this train; a reminder saved for another train leaves the
     * "set" state.
     */
    public void setTrainInfo(TrainDetail trainDetail, int upOrDown, String lineNo, String arriveStationName, TrainDetailView detailView) {
        this.trainDetail = trainDetail;
        this.upOrDown = upOrDown;
        this.lineNo = lineNo;
        this.arriveStationName = arriveStationName;
        this.detailView = detailView;
        TrainRemindModel trainRemind = SharePreferenceUtils.getObject("trainRemindModel", TrainRemindModel.class);
        if (isThisTrain(trainRemind)) {
            tvSelectName.setText(trainRemind.getArriveStname());
            tvSetRemind.setText(R.string.cancel_arrival_remind);
        } else {
            tvSelectName.setText(R.string.select_station_tip);
            tvSetRemind.setText(R.string.set_station_remind);
        }
        toggleStationRemind.setOnCheckedChangeListener(null);
        toggleStationRemind.setChecked(isThisTrain(SharePreferenceUtils.getObject("stationRemind", TrainRemindModel.class)));
        toggleStationRemind.setOnCheckedChangeListener(this::onStationRemindChanged);
    }

    /** The station picked on the select-station screen: the arrival reminder is saved for it. */
    public void setSelectedStation(String stationName) {
        tvSelectName.setText(stationName);
        TrainRemindModel model = new TrainRemindModel();
        model.setArriveStname(stationName);
        model.setLineNo(lineNo);
        if (trainDetail != null) {
            model.setTrainGroupId(trainDetail.trainGroupId);
        }
        model.setUpOrDown(upOrDown);
        SharePreferenceUtils.saveSharePerfence("trainRemindModel", model);
        IntentNavigator.startTrainRemind(activity);
        tvSetRemind.setText(R.string.cancel_arrival_remind);
        String message = String.format(activity.getString(R.string.arrival_remind_msg), "<font color=#459FFF>" + stationName + "</font>");
        new MessageDialog(activity, activity.getString(R.string.reminder), message, false, true, null)
                .showDialog().setSureValue(activity.getString(R.string.confirm_arrival_remind));
    }

    private boolean isThisTrain(TrainRemindModel model) {
        return model != null && trainDetail != null && StringUtils.equals(trainDetail.trainGroupId, model.getTrainGroupId());
    }

    private void selectStation() {
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", lineNo);
        bundle.putInt("upOrDown", upOrDown);
        bundle.putString("stName", arriveStationName);
        if (detailView != null) {
            bundle.putBoolean("isUpLight", detailView.getUpReached());
            bundle.putBoolean("isDownLight", detailView.getDownReached());
        }
        IntentNavigator.openSelectDownStation(activity, bundle);
    }

    /** With a reminder saved for this train the button cancels it, else it picks a station. */
    private void onSetRemindClick() {
        if (isThisTrain(SharePreferenceUtils.getObject("trainRemindModel", TrainRemindModel.class))) {
            SharePreferenceUtils.remove("trainRemindModel");
            IntentNavigator.stopTrainRemind(activity);
            tvSelectName.setText(R.string.select_station_tip);
            tvSetRemind.setText(R.string.set_station_remind);
        } else {
            selectStation();
        }
    }

    private void onStationRemindChanged(CompoundButton button, boolean checked) {
        if (checked && upOrDown != 0) {
            TrainRemindModel model = new TrainRemindModel();
            if (trainDetail != null) {
                model.setTrainGroupId(trainDetail.trainGroupId);
            }
            model.setUpOrDown(upOrDown);
            model.setLineNo(lineNo);
            SharePreferenceUtils.saveSharePerfence("stationRemind", model);
            IntentNavigator.startStationRemind(activity);
        } else if (!checked) {
            IntentNavigator.stopStationRemind(activity);
            SharePreferenceUtils.remove("stationRemind");
        }
    }
}
