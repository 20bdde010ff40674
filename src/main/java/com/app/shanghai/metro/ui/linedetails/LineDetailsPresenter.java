/*
 * Fetches one metro line's detail from the repository and turns its flat station list into display
 * rows of LineStationBean for the view. loadStations shows loading and subscribes through the
 * repository. A response with errCode "9999" goes to buildStationLists and then to showNotices;
 * any other code, or a failed call, goes to showMsg or onError. buildStationLists picks a layout
 * from lineType. For "直线" it follows each station's nextStNo chain and splits into two branch
 * lists at a forked station. For "环线" it pairs stations taken from the two ends of the list. Each
 * callback returns early when view is null.
 */
package com.app.shanghai.metro.ui.linedetails;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.getLineDetailRes;

import java.util.ArrayList;

public class LineDetailsPresenter extends LineDetailsContract.BaseLineDetailsPresenter {
    private MetroRepository repository;

    public LineDetailsPresenter(MetroRepository repository) {
        this.repository = repository;
    }

    @Override
    void loadStations(String lineNo) {
        view.showLoading();
        // The subscription is handed to addDisposable, which is inherited from the base presenter.
        // The ContextSubscriber is built from view.context() at call time, so the view must be
        // attached when loadStations is called.
        addDisposable(repository.postGetLineDetail(lineNo, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse getLineDetailRes) {
                // The BaseResponse is cast to getLineDetailRes. This relies on postGetLineDetail
                // delivering that type.
                handleResponse((getLineDetailRes) getLineDetailRes);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.onError(errMsg);
            }

            protected void handleResponse(getLineDetailRes getLineDetailRes) {
                if (view == null) {
                    return;
                }
                // Loading is hidden before the errCode check, so the spinner clears for both
                // success and server-reported errors.
                view.hideLoading();
                if (TextUtils.equals("9999", getLineDetailRes.errCode)) {
                    buildStationLists(getLineDetailRes);

                    // Notices are shown even when buildStationLists returned without calling
                    // showStations, for example on an empty station list or an unmatched lineType.
                    view.showNotices(getLineDetailRes.noticeList);

                } else {
                    view.showMsg(getLineDetailRes.errMsg);
                }
            }
        }));
    }


    /**
     * Builds the station rows and calls showStations only for the two lineType values handled
     * below. Any other lineType produces no call at all.
     */
    private void buildStationLists(getLineDetailRes getLineDetailRes) {
        // A null or empty station list shows nothing, not even an empty list.
        if (getLineDetailRes.stationList == null || getLineDetailRes.stationList.size() == 0) {
            return;
        }
        if (TextUtils.equals("直线", getLineDetailRes.lineType)) {

            // list1 and list2 are the two branches. Stations before the fork are added to both
            // lists, so shared stations sit at the same indices in each.
            ArrayList<Station> list1 = new ArrayList<>(), list2 = new ArrayList<>();

            String stNo1 = "", stNo2 = "";   //分叉后两条支线各自的下一站编号

            boolean branch = false;
            // Trace with A(next B), B(next "C,D", isForked "1"), C(next ""), D(next ""). i=0 seeds
            // A into both lists, with stNo1=stNo2="B". i=1: B matches both and is added to both;
            // then the fork sets stNo1="C" and stNo2="D". i=2: C goes to list1. i=3: D goes to
            // list2. Result: list1=[A,B,C] and list2=[A,B,D]. Stations must appear after their
            // predecessor in stationList.
            for (int i = 0; i < getLineDetailRes.stationList.size(); i++) {
                Station curr = getLineDetailRes.stationList.get(i);
                if (TextUtils.equals(stNo1, curr.stNo)) {
                    list1.add(curr);
                    stNo1 = curr.nextStNo;
                }
                if (TextUtils.equals(stNo2, curr.stNo)) {
                    list2.add(curr);
                    stNo2 = curr.nextStNo;
                }
                if (TextUtils.equals("1", curr.isForked)) {
                    String[] twonexts = curr.nextStNo.split(",");

                    // A forked station whose nextStNo has no comma still sets branch. Both lists
                    // then keep following the same chain, and the paired layout below yields
                    // single-station rows.
                    if (twonexts.length > 1) {
                        stNo1 = twonexts[0];
                        stNo2 = twonexts[1];
                        branch = true;
                    }else {
                        branch = true;
                    }
                }
                // At i=0, stNo1 and stNo2 are still "", so the first station enters the lists here
                // and sets both cursors to its nextStNo.
                if (i == 0) {
                    curr.isFirst = true;
                    list1.add(curr);
                    list2.add(curr);
                    stNo1 = curr.nextStNo;
                    stNo2 = curr.nextStNo;
                }
                // An empty nextStNo marks the station as a terminus.
                if(TextUtils.isEmpty(curr.nextStNo)){
                    curr.isEnd = true;
                }

            }
            ArrayList<LineStationBean> lineStationList = new ArrayList<>();

            if (branch) {
                // length is the longer branch's size. Indices past the end of the shorter branch
                // leave that slot null.
                int length = list1.size() > list2.size() ? list1.size() : list2.size();
                for (int i = 0; i < length; i++) {
                    ArrayList<Station> lineStations = new ArrayList<>();
                    Station station1 = null, station2 = null;
                    if (i < list1.size()) {
                        station1 = list1.get(i);
                    }
                    if (i < list2.size()) {
                        station2 = list2.get(i);
                    }

                    // When both lists hold the same station, the row holds one station: type 3 if
                    // it is the fork, otherwise type 1. When they differ, the row is a type 2
                    // pair. For the trace above this gives rows 1(A), 3(B), 2(C,D).
                    if (station1 != null && station2 != null) {
                        if (station1.equals(station2)) {
                            lineStations.add(station1);
                            if (TextUtils.equals("1", station1.isForked)) {
                                lineStationList.add(new LineStationBean(3, lineStations));
                            } else {
                                lineStationList.add(new LineStationBean(1, lineStations));
                            }

                        } else {
                            lineStations.add(station1);
                            lineStations.add(station2);
                            lineStationList.add(new LineStationBean(2, lineStations));
                        }
                    }else {
                        // When one branch runs out, the row is still type 2, with null in the
                        // missing slot. For example, with list1 of size 4 and list2 of size 3, the
                        // last row is (list1[3], null).
                        lineStations.add(station1);
                        lineStations.add(station2);
                        lineStationList.add(new LineStationBean(2, lineStations));
                    }

                }
            } else {
                // With no fork, every station in list1 becomes its own type 1 row.
                for (Station station1 : list1) {
                    ArrayList<Station> lineStations = new ArrayList<>();
                    lineStations.add(station1);
                    lineStationList.add(new LineStationBean(1, lineStations));

                }
            }
            view.showStations(lineStationList);
        } else if (TextUtils.equals("环线", getLineDetailRes.lineType)) {
            ArrayList<LineStationBean> lineStationList = new ArrayList<>();

            // Pairs index i with index size-1-i. With 7 stations the rows are (0,6), (1,5), (2,4),
            // then station 3 alone in a type 4 row. With 6 stations they are (0,5), (1,4), (2,3),
            // then a type 4 row holding null.
            for (int i = 0; i < getLineDetailRes.stationList.size() / 2; i++) {
                ArrayList<Station> lineStations = new ArrayList<>();
                Station station1 = getLineDetailRes.stationList.get(i);
                Station station2 = getLineDetailRes.stationList.get(getLineDetailRes.stationList.size() - i - 1);
                // Both stations of the first pair, at the two ends of the list, are flagged
                // isFirst.
                if (i == 0) {
                    station1.isFirst = true;
                    station2.isFirst = true;
                }

                lineStations.add(station1);
                lineStations.add(station2);
                lineStationList.add(new LineStationBean(2, lineStations));
            }
            if (getLineDetailRes.stationList.size() % 2 == 1) {
                Station station = getLineDetailRes.stationList.get(getLineDetailRes.stationList.size() / 2);
                ArrayList<Station> stations = new ArrayList<>();
                stations.add(station);
                lineStationList.add(new LineStationBean(4, stations));
            }else {
                ArrayList<Station> stations = new ArrayList<>();
                stations.add(null);
                lineStationList.add(new LineStationBean(4, stations));
            }
            view.showStations(lineStationList);



        }
    }

}
