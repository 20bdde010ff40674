/*
 * RefreshLayout is a LinearLayout that shows one content view filling its padding box, with an
 * optional header laid out just above it and an optional footer just below, both off-screen at
 * rest. Pulling moves the whole layout's scrollY: negative values reveal the header, positive
 * values reveal the footer. onInterceptTouchEvent decides when a vertical gesture belongs to the
 * layout rather than the content, and onTouchEvent moves scrollY within the header and footer
 * heights cached during onMeasure. On release the layout either animates back to 0 or calls
 * setHeaderRefreshing/setFooterRefreshing, which hold the view open and notify the listener;
 * computeScroll runs every Scroller animation.
 */
package com.alipay.mobile.commonui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose content can be pulled down / pulled up to reveal a header or footer view,
 * useful to do pull to refresh
 */
public class RefreshLayout extends LinearLayout {

	/**
	 * Content view, set by setTargetView or found lazily by ensureTarget; measure, layout and
	 * touch handling skip their work while it is null.
	 */
	private View									targetView;
	
	private View									headerView;													// Header view container
	private View									footerView;													// Footer view container
	/**
	 * Filled from the measured height by updateChildHeights, and -1 until a header has been
	 * measured; it bounds the upward scroll and sets the release threshold.
	 */
	private float									headerHeight					= -1;								// Header height
	private float									footerHeight					= -1;								// Footer height
	/**
	 * When false, onInterceptTouchEvent takes no gesture while either refresh flag is set.
	 */
	private boolean									scrollingWhileRefreshingEnabled	= false;							// Whether dragging is allowed during refresh
	
	private OnHeaderRefreshListener					headerRefreshListener;										// Header refreshing callbacks
	private OnFooterRefreshListener					footerRefreshListener;										// Footer refreshing callbacks
	
	private boolean									headerRefreshing				= false;							// Is headerRefreshing
	private boolean									footerRefreshing				= false;							// Is footerRefreshing
	
	public final static int							SCROLL_STATE_IDLE				= 0;
	public final static int							SCROLL_STATE_DRAGGING			= 1;
	public final static int							SCROLL_STATE_SETTLING			= 2;

	/**
	 * Holds a pointer id, not an index; -1 means no pointer is tracked.
	 */
	private int										activePointerId					= -1;
	private int										scrollState						= SCROLL_STATE_IDLE;

	private float									lastX;
	private float									lastY;
	private float									initialX;
	private float									initialY;
	/**
	 * isDragging means the layout owns the current gesture; unableToDrag means the gesture was
	 * left to the child and stays so until the next DOWN.
	 */
	private boolean									isDragging;
	private boolean									unableToDrag;
	private int										touchSlop;
	// The velocity
	private int										maxFlingVelocity;
	private int										minFlingVelocity;
	
	private VelocityTracker							velocityTracker;

	private Scroller								scroller;

	/**
	 * Quintic ease-out f(t) = (t - 1)^5 + 1, so f(0) = 0 and f(1) = 1; at t = 0.5, f = 0.96875,
	 * meaning nearly all the distance is covered in the first half.
	 */
	private static final Interpolator				scrollInterpolator				= new Interpolator() {
														@Override
														public final float getInterpolation(float t) {
															t -= 1.0f;
															return t * t * t * t * t + 1.0f;
														}
													};

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	@SuppressLint("InflateParams")
	private void init(Context context) {
		// A LinearLayout skips onDraw by default; this flag makes it run.
		setWillNotDraw(false);
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		final float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		// 400 dp per second converted to pixels, e.g. 800 at density 2.
		minFlingVelocity = (int) (400 * density);
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		scroller = new Scroller(context, scrollInterpolator);
	}
	
