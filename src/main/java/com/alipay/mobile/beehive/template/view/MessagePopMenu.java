/*
 * Shows a list of pop items in a dialog placed beside an anchor view or a given screen rectangle,
 * with an arrow icon lined up with the anchor's center. The constructor inflates the layout and
 * builds the list adapter and dialog once. Each show call copies the items into the shared list,
 * notifies the adapter, computes the arrow's right margin and then places the dialog below or
 * above the anchor. The shorter show overloads fill in a default width and right margin from the
 * window margin resource and call the longer ones. Item clicks reach the registered listener by
 * position only.
 */
package com.alipay.mobile.beehive.template.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.mobile.antui.utils.AUStatusBarUtil;
import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.template.model.MessagePopItem;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.ArrayList;

public class MessagePopMenu implements AdapterView.OnItemClickListener{

	final static String TAG = MessagePopMenu.class.getSimpleName();
	public final static String TYPE_LEFT_ICON = "leftIcon";
	public final static String TYPE_RIGHT_ICON = "rightIcon";
	private LayoutInflater inflater;
	private RelativeLayout windows;
	private CornerListView mListView;
	private PopItemAdapter mListAdapter;
	private WithoutSlapDialog dialog;
	private ImageView mDropDownIcon;
    private ImageView mDropUpIcon;
	/**
	 * Right margin of the arrow icon in pixels, set by setArrowMarginRight and read by
	 * showDialogBelow and showDialogAbove, so it must be computed before either runs.
	 */
	private int arrowMarginR;
	
	/**
	 * Cleared and refilled in place by each show call before the adapter is notified; the list
	 * object itself is never replaced.
	 */
	ArrayList<MessagePopItem> mPopItemList = new ArrayList<MessagePopItem>();
	OnMessageItemClickListener mListener;
	Context mContext;
	
	public MessagePopMenu(Context context)
	{
		mContext = context;
		initView();
	}
	
	public void setOnClickListener(OnMessageItemClickListener listener)
	{
		mListener = listener;
	}
	
	public void showDrop(View anchor, ArrayList<MessagePopItem> popItems){
		// Default width is the screen width less the window margin, e.g. a 1080 px screen and a 40
		// px margin give 1040.
		int default_width = getScreenWidth(mContext)
                - mContext.getResources().getDimensionPixelSize(R.dimen.window_magin);
		showDrop(anchor, popItems, default_width);
	}
	
	public void showDrop(View anchor, ArrayList<MessagePopItem> popItems, int popwindowWidth){
		// Default right margin is half the window margin, e.g. 20 px for 40, so a window of
		// default width leaves equal space on both sides.
		int defaultMarginRight = mContext.getResources().getDimensionPixelSize(R.dimen.window_magin)/2;
		showDrop(anchor, popItems, popwindowWidth, defaultMarginRight);
	}

	public void showDrop(View anchor, ArrayList<MessagePopItem> popItems,
                         int popwindowWidth, int marginRightPx) {

		// Null or empty items show nothing and leave the previous list and dialog as they were.
		if (popItems != null && popItems.size() > 0) {
			LoggerFactory.getTraceLogger().debug(TAG,
					"popItems size = " + popItems.size());
			// Only references are copied, so later adds or removes on the caller's list do not
			// reach the menu until the next show.
			mPopItemList.clear();
			mPopItemList.addAll(popItems);
			mListAdapter.notifyDataSetChanged();

			int[] location = new int[2];
			anchor.getLocationOnScreen(location);

			// Vertical center of the anchor on screen; the height is halved by integer division
			// before the float add, e.g. top 300 and height 101 give 350.0.
			float anchorCenterLoc = (float) location[1] + anchor.getHeight()
					/ 2;
			// Added to the anchor's top this gives the anchor's bottom less the status bar height,
			// e.g. top 300, height 100 and a 60 px status bar give y = 340.
			int marginBottomPx = anchor.getHeight() - getStatusBarHeight();
			setArrowMarginRight(location[0], anchor.getWidth(), marginRightPx);

			// Anchors centered in the upper half get the menu below them and the rest above, e.g.
			// on a 1920 px screen a center of 959 goes below and 960 goes above.
			if (anchorCenterLoc < getScreenHeight(mContext) / 2) {
				showDialogBelow(marginRightPx, location[1] + marginBottomPx, popwindowWidth);
			} else {
				showDialogAbove(marginRightPx, location[1], popwindowWidth);
			}
		}

	}
	
