/*
 * Runnable that, when run, has the menu invoke the showToggleButton JS API with null params rather
 * than an empty object.
 */
package com.alipay.mobile.tinyappcommon.dynamicpanel;

class ShowToggleButtonRunnable implements Runnable {
    
    
    final H5TinyPopMenu menu;
    ShowToggleButtonRunnable(H5TinyPopMenu menu){
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.generateNativeJsApiInvoke(new H5TinyPopMenu.JsInvokeModel(menu,"showToggleButton",null,null,null));
    }
}
