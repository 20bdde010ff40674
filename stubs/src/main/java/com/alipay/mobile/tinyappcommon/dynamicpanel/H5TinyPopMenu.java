package com.alipay.mobile.tinyappcommon.dynamicpanel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.callback.H5SimpleRpcListener;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.tinyappcommon.BehaviorLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-app title-bar menu: an option button (menu) and a close button (exit the
 * session; a long press lists recent apps) in the page's title bar. The menu's items come from the
 * bundled menu data ({"result":{"menus":[...]}}); a tapped item is handled by
 * MenuItemClickListener and reaches the page as an event.
 */
public class H5TinyPopMenu {
    /** Decides whether a long press on close shows the recent-apps panel. */
    public interface MixActionService {
        boolean shouldLongLickShowPanel();
    }

    /** One menu item: its id, parameters (JSON text), name and icon. */
    public static class JsInvokeModel {
        private final String mid;
        private final String params;
        private final String name;
        private final String icon;

        public JsInvokeModel(H5TinyPopMenu menu, String mid, String params, String name, String icon) {
            this.mid = mid;
            this.params = params;
            this.name = name;
            this.icon = icon;
        }

        public String getMid() {
            return mid;
        }

        public String getParams() {
            return params;
        }

        public String getName() {
            return name != null ? name : mid;
        }

        public String getIcon() {
            return icon;
        }
    }

    final Context context;
    H5Page h5Page;
    String mAppId;
    final List<JsInvokeModel> invokeModelList = new ArrayList<>();
    boolean mH5OptionMenuTextFlag;
    boolean mH5ShowOptionMenu;
    MixActionService mMixActionService;
    private final JSONArray recentApps = new JSONArray();
    private View anchor;

    public H5TinyPopMenu(Context context, H5Page h5Page, String appId) {
        this.context = context;
        this.h5Page = h5Page;
        this.mAppId = appId;
    }

    /** Puts the option and close buttons into the title bar's container and loads the menu. */
    public void attach(ViewGroup optionContainer) {
        anchor = optionContainer;
        TextView option = new TextView(context);
        option.setText("···");
        option.setOnClickListener(new OptionMenuClickListener(this));
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(new ExitSessionClickListener(this));
        close.setOnLongClickListener(new RecentAppLongClickListener(this, context, optionContainer));
        optionContainer.addView(option);
        optionContainer.addView(close);
        H5Utils.runOnMain(new ShowCustomRightViewRunnable(this, context, optionContainer));
        H5Utils.getExecutor("RPC").execute(new MenuRpcRunnable(this, new H5SimpleRpcListener() {
            @Override
            public void onSuccess(String response) {
                setMenus(response);
            }
        }));
    }

    private synchronized void setMenus(String response) {
        JSONObject json = H5Utils.parseObject(response);
        JSONObject result = json != null ? json.getJSONObject("result") : null;
        JSONArray menus = result != null ? result.getJSONArray("menus") : null;
        invokeModelList.clear();
        if (menus == null) {
            return;
        }
        for (int i = 0; i < menus.size(); i++) {
            JSONObject item = menus.getJSONObject(i);
            String mid = item.getString("mid") != null ? item.getString("mid") : item.getString("action");
            invokeModelList.add(new JsInvokeModel(this, mid, item.getString("params"), item.getString("name"),
                    item.getString("icon")));
        }
    }

    JSONArray getRecentUseTinyAppList() {
        return recentApps;
    }

    String getAppUrl() {
        return h5Page != null ? h5Page.getUrl() : null;
    }

    /** Sharing goes through the share service, which this client has not. */
    boolean isCanUseNativeShare() {
        return false;
    }

    void doNativeShareAction() {
        H5Log.d("H5TinyPopMenu", "no native share");
    }

    void showMenu() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final MenuItemClickListener itemClick = new MenuItemClickListener(this);
        for (int i = 0; i < invokeModelList.size(); i++) {
            TextView line = new TextView(context);
            line.setText(invokeModelList.get(i).getName());
            line.setPadding(32, 24, 32, 24);
            line.setTag(i);
            line.setOnClickListener(v -> {
                window.dismiss();
                itemClick.onClick(v);
            });
            list.addView(line);
        }
        if (anchor != null) {
            window.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, 0);
        }
    }

    void showCustomRightView(Context context, ViewGroup optionContainer) {
        // this client's mini apps bring no custom title-bar view
    }

    void generateNativeJsApiInvoke(JsInvokeModel model) {
        if (h5Page == null) {
            return;
        }
        JSONObject params = H5Utils.parseObject(model.getParams());
        h5Page.sendEvent(model.getMid(), params != null ? params : new JSONObject());
    }

    void doMonitorLog(JsInvokeModel model) {
        BehaviorLogger.behaviorLog("H5TinyPopMenu", "mid", model.getMid());
    }
}
