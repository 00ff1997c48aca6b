package com.patloew.rxlocation;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for rxlocation's RxLocation (com.patloew.rxlocation), whose fused location needs Google
 * Play services, a device service these machines lack. Only the members the app calls: location()
 * gives the platform LocationManager's fixes (see FusedLocation), within the default timeout.
 */
public class RxLocation {
    final Context ctx;
    Long timeoutTime;
    TimeUnit timeoutUnit;

    public RxLocation(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    public void setDefaultTimeout(long time, TimeUnit timeUnit) {
        timeoutTime = time;
        timeoutUnit = timeUnit;
    }

    public FusedLocation location() {
        return new FusedLocation(this);
    }
}
