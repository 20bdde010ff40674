/*
 * Handles a long press on the option area by either ending the session or showing a popup of
 * recently used tiny apps, anchored to the option container.
 */
package com.alipay.mobile.tinyappcommon.dynamicpanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.tinyappcommon.view.RecentTinyAppPopWindow;

class RecentAppLongClickListener implements View.OnLongClickListener {
    
    
    final H5TinyPopMenu menu;
    final Context context;
    final ViewGroup optionContainer;
    
    RecentAppLongClickListener(H5TinyPopMenu menu,Context context,ViewGroup optionContainer){
        this.menu = menu;
        this.context = context;
        this.optionContainer = optionContainer;
    }

    @Override
    public boolean onLongClick(View v) {
        // When a mix action service is present and declines to show the panel, the long press
        // sends exitSession instead, if a page exists.
        if (menu.mMixActionService != null && !menu.mMixActionService.shouldLongLickShowPanel()) {
            if (menu.h5Page != null) {
                menu.h5Page.sendEvent("exitSession", null);
            }
            // Every path returns true, so the long press is always consumed.
            return true;
        }

        JSONArray recentUseTinyAppList = menu.getRecentUseTinyAppList();
        // A list of zero or one entries counts as empty, so the popup needs at least two apps.
        if (recentUseTinyAppList == null || recentUseTinyAppList.size() <= 1) {
            H5Log.d("H5TinyPopMenu", "recent use list is empty");
            return true;
        }
        RecentTinyAppPopWindow popWindow = new RecentTinyAppPopWindow(context, recentUseTinyAppList);
        popWindow.setAppId(menu.mAppId);
        popWindow.setH5Page(menu.h5Page);
        popWindow.show(optionContainer);
        return true;
    }

}
