package app.analytics;

import java.util.Collections;
import java.util.Set;

/**
 * NAMES is empty, so every event reaches the listener.
 */
public final class ExcludedEvents {
    /**
     * Names of events that are not passed on to the connector's listener.
     */
    public static final Set<String> NAMES = Collections.emptySet();
}
