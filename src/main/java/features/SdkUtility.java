package features;

/**
 * The SDK's shared utilities.
 */
public final class SdkUtility {
    public static final SdkUtility INSTANCE = new SdkUtility();

    /**
     * Private, so INSTANCE is the only one.
     */
    private SdkUtility() {
    }
}
