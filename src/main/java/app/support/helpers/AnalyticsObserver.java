/*
 * Supplies two small static helpers and a callback that starts a background task when collection
 * is switched on. buildMessage returns its StringBuilder, so callers can keep appending, as
 * calculateInSampleSize does.
 */
package app.support.helpers;

import features.FeatureCheck;
import features.SdkUtility;

import safety.CrashGuard;

import sdk.SdkEnvironment;

import tasks.BackgroundFeature;
import tasks.BackgroundTask;

public final class AnalyticsObserver implements FeatureCheck.Callback {
    public static StringBuilder buildMessage(String prefix, int actualSampleSize,
                                             String reqWidthLabel, int reqWidth,
                                             String reqHeightLabel) {
        return new StringBuilder()
                .append(prefix)
                .append(actualSampleSize)
                .append(reqWidthLabel)
                .append(reqWidth)
                .append(reqHeightLabel);
    }

    public static int hashCombine(String hashLabel, int hash, int magic) {
        // int arithmetic wraps on overflow, and hashLabel must be non-null; e.g. if
        // hashLabel.hashCode() is 10, hash 3 and magic 31, the result is (10 + 3) * 31 = 403.
        return (hashLabel.hashCode() + hash) * magic;
    }

    @Override
    public void onCollectionChanged(boolean collectionEnabled) {
        if (collectionEnabled) {
            BackgroundFeature feature = BackgroundFeature.INSTANCE;
            // The task is scheduled only while CrashGuard does not report BackgroundFeature as
            // crashing. An Exception from scheduling is caught and not rethrown; any other
            // Throwable goes to CrashGuard.handle.
            if (!CrashGuard.isCrashing(BackgroundFeature.class)) {
                try {
                    SdkEnvironment.getExecutor().execute(new BackgroundTask());
                } catch (Exception e) {
                    SdkUtility utility = SdkUtility.INSTANCE;
                    SdkEnvironment environment = SdkEnvironment.INSTANCE;
                } catch (Throwable e) {
                    CrashGuard.handle(BackgroundFeature.class, e);
                }
            }
        }
    }
}
