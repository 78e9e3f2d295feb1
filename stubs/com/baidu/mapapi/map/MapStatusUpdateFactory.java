/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Makes camera changes for BaiduMap.setMapStatus / animateMapStatus.
 */
public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return MapStatusUpdate.ofStatus(status);
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return MapStatusUpdate.ofCenter(latLng);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                                  int paddingRight, int paddingBottom) {
        return MapStatusUpdate.ofBounds(bounds, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
