/*
 * An activity whose base-class hooks are all left empty: it supplies layout id 0 and a null
 * presenter, sets no action bar, builds no views, loads no data and injects nothing.
 */
package com.app.shanghai.metro.ui.main;

import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class CityChooseActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return 0;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
