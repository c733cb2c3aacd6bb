package flags;

/**
 * Measurement flag values; each stays at its default of 0 here.
 */
public final class Components {
    public static final Components INSTANCE = new Components();

    private long value;

    public Components getInstance() {
        return this;
    }

    public Object build() {
        // Boxes value, which is always 0 because nothing in this class writes it.
        return Long.valueOf(value);
    }
}
