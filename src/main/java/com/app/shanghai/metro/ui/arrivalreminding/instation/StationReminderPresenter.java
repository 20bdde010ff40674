/*
 * Loads a line's station list and a station's element lists through the repository and hands the
 * results to the attached view. loadElements stores the direction and the response in fields, then
 * calls dispatchDetailInfo and then dispatchDetailList, which both read those two fields and
 * filter allElements by direction. dispatchDetailInfo merges element details into
 * BlueToothElementDetailInfo objects through fillDetailInfo, while dispatchDetailList passes the
 * raw details on, grouped by openway. Calling either dispatch method before a successful
 * loadElements finds allElements null and shows nothing.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.BlueToothElement;
import com.app.shanghai.metro.output.BlueToothElementDetail;
import com.app.shanghai.metro.output.BlueToothElementDetailInfo;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the in-station reminder screen; every callback into the view checks attachedView
 * for null first, so results that arrive after the view has gone are dropped.
 */
public class StationReminderPresenter extends InStationContract.InStationPresenter {
    /**
     * Source of both requests; it is set once in the constructor.
     */
    private MetroRepository repository;
    /**
     * Data of the last successful element response, replaced as a whole on each success; it stays
     * null until the first one, and may be null afterwards if rsp.data was null.
     */
    private List<BlueToothElement> allElements;
    /**
     * Set before the element request starts, so a later loadElements call changes the filter that
     * a still pending earlier response will be dispatched with.
     */
    private int direction;

    public StationReminderPresenter(MetroRepository repository){
        this.repository = repository;
    }

    /**
     * Loads the stations for a line. On success the loading indicator is hidden only when
     * attachedView is set, and a failure reports msg through onError.
     */
    void loadLineDetail(String lineNo){
        // attachedView.context() is read while the request is built, so a view must be attached
        // when this method is called.
        addDisposable(repository.postGetLineDetail(lineNo, (DisposableSubscriber) new ContextSubscriber(attachedView.context()) {
            @Override
            protected void onSuccess(BaseResponse rsp) {
                // The cast relies on the repository delivering a getLineDetailRes to this
                // subscriber.
                getLineDetailRes response = (getLineDetailRes) rsp;
                handleResponse(response);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (attachedView != null) {
                    attachedView.hideLoading();
                    attachedView.onError(msg);
                }
            }

            protected void handleResponse(getLineDetailRes rsp) {
                if (attachedView != null) {
                    // Only the errCode "9999" shows the station list; any other code, including
                    // null, shows errMsg instead, and the loading indicator is hidden in both
                    // cases.
                    if (TextUtils.equals("9999",rsp.errCode))
                        attachedView.showStations(rsp.stationList);
                    else
                        attachedView.showMsg(rsp.errMsg);
                    attachedView.hideLoading();
                }
            }
        }));
    }

    @Override
    void loadElements(String stationId, int direction) {
        this.direction = direction;
        // LoadingObserver receives attachedView, and only onSuccess is overridden here, so failure
        // handling is left entirely to LoadingObserver.
        repository.getBluetoothElements(stationId, new LoadingObserver(attachedView) {
            @Override
            protected void onSuccess(BaseResponse rsp) {
                BlueToothElementRsp response = (BlueToothElementRsp) rsp;
                handleResponse(response);
            }

            protected void handleResponse(BlueToothElementRsp rsp) {
                allElements = rsp.data ;
                // The two dispatch calls run in this order on every success and share the same
                // filtered data, so the view gets the merged info before the facility lists.
                dispatchDetailInfo();
                dispatchDetailList();
            }
        });
    }

