/*
 * Passes each measurement event that has a non-null origin and is not in ExcludedEvents.NAMES to
 * the setup's listener as message type 3. The event's name, its timestamp and its original params
 * go together in one bundle.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class UserEventLogger implements AppMeasurementSdk.OnEventListener {
    public final EventTrackerSetup owner;

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (origin != null) {
            if (ExcludedEvents.NAMES.contains(name)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putLong("timestampInMillis", timestamp);
            // The incoming params bundle is nested as is under "params".
            bundle.putBundle("params", params);
            this.owner.sink.onMessageTriggered(3, bundle);
        }
    }

    public UserEventLogger(EventTrackerSetup eventTrackerSetup) {
        this.owner = eventTrackerSetup;
    }
}
