// Stand-in for the network-map SDK's line badge (net.calsatix.zenvono.pixnet.widget): a text on a
// filled circle.
package net.calsatix.zenvono.pixnet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

public class CircleTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setBackColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setMyTextColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        super.onDraw(canvas);
    }
}
