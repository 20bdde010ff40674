// Stand-in for the network-map SDK's map widget (a renderer): a layer of map objects, kept in
// the order they were added.
package net.calsatix.zenvono.pixnet.widgets.map.model;

import android.graphics.Canvas;

import net.calsatix.zenvono.pixnet.widgets.map.interfaces.Layer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapLayer implements Layer {

    private final long id;
    private final Map<Object, MapObject> objects = new LinkedHashMap<>();
    private boolean visible = true;
    private float scale = 1f;

    public MapLayer(long id) {
        this.id = id;
    }

    public long getId() { return id; }
    public boolean isVisible() { return visible; }

    @Override public void setVisible(boolean visible) { this.visible = visible; }
    @Override public int getMapObjectCount() { return objects.size(); }
    @Override public MapObject getMapObject(Object id) { return objects.get(id); }
    @Override public void removeMapObject(Object id) { objects.remove(id); }

    @Override
    public void addMapObject(MapObject object) {
        object.setScale(scale);
        objects.put(object.getId(), object);
    }

    public void setScale(float scale) {
        this.scale = scale;
        for (MapObject o : objects.values()) {
            o.setScale(scale);
        }
    }

    public List<MapObject> getMapObjects() {
        return new ArrayList<>(objects.values());
    }

    public void draw(Canvas canvas) {
        if (visible) {
            for (MapObject o : objects.values()) {
                o.draw(canvas, System.currentTimeMillis());
            }
        }
    }
}
