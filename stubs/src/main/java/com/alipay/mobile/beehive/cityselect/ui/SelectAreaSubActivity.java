package com.alipay.mobile.beehive.cityselect.ui;

import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

/**
 * Stand-in for the sub-area picker (its AndroidAnnotations subclass binds the views): the city
 * list in the container; a choice goes to the service's callback and tells the screens behind it
 * to reload (AreaSelectCallback).
 */
public class SelectAreaSubActivity extends BaseFragmentActivity {
    static final String TAG = "cityselect_SelectAreaSubActivity";

    AUFrameLayout mContainer;
    AUTitleBar mTitleBar;
    CitySelectService citySelectService;

    /** Non-generic, as the generated subclass's HasViews asks for. */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    void init() {
        citySelectService = getMicroApplicationContext().getExtServiceByInterface(CitySelectService.class.getName());
        SelectCityFragment_ fragment = new SelectCityFragment_();
        fragment.setCallBack(new AreaSelectCallback(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
