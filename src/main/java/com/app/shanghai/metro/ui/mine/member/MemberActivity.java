/*
 * Shows the activity_member_rules layout and does nothing else. Every BaseActivity hook is empty,
 * and setPresenter returns null, so no presenter is attached.
 */
package com.app.shanghai.metro.ui.mine.member;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class MemberActivity extends BaseActivity{

    @Override
    public int getContentLayout() {
        return R.layout.activity_member_rules;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {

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
}
