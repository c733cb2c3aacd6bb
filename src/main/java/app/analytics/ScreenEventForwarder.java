/*
 * Passes measurement events to the tracker's listener as message type 2, but only for names in the
 * tracker's seenEvents set. The bundle carries the name under "events", translated by Utils when a
 * match is found.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import support.Utils;

import o7.x_2;

public final class ScreenEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final ScreenViewTracker owner;

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Names not in the set are dropped, so an empty set forwards nothing.
        if (!this.owner.seenEvents.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        String findCorrespondingValue = Utils.INSTANCE.findCorrespondingValue(name, x_2.d, x_2.b);
        // When Utils finds no matching value, the raw event name is sent unchanged.
        if (findCorrespondingValue == null) {
            findCorrespondingValue = name;
        }
        bundle.putString("events", findCorrespondingValue);
        this.owner.sink.onMessageTriggered(2, bundle);
    }

    public ScreenEventForwarder(ScreenViewTracker screenViewTracker) {
        this.owner = screenViewTracker;
    }
}
