/* Stand-in for the Baidu Location SDK: a small working replacement written from this app's calls (locations come from Android's LocationManager, addresses from Geocoder). */
package com.baidu.location;

/**
 * Receives the locations of a LocationClient.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
