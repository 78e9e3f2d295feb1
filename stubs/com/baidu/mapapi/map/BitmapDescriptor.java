/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.map;

/**
 * A marker icon, kept as the drawable resource it comes from.
 */
public final class BitmapDescriptor {
    private final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }
}
