/*
 * Provides two shared instances that serve as a component factory and as a value source. The
 * factory delegates to the first component declared by the Firebase analytics connector registrar,
 * and a_8 returns ua_2.b.a().d() cast to int.
 */
package app.analytics;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;


import k7.ua_2;

import o7.q1_2;

public final class AnalyticsComponents implements ComponentFactory<Object>, q1_2 {
    public static final AnalyticsComponents defaultInstance = new AnalyticsComponents();
    public static final AnalyticsComponents alternateInstance = new AnalyticsComponents();

    @Override
    public final Object create(ComponentContainer container) {
        // A new registrar is built on each call, and only the factory at index 0 of its component
        // list is used.
        return new AnalyticsConnectorRegistrar().getComponents().get(0).getFactory().create(container);
    }

    @Override
    public final Object a_8() {
        return (int) ua_2.b.a().d();
    }
}
