package o7;

import android.content.Context;

public final class e3_2 {
    /**
     * The package whose resources hold the measurement settings: the app's own.
     */
    public static String a(Context context) {
        // Always the caller's own package, so settings resolve against this app's resources.
        return context.getPackageName();
    }
}
