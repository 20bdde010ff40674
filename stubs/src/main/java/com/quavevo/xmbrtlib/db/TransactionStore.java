// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): the same
// transaction store, under the package BRTReplacementTicket names.
package com.quavevo.xmbrtlib.db;

import android.content.Context;

public class TransactionStore extends com.quavevo.xmbrtlib.store.TransactionStore {

    public TransactionStore(Context context) {
        super(context);
    }
}
