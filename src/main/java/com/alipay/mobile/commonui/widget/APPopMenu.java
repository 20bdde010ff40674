/*
 * Shows a menu in a PopupWindow, either dropped from an anchor view or centered in its window.
 * Each PopMenuItem becomes an inflated row with an optional icon and badge, and the rows are
 * stacked in a LinearLayout with 1-pixel separators. initView builds the window and a translucent
 * black mask. Every show method adds the mask over the Activity content frame, and the window's
 * dismiss listener removes it again. refreshPopMenu records the widest row in maxWidth. A row
 * click reports the row's index and then dismisses the menu.
 */
package com.alipay.mobile.commonui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.common.utils.DensityUtil;
import com.alipay.mobile.commonui.widget.item.PopMenuItem;
import com.alipay.mobile.ui.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下拉菜单，支持从指定控件的上下左右弹出
 * Drop-down menu supports bounce from the top, bottom, left, and right of the specified control
 */
public class APPopMenu implements View.OnClickListener {
    /**
     * A raw list whose elements createItemView casts to PopMenuItem.
     */
    private ArrayList itemList = new ArrayList();
    private int width = 0;// 弹出菜单的宽度
    /**
     * List width in pixels, recomputed by each refreshPopMenu; it is 0 for an empty or null list.
     */
    private int maxWidth;
    private LayoutInflater inflater;
    private Context context;
    private PopupWindow popWindow;
    private LinearLayout listView;
    private TextView titleView;
    private RelativeLayout titleBgView;
    private RelativeLayout containerView;
    private OnItemClickListener itemClickListener;

    private ViewGroup.LayoutParams fullScreenParams;

    /**
     * initView creates a new mask each time, and adding and removing always use the current field
     * value.
     */
    View maskView;
    FrameLayout contentFrame;
    DismissListener dismissListener;

