package app.analytics;

import c9.v_2;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.List;

import k7.ua_2;

import o7.q1_2;
import o7.s1_2;

public final class AnalyticsComponents implements c9.e_2, q1_2 {
    public static final AnalyticsComponents defaultInstance = new AnalyticsComponents();
    public static final AnalyticsComponents alternateInstance = new AnalyticsComponents();

    @Override
    public final Object b(v_2 container) {
        return new AnalyticsConnectorRegistrar().getComponents().get(0).getFactory().create(container);
    }

    @Override
    public final Object a_8() {
        List list = s1_2.a;
        return (int) ua_2.b.a().d();
    }
}
