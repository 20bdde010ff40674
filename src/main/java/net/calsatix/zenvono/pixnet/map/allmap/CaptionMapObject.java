/*
 * Draws a map object through the superclass and then, when a caption is set, a white, bold,
 * centred text label with a thin black shadow just above the object's scaled position. The paint
 * is configured once in the constructor and reused on every draw, and the caption can be changed
 * at any time through setCaption.
 */
package net.calsatix.zenvono.pixnet.map.allmap;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import net.calsatix.zenvono.pixnet.widgets.map.model.MapObject;

public class CaptionMapObject extends MapObject{
private Paint paint;
private String caption;

public CaptionMapObject(Object owner,
         Drawable drawable, Point pos, Point posScaled, boolean visible,
         boolean clickable) {
         super(owner, drawable, pos, posScaled, visible, clickable);
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.paint.setColor(Color.WHITE);
         this.paint.setTextAlign(Paint.Align.CENTER);
         // Paint text size is in raw pixels, so the label is the same pixel height at any screen
         // density.
         this.paint.setTextSize(14);
         this.paint.setTypeface(Typeface.SANS_SERIF);

         // 字体加粗
         this.paint.setFakeBoldText(true);

         // 字体阴影设定
         this.paint.setShadowLayer(1, 0, 0, Color.BLACK);
}

public void setCaption(String caption) {
         this.caption = caption;
}

@Override
public void draw(Canvas canvas, long timeDrawn) {
         super.draw(canvas, -1);
         if (caption != null) {
         // Align.CENTER centres the text on posScaled.x, and the baseline sits 10 pixels above
         // posScaled.y.
         canvas.drawText(caption, posScaled.x, posScaled.y - 10, paint);
         }
}
}
