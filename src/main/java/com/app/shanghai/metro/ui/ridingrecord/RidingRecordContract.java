/*
 * Declares the view callbacks and the presenter base for the riding record screens. The presenter
 * loads data and answers through one of three callbacks: showRecords with metro records wrapped
 * for pinned headers plus a total page count, showBusRecords, or showAcrossList.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.content.Context;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BusTravelRecord;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.pelvovo.qrcodesdk.data.AcrossInfo;

import java.util.List;

public interface RidingRecordContract {

    interface RidingRecordView extends BaseView {

        void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> result, int totalPage);

        void showBusRecords(List<BusTravelRecord> list, int totalPage);

        void showAcrossList(List<AcrossInfo> dataList);

    }

    abstract class RidingRecordPresenter extends BasePresenter<RidingRecordView> {

        /**
         * serialNos is kept as the selected serial set, and records whose serial is in it are
         * marked with count 3.
         */
        abstract void loadRecords(int page,Context context, boolean isRefresh,String serialNos);
        /**
         * Works like loadRecords but is limited to one QR code index. Both methods are
         * package-private, so only code in this package can call them.
         */
        abstract void loadRecordsByQrIndex(int page,int qrCodeId,Context context, boolean isRefresh,String serialNos);

    }
}
