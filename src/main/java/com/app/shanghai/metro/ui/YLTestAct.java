package com.app.shanghai.metro.ui;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

/**
 * Developer test screen that the screen graph (ActivityVisitor.visitYLTest) knows; nothing in the
 * app opens it. It holds no presenter and shows only its title.
 */
public class YLTestAct extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_yl_test;
    }

    @Override
    public void initInjector() {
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
