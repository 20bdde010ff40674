package com.alipay.mobile.tinyappcommon.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;

/**
 * Stand-in for the pop-up list of recently used mini apps: one line per app (its "name"), other
 * than the current one; a tap asks the page to open that app.
 */
public class RecentTinyAppPopWindow {
    private final Context context;
    private final JSONArray apps;
    private String appId;
    private H5Page h5Page;

    public RecentTinyAppPopWindow(Context context, JSONArray apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setH5Page(H5Page h5Page) {
        this.h5Page = h5Page;
    }

    public void show(ViewGroup anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < apps.size(); i++) {
            final JSONObject app = apps.getJSONObject(i);
            if (app == null || app.getString("appId") == null || app.getString("appId").equals(appId)) {
                continue;
            }
            TextView line = new TextView(context);
            line.setText(app.getString("name"));
            line.setPadding(32, 24, 32, 24);
            line.setOnClickListener(v -> {
                window.dismiss();
                if (h5Page != null) {
                    JSONObject param = new JSONObject();
                    param.put("appId", app.getString("appId"));
                    h5Page.sendEvent("startApp", param);
                }
            });
            list.addView(line);
        }
        window.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }
}
