package dispatch;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The main dispatcher is read once, when the class loads, and shared by every caller.
 */
public final class MainDispatcherHolder {
    /** The dispatcher of the main thread. */
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
}
