package measurement;

/**
 * Asks the wrapped supplier once, on the first get, and returns that value from then on.
 */
public final class MemoSupplier implements ValueSupplier {
    private volatile ValueSupplier delegate;
    private Object value;

    public MemoSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (delegate != null) {
            synchronized (this) {
                if (delegate != null) {
                    // If the delegate throws, delegate stays set and the next call asks again.
                    value = delegate.get();
                    // Cleared only after value is set. The volatile write publishes value to
                    // readers that skip the lock.
                    delegate = null;
                }
            }
        }
        return value;
    }
}
