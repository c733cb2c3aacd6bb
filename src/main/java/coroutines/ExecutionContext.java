package coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * The context a continuation runs in.
 */
public interface ExecutionContext {
    interface Element {
        final class Defaults {
            /** The element's context with the other one added; an element of the same key is replaced. */
            public static CoroutineContext plus(CoroutineContext.Element element, CoroutineContext context) {
                // Kotlin's plus keeps the right side on a key clash, so an element of context with
                // this key replaces element.
                return element.plus(context);
            }
        }
    }
}
