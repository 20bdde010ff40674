/*
 * Runnable that delivers a menu content string to an RPC listener's onSuccess.
 */
package com.alipay.mobile.tinyappcommon.dynamicpanel;

import com.alipay.mobile.nebula.callback.H5SimpleRpcListener;
import com.alipay.mobile.nebula.util.H5Log;

class RpcSuccessRunnable implements Runnable {
    
    final H5TinyPopMenu menu;
    final H5SimpleRpcListener listener;
    final String menuContent;
    RpcSuccessRunnable(H5TinyPopMenu menu, H5SimpleRpcListener listener, String menuContent){
        this.menu = menu;
        this.listener = listener;
        this.menuContent = menuContent;
    }

    @Override
    public void run() {
        // Any Throwable from the listener is caught and logged at debug level, so a failing
        // callback never escapes run.
        try{
            listener.onSuccess(menuContent);
        }catch (Throwable e){
            H5Log.d("H5TinyPopMenu", "requestRpc ..." + "e=" + e);
        }
    }
}
