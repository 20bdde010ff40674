// Stand-in for the network-map SDK's map widget (a renderer): called once the map is laid out.
package net.calsatix.zenvono.pixnet.widgets.map.interfaces;

public interface OnMapTilesFinishedLoadingListener {
    void onMapTilesFinishedLoading();
}
