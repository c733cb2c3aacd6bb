package coroutines;

/**
 * The rest of a computation after a suspension point, resumed with a result.
 */
public interface ContinuationHandle {
    ExecutionContext getContext();

    /**
     * result carries either the value or the failure of the suspended call.
     */
    void resumeWith(Object result);
}
