package com.alipay.mobile.apmap.model;

import java.util.ArrayList;

/**
 * Stand-in for a marker on the map adapter: its place, icon, attached object and visibility.
 * A removed marker leaves the map it was added to.
 */
public class AdapterMarker {
    /** Told when a marker goes. */
    public interface Owner {
        void onMarkerRemoved(AdapterMarker marker);
    }

    private final Owner owner;
    private AdapterLatLng position;
    private final ArrayList<AdapterBitmapDescriptor> icons = new ArrayList<>();
    private Object object;
    private boolean visible = true;
    private float rotateAngle;
    private String title;
    private String snippet;

    public AdapterMarker(Owner owner, AdapterMarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        if (options.icon != null) {
            icons.add(options.icon);
        }
    }

    public AdapterLatLng getPosition() {
        return position;
    }

    public void setPosition(AdapterLatLng position) {
        this.position = position;
    }

    /** The marker's place given in screen pixels; this stand-in draws no map, so it keeps its place. */
    public void setPositionByPixels(int x, int y) {
    }

    public ArrayList<AdapterBitmapDescriptor> getIcons() {
        return icons;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void remove() {
        owner.onMarkerRemoved(this);
    }
}
