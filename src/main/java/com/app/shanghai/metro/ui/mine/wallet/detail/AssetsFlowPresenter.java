/*
 * Loads wallet asset flows, family bills and banners from MetroRepository and turns the flows into
 * flat lists of pinned-header rows for the attached view. Each list lives in this presenter and
 * grows page by page. A refresh call clears it, each response adds its rows, and the whole list,
 * not just the new page, is handed to the view. Success means an errCode of "9999". Other codes go
 * to ErrorHandler, and transport failures go to view.onError.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.FamilyOrderListRsp;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowRes;

import java.util.ArrayList;
import java.util.List;

public class AssetsFlowPresenter extends AssetsFlowContract.Presenter {
    private final MetroRepository api;
    /**
     * Holds section headers and flow items for every page loaded since the last refresh. The same
     * instance is returned by buildUserItems, so the view always receives this accumulated list.
     */
    private List<PinnedHeaderEntity<UserAssetsFlowModel>> userAssetsList;

    public AssetsFlowPresenter(MetroRepository api) {
        this.api = api;
        userAssetsList = new ArrayList<>();
        // familyBills is declared lower down with no initializer, so this assignment is what makes
        // it non-null before loadFamilyBills or buildFamilyItems run.
        familyBills = new ArrayList<>();
    }

    @Override
    void loadAssetsFlow(String lastOrderId, int pageSize, String streamMode, boolean refresh) {
        // view.context() is read while the request is built, so a view must already be attached.
        // The subscription is registered with addDisposable so it can be disposed with the
        // presenter.
        addDisposable(api.getUserAssetsFlow(lastOrderId, pageSize, streamMode, new ContextSubscriber(view.context()) {

                    @Override
                    protected void onSuccess(BaseResponse value) {
                        handleResponse((UserAssetsFlowRes) value);
                    }

                    @Override
                    protected void onFailure(String retCode, String retDetails) {
                        if (view != null) {
                            view.onError(retDetails);
                        }
                    }

                    protected void handleResponse(UserAssetsFlowRes rsp) {
                        if (view != null) {
                            // The clear happens before the errCode check, so a refresh whose
                            // response is not "9999" still leaves the cached list empty.
                            if (refresh) {
                                userAssetsList.clear();
                            }
                            if (TextUtils.equals("9999", rsp.errCode)) {
                                view.showUserAssets(buildUserItems(rsp));
                            } else {
                                ErrorHandler.handleError(view.context(), rsp.errCode);
                            }
                        }
                    }
                }));
    }

    // type 1: month section header, type 2: flow item
    public List<PinnedHeaderEntity<UserAssetsFlowModel>> buildUserItems(UserAssetsFlowRes rsp) {
        // Example on an empty list with models whose time values are A, A, B: header A, item,
        // item, header B, item. A later page starting with time A adds no second A header, because
        // one already exists.
        for (UserAssetsFlowModel model : rsp.userAssetsList) {
            // empty list: add the first section header
            if (userAssetsList.size() == 0)
                userAssetsList.add(new PinnedHeaderEntity<UserAssetsFlowModel>(new UserAssetsFlowModel(), 1, model.time, model.month));
            boolean sectionExist = false;
            for (PinnedHeaderEntity<UserAssetsFlowModel> section : userAssetsList) {
                // Item rows carry "" as their header name, so in practice only header rows can
                // match a non-empty model.time. The loop stops at the first match.
                sectionExist = section.getPinnedHeaderName().equals(model.time);
                if (sectionExist)
                    break;
            }
            if (!sectionExist)
                userAssetsList.add(new PinnedHeaderEntity<UserAssetsFlowModel>(new UserAssetsFlowModel(), 1, model.time, model.month));
            // Every model becomes exactly one type 2 row after its section header, so a non-empty
            // list always ends with an item row.
            userAssetsList.add(new PinnedHeaderEntity<UserAssetsFlowModel>(model, 2, "", model.month));


        }
        return userAssetsList;
    }

    @Override
    void loadBanners() {
        // The three strings pick which banner slot to fetch. A failed request leaves the view
        // untouched, because onFailure does nothing.
        api.loadBanners("alipay_purse_bill","banner","", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse value) {
                handleResponse((BannerAdRes) value);
            }

            @Override
            protected void onFailure(String retCode, String retDetails) {

            }

            protected void handleResponse(BannerAdRes rsp) {
                if (view != null) {
                    List<BannerAd> bannerAds = new ArrayList<>();
                    // Only banners whose showPosition is "top" are kept. On success the view still
                    // gets a list, possibly empty, even when bannerList is null or has no top
                    // entries.
                    if ("9999".equals(rsp.errCode)) {
                        if (rsp.bannerList != null) {
                            for (BannerAd bannerAd: rsp.bannerList) {
                                if (bannerAd.showPosition.equals("top")){
                                    bannerAds.add(bannerAd);
                                }
                            }
                        }
                        view.showBanners(bannerAds);
                    }
                }
            }
        });
    }

    private List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> familyBills;
    /**
     * Family-bill counterpart of loadAssetsFlow. It is not in the contract and is called by the
     * fragment directly, with an empty lastOrderId and refresh set to true for the first page.
     */
    void loadFamilyBills(String lastOrderId, boolean refresh) {
        api.getFamilyOrderList(lastOrderId, new BaseObserver(view) {


            @Override
            protected void onSuccess(BaseResponse value) {
                handleResponse((FamilyOrderListRsp) value);
            }

            @Override
            protected void onFailure(String retCode, String retDetails) {
                if (view != null) {
                    view.onError(retDetails);
                }
            }

            protected void handleResponse(FamilyOrderListRsp rsp) {
                if (view != null) {
                    // As in loadAssetsFlow, a refresh empties familyBills even if the response
                    // then carries an error code.
                    if (refresh) {
                        familyBills.clear();
                    }
                    if (TextUtils.equals("9999", rsp.errCode)) {
                        view.showFamilyBills(buildFamilyItems(rsp));
                    } else {
                        ErrorHandler.handleError(view.context(), rsp.errCode);
                    }
                }
            }
        });
    }

    /**
     * Same grouping as buildUserItems, applied to rsp.data: a type 1 header per new time value,
     * then a type 2 row per bill, appended to familyBills and returned as that same list.
     */
    public List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> buildFamilyItems(FamilyOrderListRsp rsp) {
        for (FamilyUserAssetsFlowModel model : rsp.data) {
            // empty list: add the first section header
            if (familyBills.size() == 0)
                familyBills.add(new PinnedHeaderEntity<FamilyUserAssetsFlowModel>(new FamilyUserAssetsFlowModel(), 1, model.time, model.month));
            boolean sectionExist = false;
            for (PinnedHeaderEntity<FamilyUserAssetsFlowModel> section : familyBills) {
                sectionExist = section.getPinnedHeaderName().equals(model.time);
                if (sectionExist)
                    break;
            }
            if (!sectionExist)
                familyBills.add(new PinnedHeaderEntity<FamilyUserAssetsFlowModel>(new FamilyUserAssetsFlowModel(), 1, model.time, model.month));
            familyBills.add(new PinnedHeaderEntity<FamilyUserAssetsFlowModel>(model, 2, "", model.month));


        }
        return familyBills;
    }
}
