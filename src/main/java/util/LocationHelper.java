/*
 * Holds one LocationManager taken from the application context, so the static instance keeps no
 * activity alive. It answers only from cached fixes and requests no update, so the result may be
 * old or null.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known location. */
public final class LocationHelper {
    private static LocationHelper instance;
    private final LocationManager manager;

    private LocationHelper(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) instance = new LocationHelper(context.getApplicationContext());
        return instance;
    }

    /** The newest last-known fix of any enabled provider, or null. */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            // Compares fix times and keeps the newest; on a tie the provider listed first wins.
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }
}
