/*
 * Shows a one-line announcement bar whose hiding, jump arrow, close button and countdown are
 * chosen by OR-ing STYLE_ flags into one type value. Callers set the text with setAnnouncement and
 * then call setAnnouncementType. That call resets the colours, hides the bar, and either shows it
 * at once or posts showRunnable to show it after a delay. showAnnouncement wires the click
 * listeners and the right icon, then posts hideRunnable for timed hiding and notifyRunnable for
 * the once-a-second countdown. The three runnables share currentShowType, currentHoverTime,
 * startTime and announcement, and every show and every detach first removes all three pending
 * runnables.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;

import com.alipay.mobile.ui.R;

/**
 * 通用Annoucement控件，支持显示跑马灯，支持关闭，支持点击跳转
 */
public class APAnnouncementView extends APRelativeLayout {
	/**
	 * Each flag is a single bit so flags can be OR-ed, and showAnnouncement tests each one with
	 * (type & flag) == flag. STYLE_HIDE_NONE is never tested, so a type holding only that flag
	 * shows the bar with no icon and no timer.
	 */
	public static int STYLE_HIDE_NONE = 0x01;// do not hide
	public static int STYLE_HIDE_BY_CLICK_CLOSE = 0x01 << 1;// hide by click,and display close button
	public static int STYLE_HIDE_AUTO = 0x01 << 2;// hide by time
	public static int STYLE_HIDE_BY_CLICK = 0x01 << 3;// hide by click
	public static int STYLE_JUMP_ENABLE = 0x01 << 4;// enable jump
	public static int STYLE_COUNT_DOWN = 0x01 << 5;// #cdtime# to replace count down

	// content text
	APTextView content;
	// right icon,eg: > or x
	private APSelfDrawIconButton rightIcon;
	// type show, could be combine
	int currentShowType = STYLE_HIDE_BY_CLICK_CLOSE;
	// hover time for STYLE_HIDE_AUTO
	int currentHoverTime = 0;
	// callback for user click behavior, like close click, jump click.
	APAnnouncementView.UserBehaviorCallBack userBehaviorCallBack;
	// start time for STYLE_COUNT_DOWN
	long startTime;
	// announcement for STYLE_COUNT_DOWN
	String announcement;
	// current color of text
	private int currentTextColor;
	// current color of close button
	private int currentBtnColor;

