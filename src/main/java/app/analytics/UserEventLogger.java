package app.analytics;

import app.analytics.b_2;

import android.os.Bundle;

public final class UserEventLogger implements n7.a_2.a_3 {
    public final EventTrackerSetup owner;

    @Override // n7.a_2.a_3
    public final void a(long timestamp, Bundle params, String origin, String name) {
        if (origin != null) {
            if (b_2.a.contains(name)) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("name", name);
            bundle2.putLong("timestampInMillis", timestamp);
            bundle2.putBundle("params", params);
            ((e9.e_2) this.owner.sink).a(3, bundle2);
        }
    }

    public UserEventLogger(EventTrackerSetup eventTrackerSetup) {
        this.owner = eventTrackerSetup;
    }
}