	/**
	 * True when the content is not at its top, so a downward pull should scroll the content
	 * instead of revealing the header. Before ICS a list counts as scrolled if its first visible
	 * item is past 0 or the first child's top sits above the top padding; it expects targetView to
	 * be set.
	 */
	public boolean canChildScrollUp() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (targetView instanceof AbsListView) {
				final AbsListView absListView = (AbsListView) targetView;
				return absListView.getChildCount() > 0
						&& (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
								.getTop() < absListView.getPaddingTop());
			} else {
				return targetView.getScrollY() > 0;
			}
		} else {
			return ViewCompat.canScrollVertically(targetView, -1);
		}
	}
	
	/**
	 * Mirror of canChildScrollUp for the bottom edge; an empty list reports false, so the footer
	 * can be pulled.
	 */
	public boolean canChildScrollDown() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (targetView instanceof AbsListView) {
				final AbsListView absListView = (AbsListView) targetView;
				if (absListView.getChildCount() > 0) {
					// For a list, this reports whether the last item is not visible or its bottom
					// lies below the bottom padding edge.
					int lastChildBottom = absListView.getChildAt(absListView.getChildCount() - 1).getBottom();
					return absListView.getLastVisiblePosition() < absListView.getCount() - 1
							|| lastChildBottom > absListView.getHeight() - absListView.getPaddingBottom();
				} else {
					return false;
				}

			} else {
				return ViewCompat.canScrollVertically(targetView, 1);
			}
		} else {
			return ViewCompat.canScrollVertically(targetView, 1);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Log.e("RefreshableLayout","onLayout=");
		ensureTarget();
		if (targetView != null) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();

			View child = targetView;

			//init child
			int childLeft = getPaddingLeft();
			int childTop = getPaddingTop();
			int childWidth = width - getPaddingLeft() - getPaddingRight();
			int childHeight = height - getPaddingTop() - getPaddingBottom();
			child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
			
			//init headerview
			if(headerView != null){
				int headerWidth = headerView.getMeasuredWidth();
				int headerHeight = headerView.getMeasuredHeight();
				headerView.layout(childLeft, childTop - headerHeight, childLeft + headerWidth, childTop);
			}
			//init footerview
			if(footerView != null) {
				int footerWidth = footerView.getMeasuredWidth();
				int footerHeight = footerView.getMeasuredHeight();
				int footerTop = childTop + childHeight;
				footerView.layout(childLeft, footerTop, childLeft + footerWidth, footerTop + footerHeight);
			}
		}
	}
	
	/**
	 * Maps a layout-param size to a spec without looking at the parent's mode or padding: 120
	 * gives EXACTLY 120, MATCH_PARENT gives EXACTLY parentSize, and WRAP_CONTENT gives UNSPECIFIED
	 * 0.
	 */
	private static int getChildMeasureSpec(int childDimension, int parentSize) {
		int result = 0, specMode = 0;
		if (childDimension >= 0) {
			// Fixed size
			result = childDimension;
			specMode = MeasureSpec.EXACTLY;
		} else if (childDimension == LayoutParams.MATCH_PARENT) {
			// Fill the parent
			result = parentSize;
			specMode = MeasureSpec.EXACTLY;
		} else if (childDimension == LayoutParams.WRAP_CONTENT) {
			// Let the child pick its own size
			result = 0;
			specMode = MeasureSpec.UNSPECIFIED;
		}
		return MeasureSpec.makeMeasureSpec(result, specMode);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The LinearLayout pass measures every child, including header and footer; the content is
		// then measured again to the exact padding box so it fills the visible area.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ensureTarget();
		if (targetView != null) {
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);
			//init child
			targetView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth()-getPaddingLeft()-getPaddingRight(), 
								MeasureSpec.EXACTLY), 
					MeasureSpec.makeMeasureSpec(getMeasuredHeight()-getPaddingTop() - getPaddingBottom(), 
								MeasureSpec.EXACTLY));
			//init headerview
			if (headerView != null) {
				final ViewGroup.LayoutParams lp = headerView.getLayoutParams();
				int childWidthMeasureSpec;
				int childHeightMeasureSpec;
				if (lp != null) {
					childWidthMeasureSpec = getChildMeasureSpec(
							lp.width,
							widthSize);
					childHeightMeasureSpec = getChildMeasureSpec(
							lp.height,
							heightSize);
				} else {
					// Without layout params the last measured size is passed as an UNSPECIFIED
					// hint, 0 on the first pass.
					childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(headerView.getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
					childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(headerView.getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
				}
				headerView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			}
			//init footerview
			if(footerView != null){
				final ViewGroup.LayoutParams lp = footerView.getLayoutParams();
				int childWidthMeasureSpec;
				int childHeightMeasureSpec;
				if (lp != null) {
					childWidthMeasureSpec = getChildMeasureSpec(
							lp.width,
							widthSize);
					childHeightMeasureSpec = getChildMeasureSpec(
							lp.height,
							heightSize);
				} else {
					childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(footerView.getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
					childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(footerView.getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
				}
				footerView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			}
			// Heights are cached only after the header and footer have been measured again, so
			// drag bounds and refresh offsets match the current sizes.
			updateChildHeights();
		}
	}

	private void setScrollState(int newState) {
		if (scrollState != newState) {
			scrollState = newState;
		}
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			if (oldX != x || oldY != y) {
				scrollTo(x, y);
			}

			// Keep on drawing until the animation has finished.
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		ensureTarget();
		// While refreshing, gestures go to the children unless scrolling during refresh is
		// enabled.
		if (targetView == null || !isEnabled() || ((headerRefreshing || footerRefreshing)
				&& !scrollingWhileRefreshingEnabled)) {
			return false;
		}

		final int action = MotionEventCompat.getActionMasked(event);

		// UP or CANCEL ends the gesture, so all drag state and the velocity tracker are cleared.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isDragging = false;
			unableToDrag = false;
			activePointerId = -1;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			return false;
		}

		// After DOWN the decision is sticky: once dragging, keep intercepting; once given up, let
		// the child have the rest.
		if (action != MotionEvent.ACTION_DOWN) {
			if (!isDragging) {
				if (unableToDrag) {
					return false;
				}
			} else {
				return true;
			}
		}

		switch (action) {
			case MotionEvent.ACTION_MOVE:
				final int index = activePointerId;
				if (index != -1) {
					final int pointerIndex = MotionEventCompat.findPointerIndex(event, index);
					if (pointerIndex == -1) {
						break;
					}
					final float x = MotionEventCompat.getX(event, pointerIndex);
					final float dx = Math.abs(x - lastX);
					final float y = MotionEventCompat.getY(event, pointerIndex);
					final float dy = y - lastY;
					final float yDiff = Math.abs(y - initialY);
					// When the header is already showing and the finger moves up, or the footer is
					// showing and it moves down, the layout takes over at once without waiting for
					// the slop, so pushing closes the open view before the content scrolls.
					if(getScrollY() < 0 && dy < 0){
						isDragging = true;
						// Here dy < 0, so lastY becomes initialY - touchSlop.
						lastY = dy > 0 ? initialY + touchSlop : initialY - touchSlop;
						lastX = x;
						return true;
					}else if(getScrollY() > 0 && dy > 0){
						isDragging = true;
						lastY = dy > 0 ? initialY + touchSlop : initialY - touchSlop;
						lastX = x;
						return true;
					}
					// If the content can still scroll in the finger's direction, the whole gesture
					// goes to the content.
					if ((dy > 0 && canChildScrollUp()) || (dy < 0 && canChildScrollDown())) {
						lastX = x;
						lastY = y;
						unableToDrag = true;
						return false;
					}
					// No view exists to reveal in that direction, so the gesture is given up.
					if((dy > 0 && headerView == null) || (dy < 0 && footerView == null)) {
						lastX = x;
						lastY = y;
						unableToDrag = true;
						return false;
					}
					// Drag starts when vertical travel from DOWN exceeds the slop and half of it
					// exceeds the horizontal step, e.g. slop 16, yDiff 30, dx 10: 15 > 10;
					// horizontal travel past the slop gives up instead.
					if (yDiff > touchSlop && 0.5f * yDiff > dx) {
						isDragging = true;
						setScrollState(SCROLL_STATE_DRAGGING);
						// Shifting lastY by the slop means only travel beyond it scrolls: initialY
						// 500, slop 16, finger at 530 gives lastY 516, and a move to 540 then
						// scrolls by 24.
						lastY = dy > 0 ? initialY + touchSlop : initialY - touchSlop;
						lastX = x;
					} else if (dx > touchSlop) {
						unableToDrag = true;
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				lastX = initialX = event.getX();
				lastY = initialY = event.getY();
				activePointerId = MotionEventCompat.getPointerId(event, 0);
				unableToDrag = false;
	
				scroller.computeScrollOffset();
				isDragging = false;
				break;
		}
	
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	
		return isDragging;
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean b) {
		
	}

	/**
	 * activePointerId is not cleared here; each caller resets it first.
	 */
	private void resetTouch() {
		isDragging = false;
		unableToDrag = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	
	private void updateChildHeights() {
		if (headerView != null) {
			headerHeight = headerView.getMeasuredHeight();
		}
		if (footerView != null) {
			footerHeight = footerView.getMeasuredHeight();
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final boolean isEdge = ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0;
		if (!isEdge) {
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(ev);

			final int action = ev.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Stops any settle; computeScroll ignores a finished Scroller, so the view stays
				// where it is.
				scroller.abortAnimation();
				lastX = initialX = ev.getX();
				lastY = initialY = ev.getY();
				activePointerId = MotionEventCompat.getPointerId(ev, 0);
				break;
			case MotionEvent.ACTION_MOVE:
				if (isDragging) {
					final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
					if (index == -1) {
						break;
					}
					final float y = MotionEventCompat.getY(ev, index);
					final float dy = y - lastY;
					lastY = y;
					
					// scrollY is kept within -headerHeight and footerHeight, with 0 on a side that
					// has no view.
					int topBounds = (int) (headerView == null ? 0 : -headerHeight);
					int bottomBounds = (int) (footerView == null ? 0 : footerHeight);
					// A downward finger lowers scrollY, and only the bound in the motion's
					// direction is applied: scrollY -40 with dy 30 gives -70, clamped to -60 for a
					// 60-pixel header.
					int newScrollY = (int) (getScrollY() - dy);
					if(dy > 0){
						newScrollY = newScrollY > topBounds ? newScrollY : topBounds;
					}else if(dy < 0) {
						newScrollY = newScrollY < bottomBounds ? newScrollY : bottomBounds;
					}
					scrollTo(getScrollX(), newScrollY);
					// Progress in percent, negative and truncated by integer division: -30 * 100 /
					// 60 gives -50.
					if(newScrollY < 0 && headerRefreshListener != null && headerView != null && headerView.getMeasuredHeight() > 0 ){
						headerRefreshListener.onHeaderDrag(this,headerView,newScrollY * 100 / headerView.getMeasuredHeight());
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (isDragging) {
					activePointerId = -1;
					resetTouch();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isDragging) {
					final VelocityTracker v = velocityTracker;
					v.computeCurrentVelocity(1000, maxFlingVelocity);
					// The active pointer's horizontal velocity, in pixels per second capped at
					// maxFlingVelocity, is the value smoothScrollTo receives.
					int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(v, activePointerId);
					//Release show header or footer or default view
					if(getScrollY() < 0){
						if(getScrollY() < -headerHeight * 0.5f){
							setHeaderRefreshing(true);
						}else{
							smoothScrollTo(getScrollX(),0, initialVelocity);
						}
					}else if(getScrollY() > 0){
						if(getScrollY() > footerHeight * 0.5f) {
							setFooterRefreshing(true);
						}else{
							smoothScrollTo(getScrollX(),0, initialVelocity);
						}
					} 
					
					activePointerId = -1;
					resetTouch();
				}
				break;
			}
		}
		return !isEdge;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Duration is min(4 * round(1000 * |dy| / |velocity|), 600) ms, e.g. dy 20 at 2000 px/s gives
	 * 40 ms; a zero velocity becomes 1 so the division is defined, and 20 pixels then hits the 600
	 * ms cap. It leaves scrollState unchanged.
	 */
	void smoothScrollTo(int x, int y, int velocity) {
		int sx = getScrollX();
		int sy = getScrollY();
		int dx = x - sx;
		int dy = y - sy;
		if (velocity == 0)
			velocity = 1;
		if (dx != 0 || dy != 0) {
			final int duration;
			velocity = Math.abs(velocity);
			duration = Math.min(Math.round(1000 * Math.abs((float) dy / velocity)) * 4, 600);
			scroller.startScroll(sx, sy, dx, dy, duration);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * Fixed 250 ms animation that also records the settling or idle state.
	 */
	void simpleScrollTo(int x, int y) {
		int sx = getScrollX();
		int sy = getScrollY();
		int dx = x - sx;
		int dy = y - sy;
		if (dx == 0 && dy == 0) {
			setScrollState(SCROLL_STATE_IDLE);
		} else {
			setScrollState(SCROLL_STATE_SETTLING);
			scroller.startScroll(sx, sy, dx, dy, 250);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
	
	public View getHeaderView(){
		return headerView;
	}
	public View getFooterView(){
		return footerView;
	}
	
	/**
	 * The header is inserted as the first child; its height is cached on the next measure pass.
	 */
	public void setHeaderView(View headerView) {
		if(this.headerView != null){
			removeView(this.headerView);
		}
		this.headerView = headerView;
		if (headerView != null) {
			addView(headerView, 0,headerView.getLayoutParams());
		}
	}

	public void setFooterView(View footerView) {
		if(this.footerView != null){
			removeView(this.footerView);
		}
		this.footerView = footerView;
		if (footerView != null) {
			addView(footerView,footerView.getLayoutParams());
		}
	}
	
	/**
	 * Searches once and caches the result; if only header and footer are children it stays null
	 * and is searched again on later calls.
	 */
	protected void ensureTarget() {
		// The first child that is neither header nor footer becomes the content view.
		if (targetView == null) {
			for(int i=0;i<getChildCount();i++) {
				View child = getChildAt(i);
				if(!child.equals(headerView) && !child.equals(footerView)) {
					targetView = child;
					break;
				}
			}
		}
	}

	/**
	 * No effect without a header. Passing true animates to -headerHeight and calls onHeaderFresh
	 * on each such call, even if already refreshing; false animates back to 0.
	 */
	public void setHeaderRefreshing(boolean isHeaderRefreshing) {
		if(headerView != null){
			headerRefreshing = isHeaderRefreshing;
			if(headerRefreshing){
				simpleScrollTo(getScrollX(), (int) -headerHeight);
				if (headerRefreshListener != null) {
					headerRefreshListener.onHeaderFresh(this,headerView);
				}
			}else{
				simpleScrollTo(getScrollX(),0);
			}
		}
	}
	public boolean getHeaderRefreshing() {
		return headerRefreshing;
	}
	
	/**
	 * Same as setHeaderRefreshing for the footer, scrolling to +footerHeight and calling
	 * onFooterFresh.
	 */
	public void setFooterRefreshing(boolean isFooterRefreshing) {
		if(footerView != null){
			footerRefreshing = isFooterRefreshing;
			if(footerRefreshing){
				simpleScrollTo(getScrollX(),(int) footerHeight);
				if (footerRefreshListener != null) {
					footerRefreshListener.onFooterFresh(this,footerView);
				}
			}else{
				simpleScrollTo(getScrollX(),0);
			}
		}
	}
	public boolean getFooterRefreshing() {
		return footerRefreshing;
	}
	/**
	 * The view is appended after the existing children and used as content from then on, bypassing
	 * the ensureTarget search.
	 */
	public void setTargetView(View targetView) {
		if(targetView.getParent() != null) {
			throw new IllegalStateException("The specified child already has a parent. You must call removeView() on the child's parent first.");
		}
		addView(targetView);
		this.targetView = targetView;
	}

	public void setScrollingWhileRefreshingEnabled(boolean scrollingWhileRefreshingEnabled) {
		this.scrollingWhileRefreshingEnabled = scrollingWhileRefreshingEnabled;
	}
	
	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}
	
	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}
}
