// Stand-in for Google Mobile Ads' internal click-target launcher (called by CytaRioUtils.openAdOverlay): not rebuilt.
package adlaunch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class AdHelper {
    /** Starts the click target, if there is one. */
    public static void launch(Context context, AdResponse response, Object listener, Intent target) {
        if (target == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(target);
    }
}
