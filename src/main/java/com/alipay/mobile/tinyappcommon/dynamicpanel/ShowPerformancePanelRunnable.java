/*
 * Runnable that, when run, has the menu invoke the showPerformancePanel JS API with empty JSON
 * object params.
 */
package com.alipay.mobile.tinyappcommon.dynamicpanel;

class ShowPerformancePanelRunnable implements Runnable {
    
    final H5TinyPopMenu menu;
    ShowPerformancePanelRunnable(H5TinyPopMenu menu){
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.generateNativeJsApiInvoke(new H5TinyPopMenu.JsInvokeModel(this.menu,"showPerformancePanel","{}",null,null));
    }
}
