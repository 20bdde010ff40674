// Stand-in for the network-map SDK's map widget (net.calsatix.zenvono.pixnet.widgets.map, a
// renderer): a scrollable view that draws its layers at one scale and reports taps on touchable
// objects.
package net.calsatix.zenvono.pixnet.widgets.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import net.calsatix.zenvono.pixnet.widgets.map.events.MapTouchedEvent;
import net.calsatix.zenvono.pixnet.widgets.map.events.ObjectTouchEvent;
import net.calsatix.zenvono.pixnet.widgets.map.interfaces.Layer;
import net.calsatix.zenvono.pixnet.widgets.map.interfaces.OnMapTilesFinishedLoadingListener;
import net.calsatix.zenvono.pixnet.widgets.map.interfaces.OnMapTouchListener;
import net.calsatix.zenvono.pixnet.widgets.map.model.MapLayer;
import net.calsatix.zenvono.pixnet.widgets.map.model.MapObject;

import java.util.ArrayList;
import java.util.List;

public class MapWidget extends View {

    private final int mapWidth;
    private final int mapHeight;
    private final List<MapLayer> layers = new ArrayList<>();
    private float scale = 1f;
    private OnMapTouchListener touchListener;
    private OnMapTilesFinishedLoadingListener loadedListener;
    private float downX;
    private float downY;

    public MapWidget(Context context, int mapWidth, int mapHeight) {
        super(context);
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
    }

    public int getMapWidth() { return mapWidth; }
    public int getMapHeight() { return mapHeight; }
    public float getScale() { return scale; }

    public void setOnMapTouchListener(OnMapTouchListener listener) { this.touchListener = listener; }

    public void setOnMapTilesFinishLoadingListener(OnMapTilesFinishedLoadingListener listener) {
        this.loadedListener = listener;
    }

    public Layer createLayer(long id) {
        MapLayer layer = new MapLayer(id);
        layer.setScale(scale);
        layers.add(layer);
        return layer;
    }

    public void addLayer(MapLayer layer) {
        if (!layers.contains(layer)) {
            layers.add(layer);
        }
        invalidate();
    }

    public Layer getLayerById(long id) {
        for (MapLayer layer : layers) {
            if (layer.getId() == id) {
                return layer;
            }
        }
        return null;
    }

    /** Centres the view on the map point (x, y). */
    public void scrollMapTo(int x, int y) {
        scrollTo((int) (x * scale) - getWidth() / 2, (int) (y * scale) - getHeight() / 2);
    }

    public void centerMap() {
        scrollMapTo(mapWidth / 2, mapHeight / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (loadedListener != null) {
            loadedListener.onMapTilesFinishedLoading();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MapLayer layer : layers) {
            layer.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy((int) (downX - event.getX()), (int) (downY - event.getY()));
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int sx = (int) event.getX() + getScrollX();
                int sy = (int) event.getY() + getScrollY();
                if (touchListener != null) {
                    touchListener.onTouch(this, new MapTouchedEvent((int) (sx / scale), (int) (sy / scale), objectsAt(sx, sy)));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Touchable objects of the visible layers under a point of the scaled map, topmost first. */
    ArrayList<ObjectTouchEvent> objectsAt(int sx, int sy) {
        ArrayList<ObjectTouchEvent> hits = new ArrayList<>();
        for (int i = layers.size() - 1; i >= 0; i--) {
            MapLayer layer = layers.get(i);
            if (!layer.isVisible()) {
                continue;
            }
            List<MapObject> objects = layer.getMapObjects();
            for (int j = objects.size() - 1; j >= 0; j--) {
                MapObject o = objects.get(j);
                Rect r = o.getBounds();
                if (o.isTouchable() && r.contains(sx, sy)) {
                    hits.add(new ObjectTouchEvent(layer.getId(), o.getId()));
                }
            }
        }
        return hits;
    }
}