    /**
     * With two or more matching elements, builds up to six merged objects split by openway and
     * location code; with exactly one, up to three. Example: a "left" element with details at
     * local 41 and 42 and a "right" element with one at 41 give infoList [upE, downE], infoUpList
     * [upN] and an empty infoDownList. Whenever at least one element matches, showDirection then
     * gets the stationofficelocation of the first.
     */
    @Override
    void dispatchDetailInfo(){
        try {
            BlueToothElementDetailInfo upEWaiting = null;
            BlueToothElementDetailInfo upNWaiting = null;
            BlueToothElementDetailInfo upSWaiting = null;

            BlueToothElementDetailInfo downEWaiting = null;
            BlueToothElementDetailInfo downNWaiting = null;
            BlueToothElementDetailInfo downSWaiting = null;


            // direction 1 selects the "down" elements, anything else the "up" ones
            List<BlueToothElement> currElements = new ArrayList<>();
            if (null != allElements) {
                for (BlueToothElement element : allElements) {
                    if (direction == 1) {
                        if (StringUtils.equals(element.direction, "down"))
                            currElements.add(element);
                    } else {
                        if (StringUtils.equals(element.direction, "up"))
                            currElements.add(element);
                    }
                }
            }

            // Two or more elements matched, so their details are kept apart by door side instead
            // of merged into one set.
            if (currElements.size() > 1) {
               List<BlueToothElementDetailInfo> infoList = new ArrayList<>();
               List<BlueToothElementDetailInfo> infoUpList = new ArrayList<>();
               List<BlueToothElementDetailInfo> infoDownList = new ArrayList<>();

                // merge details per location code (41, 42, 43), separately for each door side
                for (BlueToothElement element : currElements) {
                    List<BlueToothElementDetail> details = element.elements;
                    // Openway "left" fills the up* objects and any other openway, null included,
                    // fills the down* ones.
                    if (StringUtils.equals("left", element.openway)) {
                        for (BlueToothElementDetail detail : details) {
                            // Concatenating with "" turns local into its string form, so a null
                            // local becomes "null" and matches none of the three codes.
                            if (StringUtils.equals("" + detail.local, "41")) {
                               // Each object is created lazily on the first detail with its code,
                               // so several details with the same code merge into one object, and
                               // a later detail with the same element key overwrites an earlier
                               // value.
                               if (upEWaiting == null)
                                   upEWaiting = new BlueToothElementDetailInfo();
                                fillDetailInfo(upEWaiting, detail,element.openway);
                            } else if (StringUtils.equals("" + detail.local, "42")) {
                                if (upNWaiting == null)
                                    upNWaiting = new BlueToothElementDetailInfo();
                                fillDetailInfo(upNWaiting, detail,element.openway);
                            } else if (StringUtils.equals("" + detail.local, "43")) {
                                if (upSWaiting == null)
                                    upSWaiting = new BlueToothElementDetailInfo();
                                fillDetailInfo(upSWaiting, detail,element.openway);
                            }
                        }
                    } else {
                        for (BlueToothElementDetail detail : details) {
                            if (StringUtils.equals("" + detail.local, "41")) {
                                if (downEWaiting == null)
                                    downEWaiting = new BlueToothElementDetailInfo();
                                fillDetailInfo(downEWaiting, detail,element.openway);
                            } else if (StringUtils.equals("" + detail.local, "42")) {
                                if (downNWaiting == null)
                                    downNWaiting = new BlueToothElementDetailInfo();
                                fillDetailInfo(downNWaiting, detail,element.openway);
                            } else if (StringUtils.equals("" + detail.local, "43")) {
                                if (downSWaiting == null)
                                    downSWaiting = new BlueToothElementDetailInfo();
                                fillDetailInfo(downSWaiting, detail,element.openway);
                            }
                        }
                    }
                }

                // infoList holds the 41 objects up then down, infoUpList the 42 objects up then
                // down, and infoDownList the 43 objects down then up; absent objects are skipped,
                // so each list has zero to two entries.
                if (upEWaiting != null)
                    infoList.add(upEWaiting);

                if (downEWaiting != null)
                    infoList.add(downEWaiting);

                if (upNWaiting != null)
                    infoUpList.add(upNWaiting);

                if (downNWaiting != null)
                    infoUpList.add(downNWaiting);

                if (downSWaiting != null)
                    infoDownList.add(downSWaiting);

                if (upSWaiting != null)
                    infoDownList.add(upSWaiting);

                if (attachedView != null) {
                    attachedView.showDetailList(infoList, infoUpList, infoDownList);
                }
            } else if (currElements.size() > 0) {
                // Exactly one element matched, so its openway is used for all three objects and no
                // side split happens; any of the three may reach showDetailInfo as null.
                BlueToothElementDetailInfo eWaiting = null;
                BlueToothElementDetailInfo nWaiting = null;
                BlueToothElementDetailInfo sWaiting = null;
                List<BlueToothElementDetail> details = currElements.get(0).elements;
                // A null detail list leaves all three objects null, and showDetailInfo is still
                // called.
                if (details != null) {
                    for (BlueToothElementDetail detail : details) {
                        if (StringUtils.equals("" + detail.local, "41")) {
                           if (eWaiting == null)
                               eWaiting = new BlueToothElementDetailInfo();
                            fillDetailInfo(eWaiting,detail,currElements.get(0).openway);
                        } else if (StringUtils.equals("" + detail.local, "42")) {
                            if (nWaiting == null)
                                nWaiting = new BlueToothElementDetailInfo();
                            fillDetailInfo(nWaiting,detail,currElements.get(0).openway);
                        } else if (StringUtils.equals("" + detail.local, "43")) {
                            if (sWaiting == null)
                                sWaiting = new BlueToothElementDetailInfo();
                            fillDetailInfo(sWaiting,detail, currElements.get(0).openway);
                        }
                    }
                }


                if (attachedView != null) {
                   attachedView.showDetailInfo(eWaiting,
                        nWaiting, sWaiting);
                }
            }

            // Runs after either branch, so the direction shown always comes from the first
            // matching element in allElements order.
            if (currElements.size() > 0 ) {
                if (attachedView != null) {
                    attachedView.showDirection(currElements.get(0).stationofficelocation);
                }
            }
        }catch (Exception e){}
    }

