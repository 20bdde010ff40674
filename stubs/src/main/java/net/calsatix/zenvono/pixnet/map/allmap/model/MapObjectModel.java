// Stand-in for the network-map SDK's demo object model (net.calsatix.zenvono.pixnet.map.allmap.model):
// an object known by its id.
package net.calsatix.zenvono.pixnet.map.allmap.model;

public class MapObjectModel {

    private final int id;

    public MapObjectModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
