/*
 * Screen with two buttons whose clicks, routed through onClick, open the screens reached by
 * IntentNavigator's openBomInXiaMen or openBomOutXiaMen. It has no presenter and no view or data
 * setup of its own.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class BomXiaMenActivity extends BaseActivity {
    @Override
    public int getContentLayout() {
        return R.layout.activity_bom;
    }

    @Override
    public void initInjector() {
        // Passes this activity to the data service component's visitBomXiaMen; this is the only
        // setup the screen performs.
        getDataServiceComponent().visitBomXiaMen(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.bom_m1));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.bt_in, R.id.bt_out})
    void onClick(View v) {
        // Any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.bt_in:

                IntentNavigator.openBomInXiaMen(this);
                break;

            case R.id.bt_out:

                IntentNavigator.openBomOutXiaMen(this);
                break;

        }
    }
}
