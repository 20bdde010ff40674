/*
 * A fragment that declares a ViewPager field for ButterKnife to bind and nothing else. Every
 * lifecycle hook is empty, and createPresenter returns null, so no presenter is attached.
 */
package com.app.shanghai.metro.ui.ticket;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;

public class TickFragmentTotal extends BaseFragment {

    /**
     * TickFragmentTotal_ViewBinding fills this field on bind and sets it to null on unbind, so it
     * is only usable between those two calls.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void initBeforeLayout() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void loadData() {

    }

}
