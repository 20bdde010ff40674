// Stand-in for the network-map SDK's map widget (a renderer): touch callback.
package net.calsatix.zenvono.pixnet.widgets.map.interfaces;

import net.calsatix.zenvono.pixnet.widgets.map.MapWidget;
import net.calsatix.zenvono.pixnet.widgets.map.events.MapTouchedEvent;

public interface OnMapTouchListener {
    void onTouch(MapWidget widget, MapTouchedEvent event);
}
