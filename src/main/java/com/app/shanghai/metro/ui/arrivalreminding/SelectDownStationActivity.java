package com.app.shanghai.metro.ui.arrivalreminding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.R;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class SelectDownStationActivity extends BaseActivity implements SelectDownStationContract.SelectDownStationView {
    @BindView(604963510)
    RecyclerView recyStation;
    @BindView(604963507)
    TextView tvLineName;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(604963509)
    TextView tvEnd;
    private BaseQuickAdapter<com.app.shanghai.metro.output.Station, BaseViewHolder> stationAdapter;

    private String lineNo;
    private int upOrDown;
    private String currentStationName;
    private boolean upLight;
    private boolean downLight;
    /**
     * These two flags are worked out again for each row as it is bound, from the row's position
     * relative to the current station.
     */
    private boolean inSegment;
    private boolean currentFound;
    @Inject
    SelectDownStationPresenter presenter;
    /**
     * The only bound click handler closes the screen without setting a result.
     */
    @OnClick(604963506)
    void onClick(View view){
        finish();
    }

    @Override
    public int getContentLayout() {
        return 604242065;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitSelectDownStation(this);
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        FloatViewManager.getInstance().hide();
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(SelectDownStationActivity.this);
        lineNo = bundle.getString("lineNo");
        if (!TextUtils.isEmpty(lineNo)) {
            tvLineName.setText(ResourceUtils.getLineName(lineNo));
        }
        // Missing keys fall back to Bundle defaults: without upOrDown the value is 0, so the list
        // is shown reversed, and missing flags are false, so flag-gated branch stations stay
        // disabled.
        upOrDown = bundle.getInt("upOrDown");
        currentStationName=bundle.getString("stName");
        upLight = bundle.getBoolean("isUpLight");
        downLight = bundle.getBoolean("isDownLight");
        // Starts with an empty list; showStations replaces its data once the presenter answers.
        stationAdapter = new BaseQuickAdapter<com.app.shanghai.metro.output.Station, BaseViewHolder>(604242295, new ArrayList<com.app.shanghai.metro.output.Station>()) {
            @Override
            protected void convert(BaseViewHolder helper, com.app.shanghai.metro.output.Station item) {
                // The current station's position is searched anew for every bound row, taking the
                // first name match. Example: for rows A, B, C, D with current station C,
                // currentIndex is 2, so C and D are enabled and A and B are not. If no row
                // matches, every row is disabled, and the branch checks below cannot enable any
                // row because inSegment stays false.
                int currentIndex = -1;
                for (int i = 0; i < getData().size() && currentIndex < 0; i++) {
                    if (getData().get(i).stName.equals(currentStationName)) {
                        currentIndex = i;
                    }
                }
                currentFound = currentIndex >= 0 && getData().indexOf(item) >= currentIndex;
                inSegment = currentFound;
                if (currentFound) {
                    helper.getView(604964176).setEnabled(true);
                    item.setEnable(true);
                } else {
                    helper.getView(604964176).setEnabled(false);
                    item.setEnable(false);
                }
                //10号线需要特殊处理
                if (StringUtils.equals("10", lineNo)) {
                    if (StringUtils.equals(item.stName, currentStationName)) {
                        inSegment = true;
                    }
                    // Within the enabled part, the first station group follows upLight and the
                    // second follows downLight, overriding the position-based result; stations
                    // before the current one stay disabled whatever the flags.
                    if (inSegment && (StringUtils.equals("龙柏新村", item.stName) ||
                            StringUtils.equals("紫藤路", item.stName) ||
                            StringUtils.equals("航中路", item.stName))
                    ) {
                        if (upLight) {
                            helper.getView(604964176).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(604964176).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                    if (inSegment && (
                            StringUtils.equals("上海动物园", item.stName) ||
                                    StringUtils.equals("虹桥1号航站楼", item.stName) ||
                                    StringUtils.equals("虹桥2号航站楼", item.stName) ||
                                    StringUtils.equals("虹桥火车站", item.stName)
                    )) {
                        if (downLight) {
                            helper.getView(604964176).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(604964176).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                }else if(StringUtils.equals("11", lineNo)) {
                    if (StringUtils.equals(item.stName, currentStationName)) {
                        inSegment = true;
                    }
                    if (inSegment && (
                            StringUtils.equals("白银路", item.stName) ||
                                    StringUtils.equals("嘉定西", item.stName) ||
                                    StringUtils.equals("嘉定北", item.stName)
                    )
                            ) {
                        if (upLight) {
                            helper.getView(604964176).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(604964176).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                    if (inSegment && (
                            StringUtils.equals("上海赛车场", item.stName) ||
                                    StringUtils.equals("昌吉东路", item.stName) ||
                                    StringUtils.equals("上海汽车城", item.stName) ||
                                    StringUtils.equals("安亭", item.stName)||
                                    StringUtils.equals("兆丰路", item.stName)||
                                    StringUtils.equals("光明路", item.stName)||
                                    StringUtils.equals("花桥", item.stName)
                    )
                            ) {
                        if (downLight) {
                            helper.getView(604964176).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(604964176).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                }else if(StringUtils.equals("05", lineNo)) {
                    if (StringUtils.equals(item.stName, currentStationName)) {
                        inSegment = true;
                    }
                    if (inSegment && (
                            StringUtils.equals("金平路", item.stName) ||
                                    StringUtils.equals("华宁路", item.stName) ||
                                    StringUtils.equals("文井路", item.stName) ||
                                    StringUtils.equals("闵行开发区", item.stName)
                    )
                            ) {
                        if (upLight) {
                            helper.getView(604964176).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(604964176).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                    if (inSegment && (
                            StringUtils.equals("江川路", item.stName) ||
                                    StringUtils.equals("西渡", item.stName) ||
                                    StringUtils.equals("萧塘", item.stName) ||
                                    StringUtils.equals("奉浦大道", item.stName)||
                                    StringUtils.equals("环城东路", item.stName)||
                                    StringUtils.equals("望园路", item.stName)||
                                    StringUtils.equals("金海湖", item.stName)||
                                    StringUtils.equals("奉贤新城", item.stName)
                    )
                            ) {
                        if (downLight) {
                            helper.getView(604964176).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(604964176).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                }
                item.isSet = 1;
                // Colour and enabled state are set together from item.isEnable(), because the
                // click handler recognises disabled rows by their text colour.
                if (item.isEnable()) {
                    helper.setTextColor(604964176, getResources().getColor(R.color.font_gray_3));
                    helper.getView(604964176).setEnabled(true);
                }else {
                    helper.setTextColor(604964176, getResources().getColor(604897375));
                    helper.getView(604964176).setEnabled(false);
                }
                helper.setText(604964176, item.stName);
            }

        };
        stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tvStationName = (TextView) view.findViewById(604964176);
                // Taps on rows drawn in the disabled colour are ignored; any other row sets
                // RESULT_OK with the Station under the "station" extra and closes the screen.
                if (tvStationName.getCurrentTextColor() == getResources().getColor(604897375)) {
                    return;
                }
                com.app.shanghai.metro.output.Station station = (com.app.shanghai.metro.output.Station) adapter.getData().get(position);
                Intent intent=new Intent();
                intent.putExtra("station", station);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recyStation.setLayoutManager(new LinearLayoutManager(this));
        recyStation.setAdapter(stationAdapter);
        recyStation.addItemDecoration(new HorizontalDivider(SelectDownStationActivity.this));
    }

    @Override
    public void initData() {
        // Relies on lineNo having been read in initView; without a line number the presenter is
        // not asked and the list stays empty.
        if (!TextUtils.isEmpty(lineNo)) {
            presenter.loadStations(lineNo);
        }
    }


    @Override
    public void showStations(ArrayList<com.app.shanghai.metro.output.Station> stationsArray) {
        if (upOrDown != 1) {
            if (stationsArray != null) {
                Collections.reverse(stationsArray);
            }
        }
        stationAdapter.setNewData(stationsArray);
        if (stationsArray != null && stationsArray.size() > 0) {
            String startName = stationsArray.get(0).stName;
            String endName = stationsArray.get(stationsArray.size() - 1).stName;
            // The end labels merge branch terminals: if the first or last station name contains
            // either terminal of a branched line, the label shows both terminals joined by a slash
            // instead of just one.
            if (startName.contains("虹桥火车站") || startName.contains("航中路")) {
                startName = "虹桥火车站/航中路";
            }
            if (endName.contains("虹桥火车站") || endName.contains("航中路")) {
                endName = "虹桥火车站/航中路";
            }
            if (startName.contains("嘉定北") || startName.contains("花桥")) {
                startName = "嘉定北/花桥";
            }
            if (endName.contains("嘉定北") || endName.contains("花桥")) {
                endName = "嘉定北/花桥";
            }
            if (startName.contains("闵行开发区") || startName.contains("奉贤新城")) {
                startName = "奉贤新城/闵行开发区";
            }
            if (endName.contains("闵行开发区") || endName.contains("奉贤新城")) {
                endName = "奉贤新城/闵行开发区";
            }
            tvStart.setText(startName);
            tvEnd.setText(endName);
            // Scrolls to eight rows past the current station's index so that stations after it
            // come into view; the loop checks every row, so a repeated name scrolls again.
            for (int i = 0; i < stationsArray.size(); i++) {
                if (stationsArray.get(i).stName.equals(currentStationName)) {
                    recyStation.smoothScrollToPosition(i + 8);
                }
            }
        }
    }

    @Override
    public void onError(String error) {

    }
}