	public void showDropWithLocation(ViewLoc viewLocation, ArrayList<MessagePopItem> popItems){
		int default_width = getScreenWidth(mContext)
                - mContext.getResources().getDimensionPixelSize(R.dimen.window_magin);
		showDropWithLocation(viewLocation, popItems, default_width);
	}
	
	public void showDropWithLocation(ViewLoc viewLocation, ArrayList<MessagePopItem> popItems, int popwindowWidth){
		int defaultMarginRight = mContext.getResources().getDimensionPixelSize(R.dimen.window_magin)/2;
		showDropWithLocation(viewLocation, popItems, popwindowWidth, defaultMarginRight);
	}
	
	public void showDropWithLocation(ViewLoc viewLocation, 
			ArrayList<MessagePopItem> popItems, int popwindowWidth, int marginRightPx){
		
		// A null location is logged and nothing is shown; a null or empty item list is skipped
		// below.
		if(viewLocation == null){
			LoggerFactory.getTraceLogger().debug(TAG, "location is null");
			return;
		}
		
		if (popItems != null && popItems.size() > 0) {
			LoggerFactory.getTraceLogger().debug(TAG,
					"popItems size = " + popItems.size());
			mPopItemList.clear();
			mPopItemList.addAll(popItems);
			mListAdapter.notifyDataSetChanged();

			// Same placement math as showDrop but from a caller-given rectangle, so x and y must
			// be screen coordinates for the comparison with the screen height to hold.
			float anchorCenterLoc = (float) viewLocation.y + viewLocation.height/2;
			int marginBottomPx = viewLocation.height - getStatusBarHeight();
			setArrowMarginRight(viewLocation.x, viewLocation.width, marginRightPx);

			if (anchorCenterLoc < getScreenHeight(mContext) / 2) {
				showDialogBelow(marginRightPx, viewLocation.y + marginBottomPx, popwindowWidth);
			} else {
				showDialogAbove(marginRightPx, viewLocation.y, popwindowWidth);
			}
		}
	}
	
	public void directionShow(View anchor, ArrayList<MessagePopItem> popItems, boolean show_down)
	{
		int default_width = getScreenWidth(mContext)
                - mContext.getResources().getDimensionPixelSize(R.dimen.window_magin);
		directionShow(anchor, popItems, default_width, show_down);
	}
	
	public void directionShow(View anchor, ArrayList<MessagePopItem> popItems,
                              int popwindowWidth, boolean show_down){
		int defaultMarginRight = mContext.getResources().getDimensionPixelSize(R.dimen.window_magin)/2;
		directionShow(anchor, popItems, popwindowWidth, defaultMarginRight, show_down);
	}

	public void directionShow(View anchor, ArrayList<MessagePopItem> popItems,
                              int popwindowWidth, int marginRightPx, boolean show_down) {
		if (popItems != null && popItems.size() > 0) {
			mPopItemList.clear();
			mPopItemList.addAll(popItems);
			mListAdapter.notifyDataSetChanged();

			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			int marginBottomPx = anchor.getHeight() - getStatusBarHeight();
			setArrowMarginRight(location[0], anchor.getWidth(), marginRightPx);

			// The caller picks the side; the anchor's center is not compared with the screen
			// middle here.
			if (show_down) {
				showDialogBelow(marginRightPx, location[1] + marginBottomPx, popwindowWidth);
			} else {
				showDialogAbove(marginRightPx, location[1], popwindowWidth);
			}
		}
	}
	
	public void setOnDismissListener(DialogInterface.OnDismissListener listener)
	{
		// The dialog is built in the constructor, so the listener applies to every later
		// dismissal.
		if (dialog != null)
			dialog.setOnDismissListener(listener);
	}
	
