package com.app.shanghai.metro.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class GuideActivity extends BaseActivity {
    @Override
    public int getContentLayout() {
        return R.layout.activity_guide_scan;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so the floating view is hidden again
        // whenever the user returns here.
        FloatViewManager.getInstance().hide();
    }

    @OnClick({R.id.close_button,R.id.close_tag, R.id.scan_button,R.id.scan_button_alt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
            case R.id.close_tag:
                finish();
                break;
            case R.id.scan_button:
            case R.id.scan_button_alt:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("metro://qrcode")));
                // Finishing right after starting the scanner means pressing back from the scanner
                // skips the guide.
                finish();
                break;
        }
    }
}
