/*
 * Click handler that ends the current session by sending an exitSession event, with no parameters,
 * to the menu's page.
 */
package com.alipay.mobile.tinyappcommon.dynamicpanel;

import android.view.View;

class ExitSessionClickListener implements View.OnClickListener {
    
    final H5TinyPopMenu menu;
    
    
    ExitSessionClickListener(H5TinyPopMenu menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Without a page there is nowhere to send the event, so the click does nothing.
        if (menu.h5Page == null) {
            return;
        }
        menu.h5Page.sendEvent("exitSession", null);

    }
}
