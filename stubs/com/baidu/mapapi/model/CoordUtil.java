/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Converts between degrees and Mercator metres (spherical Mercator, earth radius 6378137 m).
 */
public class CoordUtil {
    private static final double RADIUS = 6378137.0;

    public static GeoPoint ll2mc(LatLng latLng) {
        double x = Math.toRadians(latLng.longitude) * RADIUS;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2)) * RADIUS;
        return new GeoPoint(y, x);
    }

    public static LatLng mc2ll(GeoPoint point) {
        double longitude = Math.toDegrees(point.getLongitude() / RADIUS);
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(point.getLatitude() / RADIUS)) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }
}
