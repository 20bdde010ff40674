/*
 * Button that rescales its text to the current size gear when its emoji attribute is on and a gear
 * getter has been installed. baseTextSize holds the unscaled size in pixels, and
 * applyScaledTextSize derives the target size from it. The scaling is rerun after attribute
 * loading, after every setTextSize and on every layout, so a gear change shows up at the next
 * layout.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.alipay.mobile.common.utils.DensityUtil;
import com.alipay.mobile.commonui.widget.font.TextSizeGearGetter;
import com.alipay.mobile.ui.R;

/**
 * 通用Button控件
 */
public class APButton extends Button implements APViewInterface {
    /**
     * Static, so one getter installed through setTextSizeGearGetter serves every APButton; until
     * it is set, no button scales.
     */
    private static TextSizeGearGetter gearGetter;

    private boolean emojiEnabled = false;
    private float baseTextSize;
	/**
	 * 工厂创建构造
	 * 
	 * @param context
	 */
	public APButton(Context context) {
		// This constructor never sets emojiEnabled, so its text is never scaled.
		super(context);
		this.baseTextSize = getTextSize();
		applyScaledTextSize();
	}

	/**
	 * layout构造
	 * 
	 * @param context
	 * @param attrs
	 */
	public APButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        Resources.Theme theme = context.getTheme();
        loadAttributes(context, attrs);
        Log.i("APButton", "APButton" + attrs + theme);
	}

    /**
     * This constructor reads no attributes, so emojiEnabled stays false and the text is never
     * scaled.
     */
    public APButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyScaledTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The requested size becomes the new base before scaling, so scaling always starts from
        // what the caller asked for.
        super.setTextSize(unit, size);
        this.baseTextSize = getTextSize();
        applyScaledTextSize();
    }

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Every listener is wrapped by APViewEventHelper before it is registered.
		super.setOnClickListener(APViewEventHelper.wrapClickListener(l));
	}

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.emojiAttr);
        // The flag is read from index 2 of the emojiAttr styleable, and the base size is taken
        // after super has applied the text size from XML.
        emojiEnabled = typedArray.getBoolean(2, false);
        this.baseTextSize = getTextSize();
        typedArray.recycle();
        applyScaledTextSize();
    }

    private void applyScaledTextSize() {
        if(emojiEnabled && (gearGetter != null)) {
            int gear = gearGetter.getCurrentGear();
            // The base size is converted to sp, mapped through DensityUtil for the gear, and
            // applied only when it differs from the current size. It goes through
            // super.setTextSize so the scaled value does not replace baseTextSize, which would
            // compound the scaling on each layout.
            float scaleSize = DensityUtil.getTextSize(DensityUtil.px2sp(getContext(), baseTextSize), gear);
            if(!DensityUtil.isValueEqule(DensityUtil.px2sp(getContext(), getTextSize()), scaleSize)) {
                super.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaleSize);
            }
        }
    }

    public static TextSizeGearGetter getTextSizeGearGetter() {
        return gearGetter;
    }

    public static void setTextSizeGearGetter(TextSizeGearGetter textSizeGearGetter) {
        gearGetter = textSizeGearGetter;
    }
}
