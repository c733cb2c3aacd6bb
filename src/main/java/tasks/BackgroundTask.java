package tasks;

/**
 * Turns the background feature on.
 */
public final class BackgroundTask implements Runnable {
    @Override
    public void run() {
        // Only ever sets the flag to true. Nothing here turns it off.
        BackgroundFeature.INSTANCE.enabled = true;
    }
}
