/*
 * Clips an ImageView's drawing to a rectangle with rounded corners of 12 px. onLayout records the
 * size, and onDraw builds the outline from that size and clips the canvas before the image is
 * drawn.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 自定义圆角imageview
 */
public class RoundAngleImageView extends ImageView{
	float width, height; 
	private static final float roundWidth = 12;
	private static final float roundHeight = 12;

	public RoundAngleImageView(Context context) {
		this(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Before API 18, clipPath is not supported on hardware-accelerated canvases, so on those
		// versions this view is drawn in software.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		width = getWidth();
		height= getHeight();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Views no larger than 12 px in either direction are drawn without clipping. For a 100×60
		// view the straight edges run from 12 to 88 across and from 12 to 48 down. Each corner is
		// a quadratic curve that uses the corner point as its control.
		if(width>roundWidth && height>roundHeight){
			Path path = new Path();
			path.moveTo(roundWidth, 0);
			path.lineTo(width - roundWidth, 0);
			path.quadTo(width, 0, width, roundWidth);
			path.lineTo(width, height - roundHeight);
			path.quadTo(width, height, width - roundWidth, height);
			path.lineTo(roundWidth, height);
			path.quadTo(0, height, 0, height - roundHeight);
			path.lineTo(0, roundHeight);
			path.quadTo(0, 0, roundWidth, 0);
			canvas.clipPath(path);
		}
		super.onDraw(canvas);
	}
}
