// Stand-in for the network-map SDK's map widget (net.calsatix.zenvono.pixnet.widgets.map, a
// renderer): a layer of map objects.
package net.calsatix.zenvono.pixnet.widgets.map.interfaces;

import net.calsatix.zenvono.pixnet.widgets.map.model.MapObject;

public interface Layer {
    void addMapObject(MapObject object);

    void removeMapObject(Object id);

    MapObject getMapObject(Object id);

    int getMapObjectCount();

    void setVisible(boolean visible);
}
