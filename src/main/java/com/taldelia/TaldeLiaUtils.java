package com.taldelia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class TaldeLiaUtils {
    /**
     * Returns false both when the package is not installed and when its versionCode is below 130.
     */
    public static boolean isAppVersionSupported(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (pi.versionCode < 130) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isActivityContext(Context context) {
        return (context != null && (context instanceof Activity)) ? true : false;
    }

    public static boolean isTaldeLiaScheme(String url) {
        return (url.length() > "taldelia://".length() && url.startsWith("taldelia://")) ? true : false;
    }

    public static HashMap<String, String> parseResultUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HashMap<String, String> ret_map = null;
        if (url.equals("taldelia://cancel")) {
            ret_map = new HashMap<String, String>();
            ret_map.put("status_code", "01");

        } else {
            String[] split_arr = url.split("\\?");
            if (split_arr.length < 2) {
                return null;
            }
            if (url.startsWith("taldelia://fail")) {
                ret_map = new HashMap<String, String>();
                ret_map.put("status_code", "02");
                try {
                    split_arr[1] = URLDecoder.decode(split_arr[1], "UTF-8");
                    parseQueryParams(split_arr[1], ret_map);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            } else if (url.startsWith("taldelia://success")) {
                ret_map = new HashMap<String, String>();
                ret_map.put("status_code", "00");
                parseQueryParams(split_arr[1], ret_map);
            }
        }

        return ret_map;
    }

    /**
     * Keeps only pairs whose key has at least two characters and whose value is non-empty, e.g.
     * "a=1&bc=2" stores only bc=2; the returned flag reflects the last pair alone.
     */
    private static boolean parseQueryParams(String url, HashMap<String, String> ret_map) {
        String[] params_split_arr = url.split("&");
        boolean ret = false;
        for (int i = 0; i < params_split_arr.length; i++) {
            int pos_of_equal = params_split_arr[i].indexOf("=");
            String[] param_split_arr = new String[2];
            if (pos_of_equal > 1 && params_split_arr[i].length() >= 3) {
                if (pos_of_equal != params_split_arr[i].length() - 1) {
                    param_split_arr[0] = params_split_arr[i].substring(0, pos_of_equal);
                    param_split_arr[1] = params_split_arr[i].substring(pos_of_equal + 1, params_split_arr[i].length());
                    ret_map.put(param_split_arr[0], param_split_arr[1]);
                    ret = true;
                } else {
                    ret = false;
                }
            } else {
                ret = false;
            }
        }

        return ret;

    }

    /**
     * Adds 0.5 before truncating so the result rounds, e.g. 10 dp at density 2.75 is 27.5 + 0.5 =
     * 28 px.
     */
    public static int dpToPx(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
