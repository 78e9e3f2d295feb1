/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change of the map camera, made by MapStatusUpdateFactory and applied by BaiduMap.
 */
public final class MapStatusUpdate {
    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private MapStatus status;
    private LatLng center;
    private LatLngBounds bounds;
    private int[] padding;

    static MapStatusUpdate ofStatus(MapStatus status) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.status = status;
        return update;
    }

    static MapStatusUpdate ofCenter(LatLng center) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.center = center;
        return update;
    }

    static MapStatusUpdate ofBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.bounds = bounds;
        update.padding = new int[]{left, top, right, bottom};
        return update;
    }

    /**
     * The camera after this update. A status without a target keeps the current centre; bounds
     * are centred and, when the view has a size, the zoom is the largest that fits them inside the
     * padding (256 px tiles, Mercator).
     */
    MapStatus apply(MapStatus current, int width, int height) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target, status.zoom);
        }
        if (center != null) {
            return new MapStatus(center, current.zoom);
        }
        float zoom = current.zoom;
        int w = width - padding[0] - padding[2];
        int h = height - padding[1] - padding[3];
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        if (w > 0 && h > 0) {
            double fitX = lngSpan > 0 ? log2(w * 360.0 / (256 * lngSpan)) : MAX_ZOOM;
            double fitY = ySpan > 0 ? log2(h * 2 * Math.PI / (256 * ySpan)) : MAX_ZOOM;
            zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(fitX, fitY)));
        }
        return new MapStatus(bounds.getCenter(), zoom);
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
