// Stand-in for the network-map SDK's map widget (a renderer): one touched object.
package net.calsatix.zenvono.pixnet.widgets.map.events;

public class ObjectTouchEvent {

    private final long layerId;
    private final Object objectId;

    public ObjectTouchEvent(long layerId, Object objectId) {
        this.layerId = layerId;
        this.objectId = objectId;
    }

    public long getLayerId() {
        return layerId;
    }

    public Object getObjectId() {
        return objectId;
    }
}