	public void hideDrop(){
		// Dismisses only when the context is an Activity that is not finishing; with any other
		// context the dialog is left showing.
		if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			if (dialog != null) {
				this.dialog.dismiss();
			}
		}
	}
	
	private void showDialogBelow(int xMarginPx, int yMarginPx, int popwindowWidth){
    	mDropUpIcon.setVisibility(View.GONE);
        mDropDownIcon.setVisibility(View.VISIBLE);
        // The right margin from setArrowMarginRight places the down arrow under the anchor's
        // center.
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) mDropDownIcon.getLayoutParams();
        iconParams.setMargins(0, 0, arrowMarginR, -1);

        Window dialogWindow = dialog.getWindow();
        // TOP|RIGHT gravity makes lp.x a distance from the right edge and lp.y a distance from the
        // top.
        dialogWindow.setGravity(Gravity.TOP|Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = xMarginPx;
        lp.y = yMarginPx;
        lp.width = popwindowWidth;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void showDialogAbove(int xMarginPx, int yMarginPx, int popwindowWidth){
    	mDropUpIcon.setVisibility(View.VISIBLE);
        mDropDownIcon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) mDropUpIcon.getLayoutParams();
        iconParams.setMargins(0, -1, arrowMarginR, 0);

        Window dialogWindow = dialog.getWindow();
        // BOTTOM|RIGHT gravity measures lp.y up from the bottom, so screen height minus the
        // anchor's top puts the dialog's bottom at that top, e.g. a 1920 px screen and top 1500
        // give y = 420.
        dialogWindow.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = xMarginPx;
        lp.y = getScreenHeight(mContext) - yMarginPx;
        lp.width = popwindowWidth;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
	
	private static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    private static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }
    
    private int getStatusBarHeight(){
    	int height = AUStatusBarUtil.getStatusBarHeight(mContext);
    	return height;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		LoggerFactory.getTraceLogger().debug(
				TAG,
				String.format(
						"OnItemClick: position = %d",
						position));
		// Only plain item clicks are forwarded; onItemOptionsClick is not called anywhere in this
		// class.
		if(mListener != null){
			mListener.onItemClick(position);
		}else{
			LoggerFactory.getTraceLogger().debug(
					TAG, "OnItemClick: mListener is null");
		}
	}
	
	private void setArrowMarginRight(int viewLocX, int viewWidth, int winMarRight) {
		// Distance from the screen's right edge to the anchor center, less the window's right
		// margin and half the arrow width, so the arrow's center meets the anchor's; e.g. screen
		// 1080, x 900, width 100 (center 950), margin 20 and arrow 24 give 1080 - 950 - 20 - 12 =
		// 98.
		int locationCenter = viewLocX + viewWidth / 2;
		arrowMarginR = getScreenWidth(mContext) - locationCenter - winMarRight 
				- mContext.getResources().getDimensionPixelSize(R.dimen.window_arrow_width) / 2;
	}
	
	private void initView()
	{
		inflater = (LayoutInflater) mContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the dialog takes it as content through setContentView below.
		windows = (RelativeLayout) inflater.inflate(R.layout.layout_pop_window,null);
		mListView = (CornerListView) windows.findViewById(R.id.pop_list);
		mDropDownIcon = (ImageView) windows.findViewById(R.id.drop_down_icon);
		mDropUpIcon = (ImageView) windows.findViewById(R.id.drop_up_icon);
		mListAdapter = new PopItemAdapter(this);
		mListView.setAdapter(mListAdapter);
		// This menu receives the list's item clicks itself and passes the position on in
		// onItemClick.
		mListView.setOnItemClickListener(this);
		
		dialog = new WithoutSlapDialog(mContext,
        		R.style.MessageDialogTheme);
		dialog.setContentView(windows); 
	}
	
	/**
	 * Looks the image service up through the framework on every call rather than caching it.
	 */
	final MultimediaImageService getImageService(){
		return (MultimediaImageService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(MultimediaImageService.class.getName());
	}

	/**
	 * Receives a click on a menu item, or on one of its option buttons.
	 */
	public interface OnMessageItemClickListener {
		void onItemClick(int position);

		void onItemOptionsClick(int position, int btnIndex);
	}

	/**
	 * The anchor's place on screen: left, top, width and height in pixels.
	 */
	public static class ViewLoc {
		public int x;
		public int y;
		public int width;
		public int height;
	}
}
