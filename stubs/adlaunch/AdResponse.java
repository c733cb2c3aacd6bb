// Stand-in for Google Mobile Ads' internal launch description of an ad's click target (read by
// CytaRioUtils.openAdOverlay): not rebuilt.
package adlaunch;

import android.content.Intent;

public final class AdResponse {
    /** Whether the target is started from the ad's activity rather than the given context. */
    public final boolean launchFromActivity;
    /** The click target. */
    public final Intent target;

    public AdResponse(boolean launchFromActivity, Intent target) {
        this.launchFromActivity = launchFromActivity;
        this.target = target;
    }
}
