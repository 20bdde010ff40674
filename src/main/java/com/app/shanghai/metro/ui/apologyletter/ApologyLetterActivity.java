/*
 * Shows a screen whose only bound action is the tv_sure text view. Tapping it opens the apology
 * letter list through IntentNavigator, stores a true flag in shared preferences and closes this
 * screen. It has no presenter and no injection, so initView and initData are left empty.
 */
package com.app.shanghai.metro.ui.apologyletter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

public class ApologyLetterActivity extends BaseActivity {

    @BindView(R.id.tv_sure)
    TextView  tvSure;

    @Override
    public int getContentLayout() {
        return R.layout.activity_apology_letter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.app_service_apology_letter));
    }

    @Override
    public void initInjector() {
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

    @OnClick({R.id.tv_sure})
    void onClick(View view) {
        int viewId = view.getId();
        // Only tv_sure is routed here, so the id check just filters. finish runs after the list
        // has been started, so Back from the list does not return to this screen.
        if (viewId == R.id.tv_sure) {
            IntentNavigator.openApologyLetterList(this);
            SharePreferenceUtils.putBoolean("ApologyLetterActivity", true);
            finish();
        }
    }
}
