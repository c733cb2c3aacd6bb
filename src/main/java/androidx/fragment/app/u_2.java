package androidx.fragment.app;

/**
 * Base of the executors that run app tasks on the main thread.
 */
public abstract class u_2 {
}
