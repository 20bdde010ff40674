package com.app.shanghai.metro.enums;

/**
 * Android resource types looked up by name; each constant's name is the resource type folder.
 */
public enum ResType {
    drawable,
    mipmap,
    string,
    color,
    layout,
    id
}
