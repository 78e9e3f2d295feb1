/* Stand-in for a Baidu Map SDK internal class, in the shape the project's own com/baidu/mapsdkplatform/comapi/map/a/c.java uses: a small plain replacement. */
package com.baidu.platform.comapi.basestruct;

/**
 * A point in Mercator metres: latitude is the north value, longitude the east value.
 */
public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
