/*
 * Runnable that holds a context and an option container and, when run, passes them to the menu's
 * showCustomRightView.
 */
package com.alipay.mobile.tinyappcommon.dynamicpanel;

import android.content.Context;
import android.view.ViewGroup;

class ShowCustomRightViewRunnable implements Runnable {
    
    final H5TinyPopMenu menu;
    final Context context;
    final ViewGroup optionContainer;
    
    ShowCustomRightViewRunnable(H5TinyPopMenu menu, Context context, ViewGroup optionContainer){
        this.menu = menu;
        this.context = context;
        this.optionContainer = optionContainer;
    }

    @Override
    public void run() {
        menu.showCustomRightView(this.context,this.optionContainer);
    }
}
