// Stand-in for Google Mobile Ads' internal activity starter (called by CytaRioUtils.openAdOverlay): not rebuilt.
package adutil;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
