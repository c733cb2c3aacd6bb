package app.analytics;

import k7.q6_2;

public final class b_2 {
    /**
     * Names of events that are not passed on to the connector's listener.
     */
    public static final q6_2 a = new q6_2();
}