	/**
	 * Posted by showAnnouncement for STYLE_HIDE_AUTO; it notifies the callback first and then
	 * hides the whole view.
	 */
	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			if (userBehaviorCallBack != null) {
				userBehaviorCallBack.onAutoHide();
			}
			setVisibility(GONE);
		}
	};

	/**
	 * Countdown tick: the remaining seconds are currentHoverTime minus the whole seconds since
	 * startTime, clamped at 0, and are formatted into the announcement pattern built by
	 * showAnnouncement. The runnable reposts itself every second and hides the view at 0 without
	 * calling onAutoHide.
	 */
	private final Runnable notifyRunnable = new Runnable() {
		@Override
		public void run() {
			int elipsedS = ((int)(System.currentTimeMillis() - startTime)) / 1000;
			int showIdx = currentHoverTime - elipsedS;
			if (showIdx < 0) {
				showIdx = 0;
			}
			content.setText(String.format(announcement, showIdx));
			if (showIdx > 0) {
				APAnnouncementView.this.postDelayed(this, 1000L);
			} else {
				setVisibility(GONE);
			}
		}
	};
	/**
	 * Used for a delayed show; it reads the fields only when it runs, so a setHoverTime call
	 * during the delay changes the shown duration.
	 */
	private final Runnable showRunnable = new Runnable() {
		@Override
		public void run() {
			showAnnouncement(currentShowType, currentHoverTime);
		}
	};

	public APAnnouncementView(Context context) {
		super(context);
		initView(context);
	}

	public APAnnouncementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public APAnnouncementView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * StateListDrawable uses the first state set that matches, so the pressed and focused entries
	 * must come before the plain enabled entry; otherwise an enabled view would never show the
	 * pressed colour.
	 */
	public void setBackgroundColor(int colorNormal, int colorPressed) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		ColorDrawable normal = new ColorDrawable(colorNormal);
		ColorDrawable pressed = new ColorDrawable(colorPressed);

		// 设置按下的背景，以下顺序不可颠倒
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressed);
		stateListDrawable.addState(new int[] {}, normal);
		setBackgroundDrawable(stateListDrawable);
	}

	public void setTextColor(int textColor) {
		currentTextColor = textColor;
		content.setTextColor(textColor);
	}

	public void setBtnColor(int btnColor) {
		currentBtnColor = btnColor;
		rightIcon.setColor(btnColor);
	}

	public void setCallBack(APAnnouncementView.UserBehaviorCallBack callBack) {
		this.userBehaviorCallBack = callBack;
	}

	/**
	 * Inflates the layout into this view itself (attach set to true) and caches the text and icon
	 * children that the other methods use.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ap_announcement_view, this, true);
		content = (APTextView) findViewById(R.id.content);
		rightIcon = (APSelfDrawIconButton) findViewById(R.id.right_icon);
		setBackgroundResource(R.drawable.announcement_bg);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes any pending hide, countdown or show callback so none of them runs on a detached
		// view.
		cancelPendingTasks();
	}

	private void cancelPendingTasks() {
		this.removeCallbacks(hideRunnable);
		this.removeCallbacks(notifyRunnable);
		this.removeCallbacks(showRunnable);
	}

	public void setContentEllipsize(TextUtils.TruncateAt truncateAt) {
		content.setEllipsize(truncateAt);
	}

	public void setAnnouncement(String announcement) {
		content.setText(announcement);
		// The raw text is also kept because the countdown style later rewrites its #cdtime#
		// placeholder into a format pattern.
		this.announcement = announcement;
	}

	public void setAnnouncementType(int combinType, int hoverTimeS, int delaySeconds) {
		// Restarts the whole cycle: it clears pending tasks, restores the default background and a
		// fixed text and icon colour, and keeps the bar hidden until it is shown.
		cancelPendingTasks();
		setBackgroundResource(R.drawable.announcement_bg);
		content.setTextColor(0xFFF85800);
		rightIcon.setColor(0xFFF85800);
		rightIcon.postInvalidate();
		setVisibility(GONE);
		currentHoverTime = hoverTimeS;
		currentShowType = combinType;
		// startTime is taken here, before any delay, so the countdown includes the delay: with
		// delaySeconds 3 and hoverTimeS 10, the first value shown is 10 - 3 = 7.
		startTime = System.currentTimeMillis();
		if (delaySeconds > 0) {
			// postDelayed takes milliseconds, so delaySeconds is converted to milliseconds here.
			this.postDelayed(showRunnable, delaySeconds * 1000L);
		} else {
			showAnnouncement(combinType, hoverTimeS);
		}
	}

	final void showAnnouncement(int combinType, int hoverTimeS) {
		cancelPendingTasks();
		setVisibility(VISIBLE);
		currentHoverTime = hoverTimeS;
		currentShowType = combinType;
		// reset rightIcon
		rightIcon.setVisibility(GONE);
		// announcement bg click
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click on the bar reports onJump whether or not STYLE_JUMP_ENABLE is set; only
				// STYLE_HIDE_BY_CLICK also hides the bar.
				if (userBehaviorCallBack != null) {
					userBehaviorCallBack.onJump();
				}
				if ((currentShowType & STYLE_HIDE_BY_CLICK) == STYLE_HIDE_BY_CLICK) {
					setVisibility(GONE);
				}
			}
		});
		// The icon checks run in order and each setType overwrites the one before. When the close
		// style and STYLE_HIDE_BY_CLICK are both set, the icon ends as > while the close listener
		// stays attached.
		if ((combinType & STYLE_JUMP_ENABLE) == STYLE_JUMP_ENABLE) {
			rightIcon.setVisibility(VISIBLE);
			rightIcon.setType(1); // >
		}
		if ((combinType & STYLE_HIDE_BY_CLICK_CLOSE) == STYLE_HIDE_BY_CLICK_CLOSE) {
			rightIcon.setVisibility(VISIBLE);
			rightIcon.setType(0); // x
			rightIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (userBehaviorCallBack != null) {
						userBehaviorCallBack.onCloseButtonClick();
					}
					setVisibility(GONE);
				}
			});
		}
		if ((combinType & STYLE_HIDE_BY_CLICK) == STYLE_HIDE_BY_CLICK) {
			rightIcon.setVisibility(VISIBLE);
			rightIcon.setType(1); // >
		}
		// A negative hover time is clamped so the hide is posted with no delay; hoverTimeS 5 hides
		// the bar after 5000 ms.
		if ((combinType & STYLE_HIDE_AUTO) == STYLE_HIDE_AUTO) {
			if (hoverTimeS < 0) {
				hoverTimeS = 0;
			}
			// 指定时间后再隐藏
			this.postDelayed(hideRunnable, hoverTimeS * 1000);
		}

		// A TextView scrolls its marquee only while selected, and a repeat limit of -1 keeps it
		// scrolling without end.
		content.setSelected(true);
		content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		content.setMarqueeRepeatLimit(-1);

		// The placeholder width follows the digit count of the hover time so the number keeps a
		// fixed width. hoverTimeS 120 gives %03d and shows 120, 119 … 099 … 005; 15 gives %02d; 9
		// gives %d. Only the first #cdtime# is replaced, and the result is stored back into
		// announcement.
		if ((combinType & STYLE_COUNT_DOWN) == STYLE_COUNT_DOWN) {
			if (hoverTimeS / 100 > 0) {
				announcement = announcement.replaceFirst("#cdtime#", "%03d");
			} else if (hoverTimeS / 10 > 0) {
				announcement = announcement.replaceFirst("#cdtime#", "%02d");
			} else {
				announcement = announcement.replaceFirst("#cdtime#", "%d");
			}
			if (hoverTimeS > 0) {
				// startTime is normally set by setAnnouncementType; this covers a showAnnouncement
				// call made while it is still 0.
				if (startTime <= 0) {
					startTime = System.currentTimeMillis();
				}
				if (startTime > 0) {
					int elipsedS = ((int)(System.currentTimeMillis() - startTime)) / 1000;
					int showIdx = hoverTimeS - elipsedS;
					if (showIdx < 0) {
						showIdx = 0;
					}
					// The first value is written immediately, and notifyRunnable takes over one
					// second later.
					content.setText(String.format(announcement, showIdx));
					this.postDelayed(notifyRunnable, 1000L);
				}
			}
		}
	}

	/**
	 * Grows the button's hit rectangle symmetrically to at least the given size and gives it to
	 * the parent as a TouchDelegate. A 24 px tall hit rect with iconHeight 48 gets halfShortfall
	 * 12, so its top moves up 12 and its bottom down 12. A parent holds a single delegate, so this
	 * replaces any earlier one; nothing is set when the parent is not a View.
	 */
	private static void expandTouchArea(final View button, final float iconHeight,
			final float iconWidth) {
		final Rect bounds = new Rect();
		button.getHitRect(bounds);
		int halfShortfall = 0;
		if (bounds.height() < iconHeight) {
			halfShortfall = (int) ((iconHeight - bounds.height()) / 2);
			bounds.top -= halfShortfall;
			bounds.bottom += halfShortfall;
		}

		if (bounds.width() < iconWidth) {
			halfShortfall = (int) ((iconWidth - bounds.width()) / 2);
			bounds.left -= halfShortfall;
			bounds.right += halfShortfall;
		}

		final TouchDelegate touchDelegate = new TouchDelegate(bounds, button);

		if (View.class.isInstance(button.getParent())) {
			((View) button.getParent()).setTouchDelegate(touchDelegate);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after each layout because the hit rect depends on where the icon was laid out. Both
		// target sizes are the bar's own height, so the close icon gets a square touch area as
		// tall as the bar.
		if ((currentShowType & STYLE_HIDE_BY_CLICK_CLOSE) == STYLE_HIDE_BY_CLICK_CLOSE) {
			// 增加关闭按钮的可点击区域
			expandTouchArea(rightIcon, b - t, b - t);
		}
	}

	/**
	 * Callback of APAnnouncementView
	 */
	public interface UserBehaviorCallBack {
		/**
		 * 关闭按钮点击回调
		 */
		void onCloseButtonClick();
		/**
		 * Announcement点击回调
		 */
		void onJump();

		/**
		 * 自动消失完成回调
		 */
		void onAutoHide();
	}

	/**
	 * 设置Announcement显示的时间（单位秒）
	 * @param time
	 */
	public void setHoverTime(int time) {
		// Only stores the value; a pending delayed show and a running countdown both read it on
		// their next run, but an auto-hide that is already posted keeps its delay.
		this.currentHoverTime = time;
	}
}
