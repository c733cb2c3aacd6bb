/*
 * One shared, element-free context; the private constructor makes INSTANCE the only instance.
 */
package coroutines;

/**
 * The context with no elements.
 */
public final class EmptyExecutionContext implements ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
