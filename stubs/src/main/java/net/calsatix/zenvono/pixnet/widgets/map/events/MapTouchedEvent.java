// Stand-in for the network-map SDK's map widget (a renderer): a touch at a map point and the
// touchable objects under it, topmost layer first.
package net.calsatix.zenvono.pixnet.widgets.map.events;

import java.util.ArrayList;

public class MapTouchedEvent {

    private final int mapX;
    private final int mapY;
    private final ArrayList<ObjectTouchEvent> touched;

    public MapTouchedEvent(int mapX, int mapY, ArrayList<ObjectTouchEvent> touched) {
        this.mapX = mapX;
        this.mapY = mapY;
        this.touched = touched;
    }

    public ArrayList<ObjectTouchEvent> getTouchedObjectIds() {
        return touched;
    }

    public int getMapX() {
        return mapX;
    }

    public int getMapY() {
        return mapY;
    }
}
