package tasks;

/**
 * A feature turned on in the background once its collection is enabled.
 */
public final class BackgroundFeature {
    public static final BackgroundFeature INSTANCE = new BackgroundFeature();

    /**
     * volatile, so a write from the background task is seen on other threads.
     */
    public volatile boolean enabled;

    private BackgroundFeature() {
    }
}
