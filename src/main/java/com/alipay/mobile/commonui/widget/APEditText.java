/*
 * An EditText that, when emoji support is on, turns UBB markup into UTF text on setText, draws
 * emoji images over inserted or replaced text as it changes, and converts back to UBB through
 * getUbbStr. Text size is kept as a base pixel size. In auto-scale mode that size is rescaled by a
 * gear from a getter that all instances share. A paste from the context menu also notifies a
 * listener.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.APEmojiRender;
import com.alipay.mobile.antui.utils.EmojiUtil;
import com.alipay.mobile.common.utils.DensityUtil;
import com.alipay.mobile.commonui.widget.font.TextSizeGearGetter;
import com.alipay.mobile.ui.R;

/**
 * EditText扩展
 * 增加了emoji表情显示的处理，添加了emoji相关的属性
 */
public class APEditText extends EditText implements APViewInterface {

    public interface OnPasteListener{
        /**
         * 调用paste方法时，会触发该事件
         */
        void onPaste();
    }
    
    private boolean         supportEmoji  = false;                      // 默认不支持自定义emoji
    public OnPasteListener  listener;
    /** 自定义emoji大小，默认使用字体大小 */
    private int             emojiSize     = 0;
    
    /** TextView默认字号 */
    private float baseTextSize;
    
    /**TextView是否自适应字号模式, 默认为false*/
    private boolean autoScale = false;
    
    /**
     * Shared by every instance. While it is null, adjustTextSize leaves the size alone, so it has
     * to be set before views are built or resized for auto-scaling to take effect.
     */
    private static TextSizeGearGetter textSizeGearGetter;
    
    /**
     * A value of zero or below reaches the renderer as -1.
     */
    private int emojiMaxRenderLength = -1;

    
    public APEditText(Context context) {
        super(context);
        // Record the unscaled size before any gear scaling, so later rescales start from it and
        // not from a size that is already scaled.
        this.baseTextSize = getTextSize();
        adjustTextSize();
    }

    public APEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public APEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    public void setPasteListener(OnPasteListener l) {
        this.listener = l;
    }
    

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // The new size becomes the base. adjustTextSize then rescales through super.setTextSize,
        // which skips this override and so does not overwrite the base.
        this.baseTextSize = getTextSize();
        adjustTextSize();
    }

    /**
     * 解析自定义的配置属性
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        // Entries are read by position from emojiAttr. The base size is taken after the superclass
        // has applied any text size from XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.emojiAttr);
        this.supportEmoji = a.getBoolean(0, false);
        emojiSize = a.getDimensionPixelSize(1, 0);
        autoScale = a.getBoolean(2, false);
        emojiMaxRenderLength = a.getInt(4, -1);
        baseTextSize = getTextSize();
        a.recycle();


        adjustTextSize();
        
    }

    private void adjustTextSize() {
        if(autoScale && textSizeGearGetter != null) {
            int gear = textSizeGearGetter.getCurrentGear();
            // The base pixel size is converted to sp and mapped to the current gear. The result is
            // applied only when it differs from the current size in sp, so a repeated call with an
            // unchanged gear does not set the size again.
            float scaleSize = DensityUtil.getTextSize(DensityUtil.px2sp(getContext(), baseTextSize), gear);
            float lastSize = getTextSize();
            if(!DensityUtil.isValueEqule(DensityUtil.px2sp(getContext(), lastSize)
                    , scaleSize)) {
                super.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaleSize);
            }
        }
        
    }
    
    /**
     * 设置自定义emoji显示大小
     */
    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
    }
    /**
     * 设置是否支持自定义emoji
     */
    public void setSupportEmoji(boolean isSupport) {
        this.supportEmoji = isSupport;
    }
    
    /**
     * 设置表情最多渲染字数
     */
    public void setEmojiMaxRenderLength(int maxLen) {
        emojiMaxRenderLength = maxLen;
    }
    
    /**
     * 获取文本输入框的UBB格式文本
     */
    public String getUbbStr() {
        // If the conversion throws, the plain text is returned unchanged.
        String ubbStr = getText().toString();
        try {
            ubbStr = EmojiUtil.utf2ubb(this.getContext(),ubbStr);
        } catch (Exception e) {
        }
        return ubbStr;
    }
    
    /**
     * 文本或UBB文本设置到输入框中
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // With emoji support on, incoming UBB text is converted to UTF before it is stored;
        // onTextChanged then draws images for it.
        if(supportEmoji && text != null) {
            text = EmojiUtil.ubb2utf(text.toString());
        }
        
        super.setText(text, type);
    }

    /**
     * 使用输入法输入自定义emoji表情
     * 处理表情解析，转化为表情图片显示，支持在输入文本中插入自定义表情图片
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if(text == null || !supportEmoji) {//不支持emoji时, 子类override方法不处理
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
            return;
        }
        // A pure deletion draws nothing, since removed text brings in no new emoji.
        if(lengthBefore > 0 && lengthAfter == 0) {
            //删除文本时只记录日志
            Log.d("APEditText", "lengthBefore > 0 && lengthAfter == 0");
        } else {
            //插入表情
            if (lengthBefore == 0 && lengthAfter > 0) {
                //仅处理新添加的部分表情，避免重复处理
                int addLen = lengthAfter - lengthBefore;
                // A pure insertion draws only the new range. Typing 3 characters at offset 5 gives
                // addLen 3, so offsets 5 to 8 are rendered.
                APEmojiRender.renderEmoji(getContext(), getText(), getEmojiSize(), start, addLen, emojiMaxRenderLength > 0 ? emojiMaxRenderLength : -1);
            } else {
                //其他情况（如替换文本），重新渲染全部文本中的表情
                Spannable tempText = getText();
                if (tempText != null) {
                    // A replacement, for example lengthBefore 2 and lengthAfter 3, renders the
                    // whole text again from offset 0.
                    APEmojiRender.renderEmoji(getContext(), tempText, getEmojiSize(), 0, tempText.length(), emojiMaxRenderLength > 0 ? emojiMaxRenderLength : -1);
                }
            }
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
    

    /**
     * 文本框自定义emoji表情的默认大小
     * @return emojiSize > 0 ? emojiSize : (getTextSize() + 2dp)
     */
    public int getEmojiSize() {
        // With emojiSize 0, a 42px text size and a density where 2dp is 6px, the result is 48.
        return emojiSize > 0 ? emojiSize:(int) getTextSize() + DensityUtil.dip2px(getContext(), 2.0F);
    }


    public static TextSizeGearGetter getTextSizeGearGetter() {
        return textSizeGearGetter;
    }

    public static void setTextSizeGearGetter(TextSizeGearGetter textSizeGearGetter) {
        APEditText.textSizeGearGetter = textSizeGearGetter;
    }

    /**
     * 粘贴时通知粘贴监听器，粘贴操作总是视为已处理
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean result = false;
        if(id == android.R.id.paste){
            // The paste result is ignored. The listener runs after the paste, and true is returned
            // either way.
            super.onTextContextMenuItem(id);
            if(listener!=null) {
                listener.onPaste();
            }
            result = true;
        }else {
            result = super.onTextContextMenuItem(id);
        }
        return result;
    }

}
