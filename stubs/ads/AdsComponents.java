// Stand-in for Google Mobile Ads' internal component registry (read by CytaRioUtils.openAdOverlay): not rebuilt.
package ads;

import adlaunch.AdHelper;
import adutil.ActivityStarter;

public final class AdsComponents {
    public static final AdsComponents instance = new AdsComponents();

    public final AdHelper adHelper = new AdHelper();
    public final ActivityStarter activityStarter = new ActivityStarter();
}
