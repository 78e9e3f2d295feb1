/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.map;

/**
 * Makes marker icons.
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
