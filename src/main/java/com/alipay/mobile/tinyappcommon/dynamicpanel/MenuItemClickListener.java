/*
 * Handles a click on a popup menu item. The view's Integer tag indexes the menu's invokeModelList,
 * and the item's mid picks the action: a back-home call to the web bridge, a share path,
 * forwarding the item's params as an optionMenu message, or a generic native JS API invoke. After
 * the action, the item is passed to doMonitorLog.
 */
package com.alipay.mobile.tinyappcommon.dynamicpanel;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

class MenuItemClickListener implements View.OnClickListener {
    
    
    final H5TinyPopMenu menu;
    
    MenuItemClickListener(H5TinyPopMenu menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without an Integer tag are not menu items and are ignored.
        if (!(tag instanceof Integer)) {
            return;

        }
        int index = (Integer) tag;

        H5TinyPopMenu.JsInvokeModel itemModel = menu.invokeModelList.get(index);
        // A null entry is logged and skips both the action and the monitor log.
        if (itemModel == null) {
            H5Log.e("H5TinyPopMenu", "jsInvokeModel==null");
            return;
        }

        if ("BACK_TO_HOME".equals(itemModel.getMid())) {
            // Without a page this returns before doMonitorLog runs.
            if (menu.h5Page == null) {
                return;
            }
            menu.h5Page.getBridge().sendDataWarpToWeb("onBackHomeClick", null, null);

        } else if ("1002".equals(itemModel.getMid())) {
            // Sharing tries three paths in order: a shareTinyAppMsg event carrying the app URL as
            // page, then native share, then the generic invoke.
            if (H5Utils.canTransferH5ToTiny(menu.mAppId)) {
                JSONObject params = new JSONObject();
                params.put("page",menu.getAppUrl());
                if (menu.h5Page != null) {
                    menu.h5Page.sendEvent("shareTinyAppMsg",params);
                }
            } else if (menu.isCanUseNativeShare()) {
                menu.doNativeShareAction();
            } else {
                menu.generateNativeJsApiInvoke(itemModel);
            }
        } else if ("optionMenu".equals(itemModel.getMid())) {
            try {
                if (menu.h5Page != null) {
                    if (menu.h5Page.getBridge() != null) {
                        // The item's params string is parsed as JSON; a parse or send failure is
                        // caught and logged, and the monitor log still runs.
                        JSONObject data = JSONObject.parseObject(itemModel.getParams());
                        menu.h5Page.getBridge().sendToWeb("optionMenu", data, null);
                    }
                }
            } catch (Throwable e) {
                H5Log.e("H5TinyPopMenu", "optionMenu error..." + "e=" + e);
            }
        } else {
            menu.generateNativeJsApiInvoke(itemModel);
        }
        menu.doMonitorLog(itemModel);
    }

}
