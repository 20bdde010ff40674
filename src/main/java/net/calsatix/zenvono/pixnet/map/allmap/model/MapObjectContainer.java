/*
 * Keeps MapObjectModel items in insertion order, with access by index and by id through a linear
 * scan.
 */
package net.calsatix.zenvono.pixnet.map.allmap.model;

import java.util.ArrayList;

public class MapObjectContainer {
private ArrayList<MapObjectModel> container = new ArrayList<MapObjectModel>();

public void addObject(MapObjectModel obj) {
         container.add(obj);
}

public void removeObject(MapObjectModel obj) {
         // Removes only the first element equal to obj and does nothing if it is absent.
         container.remove(obj);
}

public MapObjectModel getObject(int index) {
         return container.get(index);
}

/**
 * Returns the first item whose id matches, or null if none does, so a later duplicate id is never
 * found.
 */
public MapObjectModel getObjectById(int id) {
         MapObjectModel mod = null;
         for (MapObjectModel item : container) {
                   if (item.getId() == id) {
                            mod = item;
                            break;
                   }
         }
         return mod;
}

public int size() {
         return container.size();
}
}
