package androidx.databinding;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

public final class a_2 {
    /**
     * Reads the stream to its end; the stream is left open.
     */
    public static byte[] o(InputStream inputStream) {
        return ByteStreamsKt.readBytes(inputStream);
    }
}
