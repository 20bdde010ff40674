/*
 * Touch listener that recognises a single tap on a view and reports it to an IGestureListener as a
 * point in view coordinates. It counts fingers between down and up and keeps the raw position of
 * the first touch. It also keeps the spread between the first two fingers. A drag past the system
 * touch slop or a second finger marks the gesture as moved. Only an up with no movement, while the
 * gesture is still being processed, counts as a click, and every event is consumed.
 */
package com.alipay.mobile.beehive.video.base;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.alipay.mobile.beehive.video.view.IPlayControlInterface;

public class GestureHandle implements View.OnTouchListener {
    private final static String TAG = "GestureHandle";
    private IPlayControlInterface.IGestureListener mGestureListener;
    /**
     * Fingers down in the current gesture: 1 after down, incremented and decremented by extra
     * fingers, and 0 after up.
     */
    private int touchPoint = 0;
    private float lastX;
    private float lastY;
    /**
     * Spread between the first two pointers when the second one landed.
     */
    private double oldDistance = 0;
    private boolean isProcessing = false;
    /**
     * Scaled touch slop in pixels; finger motion at or below it on both axes is not treated as
     * movement.
     */
    private int mTouchSlop;
    private boolean isMoved = false;
    
    public GestureHandle(Context context, IPlayControlInterface.IGestureListener listener) {
    	mGestureListener = listener;
    	ViewConfiguration vc = ViewConfiguration.get(context);
    	mTouchSlop = vc.getScaledTouchSlop();
    	LogUtils.d(TAG, "GestureHandle, mTouchSlop="+mTouchSlop );
    }
	
    public boolean onTouch(View view, MotionEvent event) {
        LogUtils.d(TAG, "onTouch, event="+event);
    	// Masking strips the pointer index from the action, so pointer-down and pointer-up of any
    	// finger reach their cases.
    	int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                LogUtils.d(TAG, "onTouch, ACTION_DOWN");
                touchPoint = 1;
                // Raw screen coordinates are kept so the drag test below compares raw positions
                // with raw positions.
                lastX = event.getRawX();
                lastY = event.getRawY();
                isProcessing = true;
                isMoved = false;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                LogUtils.d(TAG, "onTouch, ACTION_POINTER_DOWN");
                if (isProcessing) {
                    touchPoint++;
                    float x = event.getX(0) - event.getX(1);
                    float y = event.getY(0) - event.getY(1);
                    oldDistance = Math.sqrt(x * x + y * y);
                }
                // A second finger marks the gesture as moved whether or not it is being processed,
                // so no click follows.
                isMoved = true;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                LogUtils.d(TAG,"onTouch, ACTION_POINTER_UP");
                touchPoint--;
                // Falling back to one finger ends processing, so later moves are ignored and the
                // final up cannot post a click.
                if (touchPoint == 1) {
                    isProcessing = false;
                } 
                break;
            }

            case MotionEvent.ACTION_MOVE: {
            	LogUtils.d(TAG,"onTouch, ACTION_MOVE");
                if (isProcessing) {
                    // With two or more fingers, each move while processing reaches the line that
                    // marks the gesture as moved.
                    if (touchPoint >= 2) {
                        float x = event.getX(0) - event.getX(1);
                        float y = event.getY(0) - event.getY(1);
                        double distance = Math.sqrt(x * x + y * y);
                        if (Math.abs(distance - oldDistance) >= mTouchSlop) {

                        }
                        
                    } else {
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        // A one-finger move counts only past the slop on either axis. With a slop
                        // of 8, a drift of dx=5, dy=7 breaks out and leaves a click possible,
                        // while dx=9 marks the gesture moved.
                        if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {

                        } else {
                            break;
                        }
                    }
                    isMoved = true;
                }
                break;
            }
            
            case MotionEvent.ACTION_UP : {
            	LogUtils.d(TAG,"onTouch, ACTION_UP");
                touchPoint = 0;
                // Both conditions are needed: a tap that stayed still but lost processing, such as
                // one that grew a second finger, is not reported.
                if (!isMoved && isProcessing) {
                    postClickedEvent(event);
                }
                isProcessing = false;
                break;
            }

            default: {
                break;
            }
        }
        // Returning true consumes every event. That includes the down, which is what keeps later
        // move and up events coming to this listener.
        return true;
    }

	private void postClickedEvent(MotionEvent event) {
		// The listener gets view-relative coordinates from getX and getY, while the log prints raw
		// screen coordinates.
		int x = (int)event.getX();
		int y = (int)event.getY();
		LogUtils.i(TAG, "postClickedEvent, ("+event.getRawX()+", "+event.getRawY()+")");
        if (mGestureListener != null)
            mGestureListener.onClicked(new Point(x, y));
	}
}
