/*
 * Wraps a non-null byte array as a resource, and get returns that same array.
 */
package bytes;

import resource.ResourceHolder;

/**
 * A resource holding bytes.
 */
public final class ByteArrayResource implements ResourceHolder {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // Rejecting null here means get never returns null.
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