    /**
     * Uses the same direction filter as dispatchDetailInfo. Two or more matches give two flat
     * detail lists, one for openway "left" and one for every other openway, in element order;
     * exactly one match passes its own elements list unchanged, which may be null; no match calls
     * the view not at all.
     */
    @Override
    void dispatchDetailList(){
        try {
            List<BlueToothElement> elements = new ArrayList<>();
            if (allElements != null) {
                for (BlueToothElement element : allElements) {
                    if (direction == 1) {
                        if (StringUtils.equals(element.direction, "down"))
                            elements.add(element);
                    } else{
                        if (StringUtils.equals(element.direction, "up"))
                            elements.add(element);
                    }
                }
            }

            if (elements.size() > 1) {
                List<BlueToothElementDetail> details_left = new ArrayList<>();
                List<BlueToothElementDetail> details_right = new ArrayList<>();

                for (BlueToothElement element : elements) {
                    if (StringUtils.equals(element.openway, "left")) {
                        List<BlueToothElementDetail> list = element.elements;
                        // Null detail lists are skipped, so an element without details adds
                        // nothing to its side.
                        if (list != null) {
                            for (BlueToothElementDetail detail : list) {
                                details_left.add(detail);
                            }
                        }
                    } else {
                        List<BlueToothElementDetail> list = element.elements;
                        if (list != null) {
                            for (BlueToothElementDetail detail : list) {
                                details_right.add(detail);
                            }
                        }
                    }
                }

                if (attachedView != null) {
                    attachedView.showFacilityLists(details_left, details_right);
                }
            } else if (elements.size() > 0) {
                if (attachedView != null)
                    attachedView.showFacilities(elements.get(0).elements);
            }
        }catch (Exception e){}
    }

    /**
     * Copies one detail into the field named by its element key and returns the same object, which
     * the callers here ignore. WC takes detail.element, the other keys take detail.desc, and an
     * unknown key changes nothing but openway. openway is overwritten on every call, so the last
     * detail filled decides it.
     */
    public BlueToothElementDetailInfo fillDetailInfo(BlueToothElementDetailInfo detailInfo, BlueToothElementDetail detail, String way){
        if (StringUtils.equals(detail.element, "WC")) {
            detailInfo.WC = detail.element;
        }else if (StringUtils.equals(detail.element, "TR")) {
            detailInfo.TR = detail.desc;
        }else if (StringUtils.equals(detail.element, "EX")) {
            detailInfo.EX = detail.desc;
        }else if (StringUtils.equals(detail.element, "WA")) {
            detailInfo.WA = detail.desc;
        }else if (StringUtils.equals(detail.element, "ES")) {
            detailInfo.ES = detail.desc;
        }else if (StringUtils.equals(detail.element, "ST")) {
            detailInfo.ST = detail.desc;
        }else if (StringUtils.equals(detail.element, "TXT")) {
            detailInfo.TXT = detail.desc;
        }else if (StringUtils.equals(detail.element, "ESST")) {
            detailInfo.ESST = detail.desc;
        }
        detailInfo.openway = way;
        return detailInfo;
    }
}
