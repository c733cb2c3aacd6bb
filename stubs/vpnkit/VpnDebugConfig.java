// Stand-in for the VPN engine (a device: not rebuilt): the engine's debug settings.
package vpnkit;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class VpnDebugConfig {
    /** Whether the engine logs; on for debuggable builds. */
    public static boolean logEnabled;
    /** The activity the engine's notification opens. */
    public static String mainActivityName;

    public static void init(Context context, String mainActivityClassName) {
        logEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        mainActivityName = mainActivityClassName;
    }
}
