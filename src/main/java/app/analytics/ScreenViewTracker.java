package app.analytics;

import java.util.HashSet;

public final class ScreenViewTracker {
    public final z8.a_2.a_3 sink;
    public final HashSet seenEvents;

    public ScreenViewTracker(n7.a_2 sdk, e9.e_2 connector) {
        this.sink = connector;
        sdk.a(new ScreenEventForwarder(this));
        this.seenEvents = new HashSet();
    }
}
