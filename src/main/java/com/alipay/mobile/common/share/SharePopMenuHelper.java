/*
 * Builds the share popup's menu entries from a list of ShareItem objects. getSharePopList maps
 * each item's share type to a PopMenuItem with a fixed string and icon, and falls back to the
 * item's own name and icon for other types. When isInWallet is true, the items are first filtered
 * and reordered by filterItemsByShareOrder. shareTypeOrderList is shared static state: a caller
 * sets it before calling getSharePopList, and the call resets it to null. A custom order therefore
 * lasts for one call only.
 */
package com.alipay.mobile.common.share;

import android.content.Context;
import android.util.Log;

import com.alipay.mobile.commonui.widget.item.PopMenuItem;
import com.alipay.mobile.ui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分享弹出菜单辅助类
 * 
 */
public class SharePopMenuHelper {

    //默认的分享类型顺序
    public static ArrayList typeList = new ArrayList<Integer>(Arrays.asList(1 << 10,
            1 << 11, 1 << 2, 1 << 3, 1 << 4,1 << 9,1 << 8,1 << 5,1 << 1));
    /**
     * Custom type order for the next getSharePopList call; null means typeList is used.
     */
    public static ArrayList shareTypeOrderList;
    /**
     * When true, items are filtered and reordered before the menu is built.
     */
    public static boolean isInWallet = false;
    /**
     * 获取分享POP菜单选项列表
     */
	public static ArrayList getSharePopList(Context context, List orgShareItems){
		ArrayList popItemList = new ArrayList();
		// Null input yields an empty list, not null; this early return also leaves
		// shareTypeOrderList unchanged.
		if(orgShareItems == null || context == null){
			return popItemList;
		}
		
        // Filtering drops any item whose type is not in the order list; with the default typeList,
        // a 4096 item never reaches the switch.
        List shareItems = isInWallet?filterItemsByShareOrder(orgShareItems) : orgShareItems;
		for(int i = 0; i < shareItems.size(); i++){
			ShareItem item = (ShareItem)shareItems.get(i);
			switch(item.getShareType()){
	        case 1024://与和我关联的人分享
	        	PopMenuItem contactItem = new PopMenuItem(context.getString(R.string.share_to_contact), R.drawable.menu_share_contact);
	        	contactItem.setType(item.getShareType());
	        	popItemList.add(contactItem);
	        	break;
	        case 2048://向朋友圈@我关联的人分享
	        	PopMenuItem contactTimelineItem = new PopMenuItem(context.getString(R.string.share_to_contact_timeline), R.drawable.menu_share_contact_timeline);
	        	contactTimelineItem.setType(item.getShareType());
	        	popItemList.add(contactTimelineItem);
	        	break;
	        case 2://通过短信发送
	        	PopMenuItem smsItem = new PopMenuItem(context.getString(R.string.share_to_sms), R.drawable.menu_share_sms);
	        	smsItem.setType(item.getShareType());
	        	popItemList.add(smsItem);
	        	break;
	        case 4://向新浪微博发起分享
	        	PopMenuItem weboItem = new PopMenuItem(context.getString(R.string.share_to_weibo), R.drawable.menu_share_weibo);
	        	weboItem.setType(item.getShareType());
	        	popItemList.add(weboItem);
	        	break;
	        case 8://向微信好友分享
	        	PopMenuItem weixinItem = new PopMenuItem(context.getString(R.string.share_to_weixin),  R.drawable.menu_share_weixin);
	        	weixinItem.setType(item.getShareType());
	        	popItemList.add(weixinItem);
	        	break;
	        case 16://分享到微信朋友圈
	        	PopMenuItem weixinTimelineItem = new PopMenuItem(context.getString(R.string.share_to_weixin_timeline),  R.drawable.menu_share_weixin_timeline);
	        	weixinTimelineItem.setType(item.getShareType());
	        	popItemList.add(weixinTimelineItem);
	        	break;
	        case 512://向QQ好友分享
	        	PopMenuItem qqItem = new PopMenuItem(context.getString(R.string.share_to_qq), R.drawable.menu_share_qq);
	        	qqItem.setType(item.getShareType());
	        	popItemList.add(qqItem);
	        	break;
	        case 256://向QQ空间分享
	        	PopMenuItem qzoneItem = new PopMenuItem(context.getString(R.string.share_to_qzone), R.drawable.menu_share_qzone);
	        	qzoneItem.setType(item.getShareType());
	        	popItemList.add(qzoneItem);
	        	break;
	        case 32://复制链接
	        	PopMenuItem linkItem = new PopMenuItem(context.getString(R.string.share_to_linkcopy), R.drawable.menu_share_linkcopy);
	        	linkItem.setType(item.getShareType());
	        	popItemList.add(linkItem);
	        	break;
	        case 4096://分享到钉钉
	        	PopMenuItem dingdingItem = new PopMenuItem(context.getString(R.string.share_to_dingding), R.drawable.menu_share_dingding);
	        	dingdingItem.setType(item.getShareType());
	        	popItemList.add(dingdingItem);
	        	break;

	        // Types 64 and 128 get no menu entry; continue skips to the next item.
	        case 64:
	        case 128://这些类型不显示菜单项
	        	continue;
	        default:
	        	// Unlisted types keep the name and icon carried by the ShareItem itself.
	        	PopMenuItem popMenuItem = new PopMenuItem(item.getName(), item.getResId());
	        	popMenuItem.setType(item.getShareType());
	        	popItemList.add(popMenuItem);
	        	break;
			}
		}
        // Reset so a custom order set by one caller does not carry into the next call.
        shareTypeOrderList = null;
		
		return popItemList;
	}

    /**
     * The outer loop over the order list and the inner loop over the items make the output follow
     * the order list, not the input. Example: order [8, 2] with items [2, 8] gives [8, 2]. Items
     * with equal types all stay, in input order.
     */
    private static List filterItemsByShareOrder(List shareItems) {
        //如果没有传递shareTypeOrderList则使用默认的typelist
        if(shareTypeOrderList == null) {
            // This copies the reference, not the list, so shareTypeOrderList aliases typeList
            // until it is reset.
            shareTypeOrderList = typeList;
        }
        List sortedShareItems = new ArrayList();
        for(int i = 0;i < shareTypeOrderList.size();i++) {
            for(int j = 0;j < shareItems.size();j++) {
                ShareItem item = (ShareItem)shareItems.get(j);
                // The cast unboxes the Integer, so the values are compared, not object identity.
                if (item.getShareType() == (Integer)shareTypeOrderList.get(i)) {
                    sortedShareItems.add(item);
                    Log.i("share","add"+item.getShareType());
                }
            }
        }
        return sortedShareItems;
    }
}
