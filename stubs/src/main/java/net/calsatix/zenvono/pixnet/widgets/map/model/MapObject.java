// Stand-in for the network-map SDK's map widget (a renderer): a drawable placed at a map point,
// anchored at its pivot; the widget's scale moves and sizes it.
package net.calsatix.zenvono.pixnet.widgets.map.model;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MapObject {

    private final Object id;
    private Drawable drawable;
    private final Point pos;
    private Point pivot;
    private final boolean touchable;
    private final boolean scalable;
    private int width;
    private int height;
    private float scale = 1f;
    protected Point posScaled = new Point();

    public MapObject(Object id, Drawable drawable, Point pos, Point pivot, boolean touchable, boolean scalable) {
        this.id = id;
        this.drawable = drawable;
        this.pos = pos;
        this.pivot = pivot == null ? new Point() : pivot;
        this.touchable = touchable;
        this.scalable = scalable;
        reset();
    }

    public MapObject(Object id, Drawable drawable, int x, int y, boolean touchable, boolean scalable) {
        this(id, drawable, new Point(x, y), new Point(), touchable, scalable);
    }

    public Object getId() { return id; }
    public int getX() { return pos.x; }
    public int getY() { return pos.y; }
    public boolean isTouchable() { return touchable; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setPivotPoint(Point pivot) { this.pivot = pivot; }
    public void setDrawable(Drawable drawable) { this.drawable = drawable; reset(); }

    /** Back to the drawable's own size. */
    public void reset() {
        if (drawable != null && width == 0 && height == 0) {
            width = Math.max(drawable.getIntrinsicWidth(), 0);
            height = Math.max(drawable.getIntrinsicHeight(), 0);
        }
        setScale(scale);
    }

    public void setScale(float scale) {
        this.scale = scale;
        posScaled.set((int) (pos.x * scale), (int) (pos.y * scale));
    }

    /** Bounds on the scaled map. */
    public Rect getBounds() {
        float s = scalable ? scale : 1f;
        int left = posScaled.x - (int) (pivot.x * s);
        int top = posScaled.y - (int) (pivot.y * s);
        return new Rect(left, top, left + (int) (width * s), top + (int) (height * s));
    }

    public void draw(Canvas canvas, long timeDrawn) {
        if (drawable != null) {
            drawable.setBounds(getBounds());
            drawable.draw(canvas);
        }
    }
}
