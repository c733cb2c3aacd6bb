package features;

public final class FeatureCheck {
    /**
     * Told once whether a feature is enabled.
     */
    public interface Callback {
        /**
         * Gets true when collection is enabled, false when it is off.
         */
        void onCollectionChanged(boolean collectionEnabled);
    }
}
