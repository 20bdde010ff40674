/*
 * Contract between the wallet asset-flow screens and their presenter. The view accepts three
 * ready-made lists: personal asset rows, family bill rows and banners. The presenter offers a
 * cursor-paged flow load and a banner load, and sends its results back through these view methods.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowModel;

import java.util.List;

public interface AssetsFlowContract {
    interface View2 extends BaseView {
        void showUserAssets(List<PinnedHeaderEntity<UserAssetsFlowModel>> items);
        void showFamilyBills(List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> familyItems);
        void showBanners(List<BannerAd> banners);

    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadAssetsFlow(String lastFlowId, int pageSize, String streamMode, boolean refreshFlag);
        abstract void loadBanners();
    }

}
