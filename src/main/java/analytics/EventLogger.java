/*
 * Receives analytics events, each carried as a Bundle.
 */
package analytics;

import android.os.Bundle;

public interface EventLogger {
    void onAnalyticsEvent(Bundle bundle);
}
