package app.analytics;

import app.analytics.b_2;

import android.os.Bundle;

import k7.q6_2;

import support.i_2;

import o7.x_2;

public final class ScreenEventForwarder implements n7.a_2.a_3 {
    public final ScreenViewTracker owner;

    @Override // n7.a_2.a_3
    public final void a(long timestamp, Bundle params, String origin, String name) {
        Bundle bundle2;
        if (!this.owner.seenEvents.contains(name)) {
            return;
        }
        Bundle bundle3 = new Bundle();
        q6_2 list = b_2.a;

        String findCorrespondingValue = i_2.h(name, x_2.d, x_2.b);
        if (findCorrespondingValue == null) {
            findCorrespondingValue = name;
        }
        bundle3.putString("events", findCorrespondingValue);
        bundle2 = bundle3;
        ((e9.e_2) this.owner.sink).a(2, bundle2);
    }

    public ScreenEventForwarder(ScreenViewTracker screenViewTracker) {
        this.owner = screenViewTracker;
    }
}
