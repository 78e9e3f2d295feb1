/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker on the map.
 */
public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float scaleX;
    private final float scaleY;

    Marker(LatLng position, BitmapDescriptor icon, float scaleX, float scaleY) {
        this.position = position;
        this.icon = icon;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
