/* Stand-in for the Baidu Location SDK: a small working replacement written from this app's calls (locations come from Android's LocationManager, addresses from Geocoder). */
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Locates the device with Android's LocationManager and hands each result to the registered
 * listeners on the main thread. start() uses the newest last known fix of the enabled providers,
 * or else waits for one update. Without location permission or an enabled provider the result has
 * type TypeCriteriaException. With a scan span of 1000 ms or more (and not once only) it locates
 * again after each span until stop().
 */
public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private LocationListener pendingUpdate;
    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * @throws Exception when setAgreePrivacy(true) has not been called
     */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("LocationClient: call setAgreePrivacy(true) first");
        }
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locateTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
        if (pendingUpdate != null) {
            locationManager().removeUpdates(pendingUpdate);
            pendingUpdate = null;
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean hasPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void locate() {
        if (!started) {
            return;
        }
        LocationManager manager = locationManager();
        boolean fine = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (manager == null || !(fine || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            deliver(failure());
            return;
        }
        // GPS only when the option opens it; with coarse permission alone, only the network.
        List<String> providers = new ArrayList<>();
        for (String provider : manager.getProviders(true)) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            if ((fine || LocationManager.NETWORK_PROVIDER.equals(provider)) && (!gps || option.openGps)) {
                providers.add(provider);
            }
        }
        Location newest = null;
        for (String provider : providers) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        if (newest != null) {
            deliver(toBDLocation(newest));
            return;
        }
        if (providers.isEmpty()) {
            deliver(failure());
            return;
        }
        String provider = providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : providers.get(0);
        pendingUpdate = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationManager().removeUpdates(this);
                pendingUpdate = null;
                if (started) {
                    deliver(toBDLocation(location));
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        manager.requestLocationUpdates(provider, 0, 0, pendingUpdate, Looper.getMainLooper());
    }

    private BDLocation failure() {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeCriteriaException);
        location.setTime(now());
        return location;
    }

    private BDLocation toBDLocation(Location fix) {
        BDLocation location = new BDLocation();
        location.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        // Coordinates go out as Android reports them, because this stub ignores the option's
        // coordinate type (gcj02 by default) and its location mode. Baidu's SDK returns positions
        // converted to the requested coordinate type.
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        location.setDirection(fix.getBearing());
        location.setSpeed(fix.getSpeed());
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime())));
        if (option.isNeedAddress) {
            fillAddress(location);
        }
        return location;
    }

    /**
     * Asks Geocoder for the address; when it gives none the address stays empty.
     */
    private void fillAddress(BDLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            StringBuilder line = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                line.append(address.getAddressLine(i));
            }
            location.setAddrStr(line.toString());
        } catch (IOException | IllegalArgumentException e) {
            // no address
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && !option.onceLocation && option.scanSpan >= 1000) {
            handler.postDelayed(locateTask, option.scanSpan);
        }
    }
}
