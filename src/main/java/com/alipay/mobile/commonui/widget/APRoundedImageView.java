/*
 * Displays an image cropped to a rounded rectangle. The corner radii come from layout attributes,
 * or default to 2 scaled by screen density. Normally the parent class does the drawing: createMask
 * supplies a gray rounded rectangle of the requested size, and setRounded turns that mask on or
 * off through setNeedMask. On devices whose model name contains "Redmi Note", onDraw instead
 * paints the bitmap through a BitmapShader clipped by drawRoundRect. If the drawable is not a
 * BitmapDrawable, it falls back to the parent's drawing. Both paths share the radius fields.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.alipay.mobile.ui.R;

public class APRoundedImageView extends MaskImage {
	/**
	 * Shared by every instance; it adds anti-aliasing and bitmap filtering to the canvas in the
	 * direct-draw path.
	 */
	private static final DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Matrix matrix;
	private BitmapShader shader;
	private Paint paint;
	/**
	 * Horizontal and vertical corner radii in pixels, read by both createMask and
	 * drawRoundedBitmap.
	 */
	private int cornerRadiusX;
	private int cornerRadiusY;
	/**
	 * Gates only the direct-draw path in onDraw; the mask path is switched separately through
	 * setNeedMask.
	 */
	private boolean rounded;

	public APRoundedImageView(Context context) {
		super(context);
		matrix = new Matrix();
		paint = new Paint();
		cornerRadiusX = 2;
		cornerRadiusY = 2;
		rounded = true;
		initAttributes(context, null);
	}

	public APRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		paint = new Paint();
		cornerRadiusX = 2;
		cornerRadiusY = 2;
		rounded = true;
		initAttributes(context, attrs);
	}

	public APRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		matrix = new Matrix();
		paint = new Paint();
		cornerRadiusX = 2;
		cornerRadiusY = 2;
		rounded = true;
		initAttributes(context, attrs);
	}

	/**
	 * With attributes, the X radius comes from styleable index 3 and the Y radius from index 2,
	 * falling back to an unscaled 2 px when absent. Without attributes, the 2 is multiplied by
	 * screen density, so density 3.0 gives 6 px. Either way the scale type is forced to
	 * CENTER_CROP.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		if(attrs != null) {
			TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
			cornerRadiusX = attributes.getDimensionPixelSize(3, cornerRadiusX);
			cornerRadiusY = attributes.getDimensionPixelSize(2, cornerRadiusY);
		} else {
			float scale = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int)((float)cornerRadiusX * scale);
			cornerRadiusY = (int)((float)cornerRadiusY * scale);
		}

		this.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	/**
	 * A value of zero or less keeps the current radius, so one axis can be changed alone.
	 */
	public void setRoundSize(int roundWidth, int roundHeight) {
		if(roundWidth > 0) {
			this.cornerRadiusX = roundWidth;
		}

		if(roundHeight > 0) {
			this.cornerRadiusY = roundHeight;
		}

	}

	public void setRounded(boolean hasRound) {
		this.rounded = hasRound;
		this.setNeedMask(hasRound);
	}

	@Override
	public Bitmap createMask(int width, int height) {
		// ARGB_8888 keeps an alpha channel, so pixels outside the rounded corners stay
		// transparent.
		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);
		RectF rectF = new RectF(0.0F, 0.0F, (float)width, (float)height);
		canvas.drawRoundRect(rectF, (float)this.cornerRadiusX, (float)this.cornerRadiusY, paint);
		return mask;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Redmi Note devices draw the rounded bitmap directly instead of using the mask
		if(Build.MODEL.contains("Redmi Note") && this.rounded) {
			try {
				this.drawRoundedBitmap(canvas);
				return;
			} catch (ClassCastException e) {
				Log.e("ui-build", "APRoundedImageView onDraw Exception: Redmi Note ,", e);
			}
		}

		super.onDraw(canvas);
	}

	/**
	 * A new shader is built on every draw from the current bitmap, so a changed drawable is picked
	 * up without extra calls.
	 */
	private void drawRoundedBitmap(Canvas canvas) {
		BitmapDrawable bitmapDrawable = (BitmapDrawable)this.getDrawable();
		if(bitmapDrawable != null) {
			Bitmap bitmap = bitmapDrawable.getBitmap();
			this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			RectF dstRectF = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			// Scale uniformly so the bitmap covers the view, then center it, cropping the overflow
			// as CENTER_CROP does.
			float scale = Math.max(dstRectF.width() / bitmapWidth, dstRectF.height() / bitmapHeight);
			this.matrix.setScale(scale, scale);
			this.matrix.postTranslate((dstRectF.width() - bitmapWidth * scale) / 2.0F, (dstRectF.height() - bitmapHeight * scale) / 2.0F);
			this.shader.setLocalMatrix(this.matrix);
			this.paint.setAntiAlias(true);
			this.paint.setShader(this.shader);
			canvas.setDrawFilter(drawFilter);
			canvas.drawRoundRect(dstRectF, (float)this.cornerRadiusX, (float)this.cornerRadiusY, this.paint);
		} else {
			Log.e("ui-build", "APRoundedImageView drawOnNote2 Exception: bitmapDrawable is null");
		}
	}
}
