// Stand-in for the ride-code SDK's request-queue factory (outside code): a started Volley queue
// on HttpURLConnection with a disk cache in the app's cache folder.
package com.torderix.sdk.qrcode.net.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class ClientFactory {
    private ClientFactory() {
    }

    public static RequestQueue create(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "torderix-volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
