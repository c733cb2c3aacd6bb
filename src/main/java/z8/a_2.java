package z8;

public final class a_2 {
    /**
     * Receives the analytics messages forwarded to a listener.
     */
    public interface a_3 {
    }
}
