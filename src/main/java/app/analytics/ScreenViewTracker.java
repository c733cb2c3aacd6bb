/*
 * Holds the listener and the set of event names that its ScreenEventForwarder is allowed to pass
 * on. The forwarder is registered with the SDK in the constructor.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;

public final class ScreenViewTracker {
    public final AnalyticsConnector.AnalyticsConnectorListener sink;
    public final HashSet seenEvents;

    public ScreenViewTracker(AppMeasurementSdk sdk, AnalyticsConnector.AnalyticsConnectorListener connector) {
        this.sink = connector;
        sdk.registerOnMeasurementEventListener(new ScreenEventForwarder(this));
        // The set starts empty, so no event is forwarded until names are added.
        this.seenEvents = new HashSet();
    }
}
