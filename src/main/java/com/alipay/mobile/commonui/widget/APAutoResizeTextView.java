/*
 * Shrinks its text so it fits the view width, once after the first layout and again on request, by
 * scaling the size with the width-to-text ratio. currentTextSize remembers the last size chosen,
 * and resetTextSize restores originalTextSize, the size captured at construction.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

/**
 * 自动调整文本大小的文本控件，文字宽度超出控件宽度时按比例缩小文字。
 */
public class APAutoResizeTextView extends APTextView {

	private final Paint paint;
	private float currentTextSize;
	private final float originalTextSize;

	public APAutoResizeTextView(Context context) {
		super(context);
		paint = getPaint();
		currentTextSize = paint.getTextSize();
		originalTextSize = currentTextSize;
		registerLayoutListener();
	}

	public APAutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = getPaint();
		currentTextSize = paint.getTextSize();
		originalTextSize = currentTextSize;
		registerLayoutListener();
	}

	/**
	 * 按照默认的页面适配方式设置文案自动大小调整
	 */
	public void setAutoTextSize() {
        resizeText(0);
	}

	/**
	 * 按照指定宽度进行文案自动大小调整
	 */
	public void setAutoTextSize(int width) {
        resizeText(width);
	}

	/**
	 * 执行自动调整大小的动作
	 * 
	 */
	private void resizeText(int width) {
		// A trailing space and 2 extra pixels add margin, and the measured width overrides the
		// width argument once it is known. Text plus space measuring 300 px at size 30 in a 200 px
		// view gives ratio 302/200 = 1.51 and a new size of about 19.9 px.
		float textWidth = paint.measureText(this.getText() + " ");
		if (getMeasuredWidth() > 0) {
            width = getMeasuredWidth();
		}

		// With no width known, the remembered size is applied again unchanged.
		if (width == 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
		} else if (textWidth > width) {
			float retio = (textWidth + 2) / width;
			float resultRetio = getTextSize() / retio;
			setTextSize(TypedValue.COMPLEX_UNIT_PX, resultRetio);
			if(width != 0) {
                // The smaller size is kept, so later text that fits still shows at this size until
                // resetTextSize is called.
                currentTextSize = resultRetio;
            }
		} else {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
		}
	}

	private void registerLayoutListener() {
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Runs only once: the listener removes itself after the first global layout, when
				// the measured width is available.
				APAutoResizeTextView.this.setAutoTextSize();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	@Deprecated
	public void reSizeText() {
		setAutoTextSize();
	}
	
	public void resetTextSize() {
		currentTextSize = originalTextSize;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
	}

}
