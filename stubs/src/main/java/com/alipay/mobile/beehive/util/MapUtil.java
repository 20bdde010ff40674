package com.alipay.mobile.beehive.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the beehive navigation helper: the system's choice of map apps for the place.
 */
public class MapUtil {
    public static void popupActionDialog(Context context, double longitude, double latitude, String name) {
        Uri geo = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + (name != null ? "(" + Uri.encode(name) + ")" : ""));
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_VIEW, geo), name);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
