package com.alipay.android.mapassist.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.alipay.mobile.framework.app.ui.BaseActivity;

/**
 * Stand-in for the map assistant's route screen: the steps of a route ("route_steps"), from the
 * start to the end.
 */
public class RouteDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        String[] steps = getIntent().getStringArrayExtra("route_steps");
        list.setAdapter(new RouteDetailAdapter(this, steps == null ? new String[0] : steps));
        setContentView(list);
    }
}
