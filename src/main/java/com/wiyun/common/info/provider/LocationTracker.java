/*
 * Keeps one last-known device location in static state, which other code in the package reads as
 * latitude and longitude. startLocating runs its setup once a context is available. It asks the
 * network provider, then GPS, for a cached fix. Only when neither has one does it register the
 * shared LocationReceiver for updates from each provider the app holds permission for.
 */
package com.wiyun.common.info.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.Utilities;

public class LocationTracker {
    /**
     * Becomes true only once a context exists, so calls made before that retry.
     */
    static boolean started = false;

    private static final LocationListener locationListener = new LocationReceiver();

    static Location lastLocation = null;
    /**
     * Returns 0 with no fix held; hasLocation tells that apart from a real latitude of 0.
     */
    static double getLatitude() {
        return null == lastLocation ? 0 : lastLocation.getLatitude();
    }

    static double getLongitude() {
        return null == lastLocation ? 0 : lastLocation.getLongitude();
    }

    public static boolean hasLocation() {
        return (lastLocation != null);
    }

    static void startLocating() {
        if (started) return;

        final Context context = WiCommon.getContext();
        if (null == context) return; // not started yet: try again on the next call
        started = true;
        // A held location skips the lookup, but started is already true, so later calls return at
        // once.
        if (null != lastLocation) return;

        final LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Any exception here, for instance a SecurityException without location permission,
            // only leaves location null.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (null == location) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
        }

        if (null == location) {
            if (Utilities.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
                // Registration runs on a new thread but passes the main Looper, so listener
                // callbacks arrive on the main thread.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            LocationManager locationManager = (LocationManager)WiCommon.getContext().getSystemService(Context.LOCATION_SERVICE);
                            // Asks for updates no more often than every 111 ms and only after
                            // moving 1000 metres.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 111L, 1000, locationListener, Looper.getMainLooper());
                        } catch (Exception e) {
                        }
                    }
                };

                t.start();
            }

            // Both blocks can run, putting the same listener on both providers when both
            // permissions are granted.
            if (Utilities.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            LocationManager locationManager = (LocationManager)WiCommon.getContext().getSystemService(Context.LOCATION_SERVICE);
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 111L, 1000, locationListener, Looper.getMainLooper());
                        } catch (Exception e) {
                        }
                    }
                };

                t.start();
            }
        } else {
            lastLocation = location;
        }
    }
}
