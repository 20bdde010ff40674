package com.app.shanghai.metro.ui;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.ticket.open.PayTypePresenterImpl;

/**
 * Developer test screen that the screen graph (ActivityVisitor.visitYLTest) knows; nothing in the
 * app opens it. The graph hands it the pay type presenter; the screen shows only its title.
 */
public class YLTestAct extends BaseActivity {

    PayTypePresenterImpl presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_yl_test;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitYLTest(this);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getClass().getSimpleName());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
