package app.analytics;

public final class EventTrackerSetup {
    public final z8.a_2.a_3 sink;

    public EventTrackerSetup(n7.a_2 sdk, e9.e_2 connector) {
        this.sink = connector;
        sdk.a(new UserEventLogger(this));
    }
}
