package com.app.shanghai.metro.ui.aboutinfo;

import android.widget.TextView;

import com.app.shanghai.metro.BuildConfig;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

/**
 * About the app (Mine tab, function code 0016): the app's name and version.
 */
public class AboutInfoAct extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_info;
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
        setActivityTitle(getString(R.string.about_info_title));
    }

    @Override
    public void initView() {
        TextView tvVersion = (TextView) findViewById(R.id.tv_about_version);
        tvVersion.setText(getString(R.string.about_info_version, BuildConfig.VERSION_NAME));
    }

    @Override
    public void initData() {
    }
}
