/*
 * A settings screen with two rows: one opens an app market search for this app's name, and the
 * other opens the suggestion-type screen. It has no presenter, and all of its behavior is in the
 * click handler.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppInfoUtils;

public class CommenActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.comment));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * The generated CommenActivity_ViewBinding calls this for both IDs, and the switch picks the
     * action.
     */
    @OnClick({R.id.tv_reward, R.id.tv_suggestions})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reward:
                this.openAppMarket();
                break;
            case R.id.tv_suggestions:
                IntentNavigator.openSuggestionType(this, "");
                break;
        }
    }

    public void openAppMarket() {

        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The q parameter is the app's display name, so a store that handles the market:
            // scheme searches for this app.
            Uri content_url = Uri.parse("market://search?q=" + AppInfoUtils.getAppName(this));
            intent.setData(content_url);
            this.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            showMsg("您的手机没有安装Android应用市场");
        }


    }

}
