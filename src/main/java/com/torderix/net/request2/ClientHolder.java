/*
 * Shares one RequestQueue across callers through a static holder class, which creates the
 * ClientHolder instance on the first getInstance call.
 */
package com.torderix.net.request2;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.torderix.sdk.qrcode.net.toolbox.ClientFactory;

/**
 * Process-wide holder for a single RequestQueue, built lazily on first use.
 */
public class ClientHolder {
    private RequestQueue client;

    private ClientHolder() {
    }

    public static ClientHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public RequestQueue getClient(Context context) {
        // Only the first caller's context builds the queue; contexts passed in later calls are
        // ignored.
        if (client == null) {
            client = ClientFactory.create(context);
        }
        return client;
    }

    private static class SingletonHolder {
        private static final ClientHolder INSTANCE = new ClientHolder();
    }

}
