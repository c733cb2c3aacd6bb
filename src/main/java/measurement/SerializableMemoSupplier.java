package measurement;

import java.io.Serializable;

/**
 * Asks the wrapped supplier once, on the first get, and returns that value from then on; can be
 * serialized with the supplier it wraps.
 */
public final class SerializableMemoSupplier implements ValueSupplier, Serializable {
    private static final long serialVersionUID = 0;
    private final ValueSupplier delegate;
    /**
     * Transient, so a deserialized copy starts uninitialized and asks the delegate again.
     */
    private transient volatile boolean initialized;
    private transient Object value;

    public SerializableMemoSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If the delegate throws, initialized stays false and the next call retries.
                    value = delegate.get();
                    // Set after value. The volatile write publishes value to readers that skip the
                    // lock.
                    initialized = true;
                }
            }
        }
        return value;
    }
}
