/*
 * Registers a UserEventLogger with the measurement SDK so that logged events reach the given
 * listener. sink is assigned before registration because the logger reads it for every event.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class EventTrackerSetup {
    public final AnalyticsConnector.AnalyticsConnectorListener sink;

    public EventTrackerSetup(AppMeasurementSdk sdk, AnalyticsConnector.AnalyticsConnectorListener connector) {
        this.sink = connector;
        sdk.registerOnMeasurementEventListener(new UserEventLogger(this));
    }
}
