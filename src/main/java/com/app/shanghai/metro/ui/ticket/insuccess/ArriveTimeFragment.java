/*
 * Shows one page of arrival-time rows for a station, with at most two rows per page. One of two
 * factory methods puts into the arguments either a run-time list or a station-model list, plus a
 * page index and the station name. loadData reads these back, clears the layout and adds
 * ArriveTimeItemView rows starting at index position*2. It stops when two rows are shown or the
 * list ends. The hosting pager creates one fragment per page, and each gets the same full list
 * with a different position.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.ui.view.ArriveTimeItemView;

import java.io.Serializable;
import java.util.List;

public class ArriveTimeFragment extends BaseFragment {
    private List<StationRunTime> stationRunTimes; //线路到站时间
    private List<StationModel> stationModels ; //站点列表
    /**
     * Zero-based page index; the first row shown is the list item at position*2.
     */
    private int position;
    private String stationName;  //站点名称

    /**
     * Sets only the stationModelList key, so loadData sees stationRunTimes as null and renders
     * from the models. The list is cast to Serializable, so a non-serializable List implementation
     * fails here with ClassCastException.
     */
    public static ArriveTimeFragment newInstanceWithModels(List<StationModel> stationModels, int position,String stationName) {
        Bundle args = new Bundle();
        args.putSerializable("stationModelList", (Serializable) stationModels);
        args.putInt("position", position);
        args.putString("stName", stationName);
        ArriveTimeFragment fragment = new ArriveTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Counterpart of newInstanceWithModels that sets only the stationRunTimes key, so loadData
     * renders from run times and the model loop sees null.
     */
    public static ArriveTimeFragment newInstanceWithRunTimes(List<StationRunTime> stationRunTimes, int position,String stationName) {
        Bundle args = new Bundle();
        args.putSerializable("stationRunTimes", (Serializable) stationRunTimes);
        args.putInt("position", position);
        args.putString("stName", stationName);
        ArriveTimeFragment fragment = new ArriveTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.lay_arrive_time)LinearLayout layArriveTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arrive_time;
    }

    @Override
    public void initBeforeLayout() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void loadData() {
        Bundle arg = getArguments();
        if(arg!=null){
            stationRunTimes = (List<StationRunTime>) arg.getSerializable("stationRunTimes");
            position = arg.getInt("position");
            stationModels = (List<StationModel>) arg.getSerializable("stationModelList");
            stationName = arg.getString("stName");
        }
        // Clearing first keeps a repeated loadData from stacking a second set of rows under the
        // first.
        layArriveTime.removeAllViews();
        // each page shows at most two items
        if(stationRunTimes!=null){
            // Example: with 5 run times and position 2, i starts at 4, one row is added and the
            // loop ends; with position 0, rows 0 and 1 are added and the third pass returns.
            for(int i = position *2; i< stationRunTimes.size();i++){
                ArriveTimeItemView view = new ArriveTimeItemView(getContext(),stationRunTimes.get(i),stationName);
                // The check comes before the add, so the method returns as soon as two rows exist
                // and also skips the model loop below.
                if(layArriveTime.getChildCount()==2){
                    return;
                }
                layArriveTime.addView(view);
            }
        }
        if(stationModels!=null){
            for(int i = position *2; i< stationModels.size();i++){
                ArriveTimeItemView view = new ArriveTimeItemView(getContext(),stationModels.get(i),stationName);
                if(layArriveTime.getChildCount()==2){
                    return;
                }
                layArriveTime.addView(view);
            }
        }
    }
}
