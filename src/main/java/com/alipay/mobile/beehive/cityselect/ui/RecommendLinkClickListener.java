/*
 * Opens the fragment's recommendLinkUrl through JumpUtil.processSchema on any tap. The tapped
 * position is ignored, so every row leads to the link as it stands at click time.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.mobile.beehive.util.JumpUtil;

final class RecommendLinkClickListener implements AdapterView.OnItemClickListener {
    final SelectCityFragment fragment;

    RecommendLinkClickListener(SelectCityFragment selectCityFragment) {
        this.fragment = selectCityFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        JumpUtil.processSchema(this.fragment.recommendLinkUrl);
    }
}
