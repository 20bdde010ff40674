/*
 * Declares the presenter and view pair for the open-riding flow. The presenter is bound to an
 * OpenRidingView through BasePresenter; it loads the step list and checks and submits identity
 * certification. The view renders the steps, one of two certification pages and the list of
 * verified types.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.app.shanghai.metro.output.VerifiedType;

import java.util.ArrayList;
import java.util.List;

public interface OpenRidingContract {
    abstract class OpenRidingPresenter extends BasePresenter<OpenRidingView> {
        abstract void loadSteps();
        abstract void checkCertification();
        abstract void loadVerifiedTypes();
        abstract void submitIdentity(String idNo,String idType,String name);
        abstract void routeByCertStatus();
    }

    interface OpenRidingView extends BaseView {
        void showSteps(ArrayList<StepIndicatorBean> steps);
        void showCertifiedPage();
        void showUncertifiedPage();
        void showVerifiedTypes(List<VerifiedType> types);
    }
}
