package android.support.v4.media;

public final class d_2 {
    /**
     * A new builder that starts with the text.
     */
    public static StringBuilder c(String text) {
        return new StringBuilder().append(text);
    }
}
