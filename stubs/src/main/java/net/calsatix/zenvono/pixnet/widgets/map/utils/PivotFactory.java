// Stand-in for the network-map SDK's map widget (a renderer): the anchor point of a drawable.
package net.calsatix.zenvono.pixnet.widgets.map.utils;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

public class PivotFactory {

    public enum PivotPosition { PIVOT_CENTER, PIVOT_TOP_LEFT }

    public static Point createPivotPoint(Drawable drawable, PivotPosition position) {
        if (position == PivotPosition.PIVOT_TOP_LEFT || drawable == null) {
            return new Point(0, 0);
        }
        return new Point(drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
    }
}
