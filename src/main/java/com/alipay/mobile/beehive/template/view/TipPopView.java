/*
 * Shows a short text tip in a popup window beside an anchor view, with an arrow icon lined up with
 * the anchor. The constructor inflates the tip layout, sets its text size and builds a focusable,
 * outside-touchable popup once. showTipView sets gravity and text, then setTipLocate measures the
 * anchor, positions the arrow and shows the window above or below it. The last side and gravity
 * are kept so updateLocation can place the tip again against a moved anchor. Gravity must be
 * exactly LEFT, RIGHT or CENTER, or placement throws IllegalArgumentException.
 */
package com.alipay.mobile.beehive.template.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public class TipPopView {

	private LinearLayout mTipView;
	private TextView mTipText;
	private Context mContext;
	private PopupWindow mTipWindow;
	private ImageView mDownIcon;
	private ImageView mUpIcon;
	/**
	 * Side and gravity of the last show, read by updateLocation; before any show they are false
	 * and 0, and a gravity of 0 makes placement throw.
	 */
	private int mGravity;
	private boolean mDown;
	private Paint textPaint = new Paint();
	OnToolTipClickedListener tipClickedListener;
	
	private final static String TAG = TipPopView.class.getSimpleName();
	private static final int DEFAULT_TEXTSIZE = 14;
	
	public TipPopView(Context context, int textSize) {	
		this.initView(context, textSize);
	}
	
	public TipPopView(Context context) {
		this.initView(context, DEFAULT_TEXTSIZE);
	}

	/**
	 * 初始化提示视图和弹出窗口
	 */
	private void initView(Context context, int textSize){
		this.mContext = context;
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    mTipView = (LinearLayout) inflater.inflate(R.layout.layout_tip_pop, null);
	    mTipText = (TextView) mTipView.findViewById(R.id.tip_text);
	    mDownIcon = (ImageView) mTipView.findViewById(R.id.tip_down_icon);
	    mUpIcon = (ImageView) mTipView.findViewById(R.id.tip_up_icon);

	    // Size is in sp, so it scales with the user's font setting; the one-argument constructor
	    // uses 14 sp.
	    mTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	    textPaint.setTextSize(mTipText.getTextSize());
	    
	    mTipView.setOnClickListener(new TipViewClickListener(this));
	    
	    mTipWindow = new PopupWindow(mTipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    // A non-null background lets the popup be dismissed by touches outside it or by the back
	    // key.
	    mTipWindow.setBackgroundDrawable(
	    		this.mContext.getResources().getDrawable(
	    				R.color.card_transparent));
	    mTipWindow.setFocusable(true);
	    mTipWindow.setOutsideTouchable(true);
	}
	
	public void setTipClickedListener(OnToolTipClickedListener listener){
		this.tipClickedListener = listener;
	}
	
	/**
	 * 显示文案，默认在anchor之下
	 */
	public void showTipView(View anchor, int gravity, CharSequence text){
		showTipView(anchor, gravity, text, true);
	}
	
	/**
	 * 显示Tip，根据DownFlag显示在anchor上或者下
	 */
	public void showTipView(View anchor, int gravity, CharSequence text, boolean isDown){
		// Null text or anchor is logged and nothing is shown; the stored side and gravity keep
		// their earlier values.
		if(text == null){
			LoggerFactory.getTraceLogger().debug(TAG, "text is null");
			return;
		}
		
		if(anchor == null){
			LoggerFactory.getTraceLogger().debug(TAG, "anchorView is null");
			return;
		}
		
		mTipView.setGravity(gravity);
		mTipText.setText(text);
		
		setTipLocate(anchor, isDown, gravity);
		// Stored only after placement, so an invalid gravity throws before it can replace the last
		// valid side and gravity.
		mDown = isDown;
		mGravity = gravity;
	    
	}
	
	public void updateLocation(View anchorVow){
		setTipLocate(anchorVow, mDown, mGravity);
	}
	
	private void setTipLocate(View anchor, boolean isDown, int gravity){
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		
		// Above: BOTTOM gravity measures y up from the bottom, so screen height minus the anchor's
		// top puts the tip's bottom at that top, e.g. a 1920 px screen and top 1200 give y = 720.
		if(!isDown){
			mDownIcon.setVisibility(View.GONE);
			mUpIcon.setVisibility(View.VISIBLE);
			setArrowLocationX(mUpIcon, gravity, location[0], anchor.getWidth());
			int locationY = getScreenHeight(mContext) - location[1];
			tipWindowShow(anchor, Gravity.BOTTOM|gravity, getViewLocationX(gravity), locationY);
		}else{
			mDownIcon.setVisibility(View.VISIBLE);
			mUpIcon.setVisibility(View.GONE);
			setArrowLocationX(mDownIcon, gravity, location[0], anchor.getWidth());
			// Below: TOP gravity with y at the anchor's bottom edge, e.g. top 300 and height 80
			// give 380.
			int locationY = location[1] + anchor.getHeight();
			tipWindowShow(anchor, Gravity.TOP|gravity, getViewLocationX(gravity), locationY);
		}
		
	}
	
	/**
	 * Horizontal window offset from the edge named by gravity: the edge margin for LEFT or RIGHT,
	 * zero for CENTER; combined values such as LEFT|TOP fall to the default and throw.
	 */
	private int getViewLocationX(int gravity) {
		int marginLeft = 0;
		switch (gravity) {
		case Gravity.LEFT:
			marginLeft = mContext.getResources().getDimensionPixelSize(
					R.dimen.tip_pop_margin_edge);
			break;
		case Gravity.RIGHT:
			marginLeft = mContext.getResources().getDimensionPixelSize(
					R.dimen.tip_pop_margin_edge);
			break;
		case Gravity.CENTER:
			marginLeft = 0;
			break;
		default:
			throw new IllegalArgumentException(
					"Gravity must have be LEFT, RIGHT or CENTER.");

		}

		return marginLeft;
	}
	
	private void setArrowLocationX(ImageView arrowView, int gravity, int locationX, int anchorWidth) {
		LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
		switch (gravity) {
		case Gravity.LEFT:
			// For LEFT the arrow's left margin is the anchor center less the window's left margin
			// and half the arrow, e.g. x 100, width 60, edge 24 and arrow 20 give 100 - 24 + 30 -
			// 10 = 96.
			int left = locationX - mContext.getResources().getDimensionPixelSize(R.dimen.tip_pop_margin_edge) 
				+ anchorWidth / 2 - mContext.getResources().getDimensionPixelSize(R.dimen.tip_pop_arrow_width) / 2;
			iconParams.setMargins(left, 0, 0, 0);
			break;
		case Gravity.RIGHT:
			// For RIGHT the same is measured from the right edge, e.g. screen 1080, x 900, width
			// 60, edge 24 and arrow 20 give 1080 - 900 - 30 - 24 - 10 = 116.
			int right = getScreenWidth(mContext) - locationX - anchorWidth / 2 
				- mContext.getResources().getDimensionPixelSize(R.dimen.tip_pop_margin_edge) 
				- mContext.getResources().getDimensionPixelSize(R.dimen.tip_pop_arrow_width) / 2;
			iconParams.setMargins(0, 0, right, 0);
			break;
		case Gravity.CENTER:
			// CENTER clears the margins and leaves the arrow where the layout puts it.
			iconParams.setMargins(0, 0, 0, 0);
			break;
		default:
			throw new IllegalArgumentException(
					"Gravity must have be LEFT, RIGHT or CENTER.");

		}
		// Setting the params back makes the view lay itself out again with the new margins.
		arrowView.setLayoutParams(iconParams);
	}
	
	private static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }
	
	private static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }
	
	public void dismiss(){
		// Dismisses only for an Activity context that is not finishing; otherwise the window is
		// left as it is.
		if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			if(mTipWindow != null){
				mTipWindow.dismiss();
			}
		}
	}
	
	private void tipWindowShow(View anchor, int gravity, int x, int y){
		// Showing is skipped unless the context is an Activity that is not finishing; the tip then
		// stays hidden with no error raised.
		if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			if(mTipWindow != null){
				mTipWindow.showAtLocation(anchor, gravity, x, y);
			}
		}
	}

	/**
	 * Receives a click on the tip.
	 */
	public interface OnToolTipClickedListener {
		void onToolTipClicked(View view);
	}
}
