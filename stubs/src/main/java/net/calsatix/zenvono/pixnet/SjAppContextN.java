// Stand-in for the network-map SDK's shared state (net.calsatix.zenvono.pixnet): the map widget,
// its layers, the stations by id, the offline map folder and the server addresses. The servers
// are set by the system properties "pixnet.api" and "pixnet.auth" (default: this machine), read
// once when the class loads; a test that runs its own server sets the two fields.
package net.calsatix.zenvono.pixnet;

import android.content.Context;

import net.calsatix.zenvono.pixnet.model.StationPointF;
import net.calsatix.zenvono.pixnet.widgets.map.MapWidget;
import net.calsatix.zenvono.pixnet.widgets.map.interfaces.Layer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SjAppContextN {

    public static String API_URL = System.getProperty("pixnet.api", "http://127.0.0.1:7072");
    public static String AUTH_URL = System.getProperty("pixnet.auth", "http://127.0.0.1:8669");

    /** Size of the network map, in map pixels (the tiles are drawn at twice their size). */
    public static final int MAP_WIDTH = 4000;
    public static final int MAP_HEIGHT = 4000;

    public static String METRO2015_PATH;
    public static Layer mLayer;
    public static Layer mLayerflow;
    public static Layer layerline;
    public static Layer layertos;
    public static Layer layertosError;
    public static Layer layerstaname;
    public static Map<String, StationPointF> mStationPointFMap = new HashMap<>();
    /** Scroll offset shared by the news tickers. */
    public static float step;

    private final Context context;
    private MapWidget mapWidget;

    public SjAppContextN(Context context) {
        this.context = context;
    }

    public void onCreate() {
        METRO2015_PATH = new File(context.getFilesDir(), "metro2015").getPath();
    }

    public MapWidget getMapWidget() {
        if (mapWidget == null || mapWidget.getParent() != null) {
            mapWidget = new MapWidget(context, MAP_WIDTH, MAP_HEIGHT);
        }
        return mapWidget;
    }
}