    /**
     * 默认构造函数
     */
    public APPopMenu(Context context, ArrayList itemList) {
        this.itemList = itemList;
        // WRAP_CONTENT lets the window size itself to the list, whose width refreshPopMenu sets.
        initView(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 默认构造函数
     */
    public APPopMenu(Context context, ArrayList itemList, int width) {
        this.itemList = itemList;
        initView(context, width);
    }

    //刷新数据
    public void setData(ArrayList itemList) {
        this.itemList = itemList;

        // setData rebuilds every view and the PopupWindow with the last width. If called while the
        // menu is showing, the old window is dismissed first.
        if (popWindow != null && popWindow.isShowing()) {
            // The dismiss must come before initView: the dismiss callback removes the mask that
            // maskView refers to, and initView is about to replace that field.
            popWindow.dismiss();
        }
        if (context != null) {
            initView(context, width);
        }
    }

    /**
     * 初始化视图
     */
    protected void initView(Context context, int width) {
        this.context = context;
        this.width = width;

        // The mask overlay needs an Activity context. A wrapped context is unwrapped to its
        // Activity; with no Activity behind it the mask goes to a detached frame and nothing dims.
        Context base = this.context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            contentFrame = (FrameLayout) ((Activity) base).findViewById(android.R.id.content);
        } else {
            contentFrame = new FrameLayout(this.context);
        }

        maskView = new View(this.context);
        // Black at 40% alpha dims the content under the menu.
        maskView.setBackgroundColor(Color.parseColor("#000000"));
        maskView.setAlpha(0.4f);

        fullScreenParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popmenu, null);
        listView = (LinearLayout) view.findViewById(R.id.listView);
        titleView = (TextView) view.findViewById(R.id.title);
        titleBgView = (RelativeLayout) view.findViewById(R.id.title_bg);
        containerView = (RelativeLayout) view.findViewById(R.id.container);

        // The title background's layout visibility at this point decides whether the fixed titled
        // width applies.
        refreshPopMenu(itemList);

        popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background means only the container's drawable is visible.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setFocusable(true);
        // Focus together with outside touches lets a tap outside close the menu through the
        // dismiss listener below.
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                // Item clicks, outside taps and dismiss() all end here, so the mask is removed
                // whenever the window closes.
                contentFrame.removeView(maskView);
            }
        });
    }

    /**
     * 刷新弹出菜单
     * 以菜单中最宽项的宽度作为列表宽度
     *
     * @param itemList 菜单项
     */
    public void refreshPopMenu(ArrayList itemList) {

        // Starts at 0, so an empty list yields width 0 and no rows; otherwise the floor is 91dp.
        maxWidth = 0;
        listView.removeAllViews();
        if ((null != itemList) && (!itemList.isEmpty())) {
            maxWidth = DensityUtil.dip2px(context, 91f);
            for (int i = 0; i < itemList.size(); i++) {
                View cell = createItemView(i, itemList);
                // The Integer position stored here is what onClick reads back.
                cell.setTag(i);
                cell.setOnClickListener(this);
                ViewGroup.LayoutParams params = listView.getLayoutParams();

                try {
                    // measure(0, 0) asks for the row's natural size in both directions; if it
                    // throws, the error is logged and the loop goes on with whatever width the row
                    // reports.
                    cell.measure(0, 0);
                } catch (Exception e) {
                    Log.e("commonui", "error", e);
                }
                if (maxWidth < cell.getMeasuredWidth()) {
                    maxWidth = cell.getMeasuredWidth();
                }
                ViewGroup.LayoutParams separatorParam = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                //有标题时，宽度固定为200dp，并在第一项前加分割线
                if (i == 0 && titleBgView.getVisibility() == View.VISIBLE) {
                    // Overrides the width gathered from the first row, but later rows wider than
                    // 200dp can still raise it.
                    maxWidth = DensityUtil.dip2px(context, 200F);

                    //标题下的分割线
                    View titleSeparator = new View(context);
                    titleSeparator.setBackgroundResource(R.drawable.popmenu_list_devider_mpaas);
                    listView.addView(titleSeparator, separatorParam);
                }

                // Children alternate row and separator: three rows give row, separator, row,
                // separator, row, plus a leading separator when a title shows.
                listView.addView(cell);

                if (i == (itemList.size() - 1)) {
                    // 最后一个，不加分割线
                    params.width = maxWidth;
                    listView.setLayoutParams(params);
                } else {
                    View separator = new View(context);
                    separator.setBackgroundResource(R.drawable.popmenu_list_devider_mpaas);
                    listView.addView(separator, separatorParam);
                }
            }
        }
    }

    /**
     * 创建单个菜单项
     * create single menu item view
     */
    private View createItemView(int position, ArrayList itemList) {
        PopMenuItem item = (PopMenuItem) itemList.get(position);
        View convertView = inflater.inflate(R.layout.pomenu_item, null);
        TextView text = (TextView) convertView.findViewById(R.id.item_name);
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
        LinearLayout itemBg = (LinearLayout) convertView.findViewById(R.id.item_bg);
        final TextView redPointText = (TextView) convertView.findViewById(R.id.red_point_text);
        final ImageView redPoint = (ImageView) convertView.findViewById(R.id.red_point);
        text.setText(item.getName());
        try {
            int resId = item.getResId();
            // A resource id takes priority over a drawable, and with neither the icon is hidden;
            // errors are caught so the row is still returned.
            if (resId != 0) {
                icon.setBackgroundResource(resId);
                icon.setVisibility(View.VISIBLE);
            } else {
                Drawable drawable = item.getDrawable();
                if (drawable != null) {
                    icon.setBackgroundDrawable(drawable);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }
        } catch (Throwable t) {

        }

        try {
            // Badges come from optional string entries: badgeType picks the style, and for
            // msg_text, badgeText holds the number.
            HashMap externMap = item.getExternParam();
            if (externMap != null) {
                String badgeType = (String) externMap.get("badgeType");
                if (!TextUtils.isEmpty(badgeType)) {
                    if (badgeType.equals("msg_redpoint")) {
                        // 不带数字的小红点
                        redPoint.setBackgroundResource(R.drawable.shock_point_small);
                        redPoint.setVisibility(View.VISIBLE);
                        redPointText.setVisibility(View.GONE);
                    } else if (badgeType.equals("msg_text")) {
                        // 带数字的小红点
                        String badgeText = (String) externMap.get("badgeText");
                        if (!TextUtils.isEmpty(badgeText)) {
                            try {
                                // 1 to 99 is shown as text and 100 or more as an overflow image,
                                // so 5 shows "5" and 250 shows the image; zero or below changes
                                // nothing, and non-numeric text hides both badges.
                                int badgeNum = Integer.parseInt(badgeText);
                                if (badgeNum > 0 && badgeNum < 100) {
                                    redPointText.setBackgroundResource(R.drawable.shock_point_large);
                                    redPointText.setText(badgeText);
                                    redPointText.setVisibility(View.VISIBLE);
                                    redPoint.setVisibility(View.GONE);
                                } else if (badgeNum >= 100) {
                                    redPoint.setBackgroundResource(R.drawable.shock_point_more);
                                    redPoint.setVisibility(View.VISIBLE);
                                    redPointText.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                redPointText.setVisibility(View.GONE);
                                redPoint.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // 不显示小红点
                        redPointText.setVisibility(View.GONE);
                        redPoint.setVisibility(View.GONE);
                    }
                }
            } else {
                redPointText.setVisibility(View.GONE);
                redPoint.setVisibility(View.GONE);
            }
        } catch (Throwable t) {

        }

        // An untitled single row gets the single shape and an untitled first row the top shape;
        // any last row gets the bottom shape and the rest the middle shape. A titled menu with one
        // row therefore uses the bottom shape.
        if (titleBgView.getVisibility() == View.GONE && itemList.size() == 1) {
            //没有title，就一个子项
            itemBg.setBackgroundResource(R.drawable.popmenu_item_mid_bg_single);
        } else if (titleBgView.getVisibility() == View.GONE && position == 0) {
            //没有title，但是有多个子项，第一个item
            itemBg.setBackgroundResource(R.drawable.popmenu_item_mid_bg_up);
        } else if (position == (itemList.size() - 1)) {
            //最后一个item
            itemBg.setBackgroundResource(R.drawable.popmenu_item_mid_bg_down);
        } else {
            //其他item
            itemBg.setBackgroundResource(R.drawable.popmenu_item_mid_bg);
        }
        return convertView;
    }

    public PopupWindow getPopWindow() {
        return popWindow;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        APPopClickTimeRecoder.recoder();
        if (null != itemClickListener) {
            // The index equals the row's position in itemList, and the listener runs before the
            // menu is dismissed.
            final Integer index = (Integer) v.getTag();
            itemClickListener.onItemClick(index);
        }
        dismiss();
    }

    /**
     * 弹出菜单关闭回调
     * PopMenu dismiss callback
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * 选择的事件回调定义
     * PopMenu item
     */
    public interface OnItemClickListener {

        void onItemClick(int index);
    }

    /**
     * 设置选项的事件监听
     * set PopMenu item listener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 弹出显示
     * Bounce display
     */
    public void showAsDropDown(View v, int xoffset, int yoffset) {
        int bgRes = R.drawable.popmenu_shadow_bg;
        showAsDropDown(v, xoffset, yoffset, bgRes);
    }

    /**
     * 弹出显示
     * Bounce display
     */
    public void showAsDropDown(View v, int xoffset, int yoffset, int bgRes) {
        // Ignored when the anchor is null or the menu is already showing.
        if (v != null && !popWindow.isShowing()) {
            // Removing first keeps addView from failing when the mask is still attached, since a
            // view can have only one parent.
            contentFrame.removeView(maskView);
            contentFrame.addView(maskView, fullScreenParams);
            containerView.setBackgroundResource(bgRes);

            popWindow.showAsDropDown(v, xoffset, yoffset);
            popWindow.update();
        }
    }

    /**
     * 弹出显示
     * Bounce display
     */
    public void showAsDropDownRight(View v) {
        if (v != null && !popWindow.isShowing()) {
            int xoffset = context.getResources().getDimensionPixelSize(R.dimen.popmenu_margin_right);
            int yoffset = context.getResources().getDimensionPixelSize(R.dimen.popmenu_margin_top_btn);
            contentFrame.removeView(maskView);
            contentFrame.addView(maskView, fullScreenParams);
            containerView.setBackgroundResource(R.drawable.popmenu_shadow_bg);
            // Moves the menu left by the list width: with a 40px margin and a 300px maxWidth, the
            // x offset is -260.
            popWindow.showAsDropDown(v, xoffset - maxWidth, yoffset);
            popWindow.update();
        }
    }

    /**
     * 弹出显示
     * Bounce display
     */
    public void showAsDropDownLeft(View v) {
        if (v != null && !popWindow.isShowing()) {
            int yoffset = context.getResources().getDimensionPixelSize(R.dimen.popmenu_margin_top_btn);
            int leftXoffset = context.getResources().getDimensionPixelSize(R.dimen.popmenu_margin_left);
            contentFrame.removeView(maskView);
            contentFrame.addView(maskView, fullScreenParams);
            containerView.setBackgroundResource(R.drawable.popmenu_shadow_bg_left);
            // The negative offset moves the menu left of the anchor's left edge by the left
            // margin.
            popWindow.showAsDropDown(v, -leftXoffset, yoffset);
            popWindow.update();
        }
    }

    /**
     * 弹出居中显示，有标题
     * Bounce center, there is a title
     */
    public void showAsDropDownTitleCenter(View v, String title) {
        // The root view is the parent that the centered showAtLocation needs below.
        if (v == null || v.getRootView() == null) {
            return;
        }

        if (v != null && !popWindow.isShowing()) {
            // An empty title hides the title bar, which removes the fixed 200dp width and the
            // leading separator on refresh.
            if (TextUtils.isEmpty(title)) {
                titleBgView.setVisibility(View.GONE);
            } else {
                titleBgView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            //标题发生了变化，需要refresh一下
            refreshPopMenu(itemList);
            contentFrame.removeView(maskView);
            contentFrame.addView(maskView, fullScreenParams);
            containerView.setBackgroundResource(R.drawable.title_float_middle);
            // Centered in the anchor's window, so the anchor's own position is ignored.
            popWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
            popWindow.update();
        }
    }

    /**
     * 关闭popMenu
     * dismiss PopMenu
     */
    public void dismiss() {
        // Triggers the dismiss listener, which also removes the mask.
        popWindow.dismiss();
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Reflects the most recent refreshPopMenu, and showAsDropDownRight uses it as its offset.
     */
    public int getMaxWidth() {
        return maxWidth;
    }
}
