package com.patloew.rxlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Observable;

/**
 * Stand-in for rxlocation's FusedLocation, whose fused location needs Google Play services, which
 * these machines lack. updates() reads the platform's LocationManager instead: it emits the last
 * known fix of an enabled provider, else the next update of one, and errs when no fix came within
 * the RxLocation's default timeout.
 */
public class FusedLocation {
    private final RxLocation rxLocation;

    FusedLocation(RxLocation rxLocation) {
        this.rxLocation = rxLocation;
    }

    public Observable<Location> updates(LocationRequest locationRequest) {
        LocationManager manager = (LocationManager) rxLocation.ctx.getSystemService(Context.LOCATION_SERVICE);
        Observable<Location> fixes = Observable.create(emitter -> {
            // Unlike rxlocation, which keeps emitting fused updates, a last known fix is the only
            // item ever emitted here; the request's priority is ignored, and only its interval is
            // used.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    emitter.onNext(last);
                    return;
                }
            }
            LocationListener listener = emitter::onNext;
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, locationRequest.getInterval(), 0, listener, Looper.getMainLooper());
            }
            emitter.setCancellable(() -> manager.removeUpdates(listener));
        });
        return rxLocation.timeoutTime == null ? fixes
                : fixes.timeout(Observable.timer(rxLocation.timeoutTime, rxLocation.timeoutUnit), fix -> Observable.never());
    }
}
