// Stand-in for the location client: the device's last known location, turned into a city by
// android.location.Geocoder, reported on the main thread while started; nothing is reported without a city.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Looks the city up off the main thread (the geocoder may use the network). */
    public void start() {
        started = true;
        Thread worker = new Thread(this::locate, "location-client");
        worker.setDaemon(true);
        worker.start();
    }

    private void locate() {
        Location location = lastKnownLocation();
        String city = location == null ? null : cityOf(location);
        if (city == null || city.isEmpty()) {
            return;
        }
        BDLocation result = new BDLocation(city);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener listener : listeners) {
                if (!started) {
                    return;
                }
                listener.onReceiveLocation(result);
            }
        });
    }

    /** Nothing is reported after this, until start is called again. */
    public void stop() {
        started = false;
    }

    /** The newest last-known fix of any enabled provider, or null. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider
            }
        }
        return best;
    }

    @SuppressWarnings("deprecation")
    private String cityOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (Exception e) {
            return null;
        }
    }
}
