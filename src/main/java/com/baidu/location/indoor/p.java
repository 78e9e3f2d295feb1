/*
 * Receives position updates through the v.a callback and, only while locator.n_2 is set, passes
 * each one to locator.af and to the floor-based matching routine. A matched result is stored on
 * the locator, appended to the bounded M list and published as a BDLocation. A copy tagged "dr2"
 * goes either to V or through access$7800, and the original goes to the n.e check, whose false
 * result triggers locator.d().
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

import java.util.Date;

class p implements v.a {

    final n locator;

    p(n indoorLocator) {
        locator = indoorLocator;
    }

    @Override
    public synchronized void a(double currentLocX, double currentLocY, double currentBearing, long currentTime, String mac) {
        if (!locator.n_2) {
            return;
        }
        locator.J = 0.4d;
        locator.af.a(currentLocX, currentLocY, currentBearing, currentTime);
        double[] res = com.baidu.location.indoor.mapversion.a.a.a(locator.w, currentLocX, currentLocY, currentBearing, mac);
        // Only a result whose res[0] is exactly 0 is used. As the setters below show, res[1] and
        // res[2] are then longitude and latitude, and res[5], res[6] and res[8] are radius,
        // direction and speed.
        if (res != null && res[0] != -1.0d && res[0] == 0.0d) {
            locator.I = res[2];
            locator.H = res[1];
            // Keeps M bounded. At 50 entries nothing is cleared and the add makes 51, so the next
            // accepted fix clears the list and leaves one entry.
            if (locator.M.size() > 50) {
                locator.M.clear();
            }
            locator.M.add(locator.new h(locator.j.c(), currentLocX, currentBearing, currentLocY));
            locator.u++;
            try {
                BDLocation location = new BDLocation();
                location.setLocType(161);
                location.setLatitude(res[2]);
                location.setLongitude(res[1]);
                location.setDirection((float) currentBearing);
                Date date = new Date();
                location.setTime(locator.b_3.format(date));
                location.setFloor(locator.w);
                location.setBuildingID(locator.x);
                location.setBuildingName(locator.z);
                location.setParkAvailable(locator.C);
                location.setIndoorLocMode(true);
                if (locator.T) {
                    location.setRadius(8.0f);
                } else {
                    location.setRadius(15.0f);
                }
                location.setFusionLocInfo("res", res);
                location.setRadius((float) res[5]);
                location.setDirection((float) res[6]);
                location.setSpeed((float) res[8]);
                location.setNetworkLocationType("dr");
                // The copy keeps the "dr2" tag off the location that is checked further down.
                BDLocation cacheLocation = new BDLocation(location);
                cacheLocation.setNetworkLocationType("dr2");
                // The copy goes to V only when V exists and V.c() is true; otherwise it goes
                // through access$7800 with code 21.
                if (locator.V == null || !locator.V.c()) {
                    n.access$7800(locator, cacheLocation, 21);
                } else {
                    locator.V.a(cacheLocation);
                }
                if (!n.e.access$6900(locator.af, location, res[5], "dr")) {
                    locator.d();
                }
            } catch (Exception e) {
            }
        }
    }
}
