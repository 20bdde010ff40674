/*
 * Loads payment travel types, filters them, and saves their order. checkPaymentType reads the
 * cached user info and calls back into the view, which then calls loadTravelTypes with a code. The
 * reply is trimmed to entries whose status is NORMAL before it is shown. saveSortOrder sends the
 * 1-based positions of the CREDIT and BALANCE entries to the server and ignores a successful
 * reply.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChargeBackPresenterImpl extends ChargeBackContract.Presenter {

    private MetroRepository apiService;

    ChargeBackPresenterImpl(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void checkPaymentType() {
        GetUserInfoRes userInfoRes = AppUserInfoUitl.getInstance().getUserInfo();
        // With no cached user info, neither load method runs and the list stays empty.
        if (userInfoRes != null) {
            // Only metropayType "metropay" selects the chargeback list; any other value, including
            // null, selects the default list.
            if (TextUtils.equals("metropay", userInfoRes.metropayType)) {
                view.loadChargeBackTravelTypes();
                return;
            }
            view.loadDefaultTravelTypes();
        }
    }

    @Override
    void loadTravelTypes(String code) {
        view.showLoading();
        addDisposable(apiService.getTravelTypesByCode(code, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((TravelTypeRes) response);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }

            protected void handleResponse(TravelTypeRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.showTravelTypes(filterNormalTypes(response));
                    } else {
                        // A reply other than "9999" shows the server's errMsg here, whereas the
                        // deposit screen sends such codes to ErrorHandler.
                        view.showMsg(response.errMsg);
                    }
                }
            }
        }));
    }

    /**
     * Removes entries in place through the iterator, so the returned object is res itself with its
     * list shortened. For example, statuses NORMAL, CLOSED, NORMAL leave two entries.
     */
    public TravelTypeRes filterNormalTypes(TravelTypeRes res) {
        Iterator<TravelTypeModel> iterator = res.travelTypeList.iterator();
        while (iterator.hasNext()) {
            TravelTypeModel model = iterator.next();
            if (!model.statusCode.equals("NORMAL")) {
                iterator.remove();
            }
        }
        return res;
    }

    @Override
    void saveSortOrder(List<TravelTypeModel> data) {
        // Positions are 1-based and counted over the whole list, so other codes still take up
        // places. For BALANCE, X, CREDIT the map is BALANCE 1 and CREDIT 3. If a code appears
        // twice, the later position wins.
        Map<String, Integer> sort = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            TravelTypeModel model = data.get(i);
            if (model.code.equals("CREDIT")) {
                sort.put("CREDIT", i + 1);
            } else if (model.code.equals("BALANCE")) {
                sort.put("BALANCE", i + 1);
            }
        }
        String sortJson = JsonUtil.objetcToJson(sort);
        // No loading indicator is shown for this save, and only a failure produces a message.
        addDisposable(apiService.saveTravelTypeOrder(sortJson, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                if (view != null) {
                    view.showMsg(errorMsg);
                }
            }

            protected void handleResponse(commonRes response) {

            }
        }));
    }
}
