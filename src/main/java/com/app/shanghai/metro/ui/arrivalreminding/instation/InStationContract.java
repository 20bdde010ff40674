package com.app.shanghai.metro.ui.arrivalreminding.instation;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BlueToothElementDetail;
import com.app.shanghai.metro.output.BlueToothElementDetailInfo;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * The view and presenter contract of the in-station navigation screen: the line's stations, then
 * the waiting-area details and facilities of the station's beacons, for one direction.
 */
public interface InStationContract {

    interface InStationView extends BaseView {

        void showStations(ArrayList<Station> stations);

        /** The waiting-area details of the left, middle and right locations; any may be null. */
        void showDetailInfo(BlueToothElementDetailInfo left, BlueToothElementDetailInfo middle, BlueToothElementDetailInfo right);

        void showDetailList(List<BlueToothElementDetailInfo> left, List<BlueToothElementDetailInfo> middle, List<BlueToothElementDetailInfo> right);

        void showFacilities(List<BlueToothElementDetail> facilities);

        void showFacilityLists(List<BlueToothElementDetail> left, List<BlueToothElementDetail> right);

        /** Where the station office is, which picks the top or the bottom layout. */
        void showDirection(int upOrDown);
    }

    /**
     * The presenter side. The attached view is kept in attachedView as well as in view.
     */
    abstract class InStationPresenter extends BasePresenter<InStationView> {
        InStationView attachedView;

        @Override
        public void attachView(InStationView view) {
            super.attachView(view);
            attachedView = view;
        }

        @Override
        public void detachView() {
            super.detachView();
            attachedView = null;
        }

        abstract void loadElements(String stationId, int direction);

        abstract void dispatchDetailInfo();

        abstract void dispatchDetailList();
    }
}
