/*
 * Handles a click on the option menu button. Apps that cannot transfer H5 to tiny always open the
 * popup menu; others open it only when the text flag is set or the H5 option menu is not shown,
 * and otherwise send an optionMenu message to the web side.
 */
package com.alipay.mobile.tinyappcommon.dynamicpanel;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

class OptionMenuClickListener implements View.OnClickListener {
    
    
    final H5TinyPopMenu menu;
    
    OptionMenuClickListener(H5TinyPopMenu menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (H5Utils.canTransferH5ToTiny(menu.mAppId)) {
            if (menu.mH5OptionMenuTextFlag || !menu.mH5ShowOptionMenu) {
                menu.showMenu();
            } else {
                // The message is {data: {fromMenu: true, index: 0}}.
                JSONObject optionMenuObj = new JSONObject();
                optionMenuObj.put("fromMenu", true);
                optionMenuObj.put("index", 0);

                JSONObject data = new JSONObject();
                data.put("data", optionMenuObj);
                if (menu.h5Page != null) {
                    if (menu.h5Page.getBridge() != null) {
                        menu.h5Page.getBridge().sendToWeb("optionMenu", data, null);
                    }
                }
            }
        } else {
            menu.showMenu();
        }
        H5Log.d("H5TinyPopMenu", "OptionMenuClick");
    }

}
