package buffers;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferUtils {
    /** A temporary buffer kept for reuse between reads. */
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    /**
     * A buffer's backing array with the offset and limit of its content.
     */
    public static final class Slice {
        public final byte[] data;
        public final int offset;
        public final int limit;

        /**
         * Stores the array itself, not a copy, so later writes to it show through.
         */
        public Slice(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
