/*
 * get always returns the same Flags created with the registry, and Flags has only getters, so
 * every caller reads the same values.
 */
package measurement;

/**
 * Measurement flag values; each stays at its default of 0 here.
 */
public final class FlagRegistry {
    public static final FlagRegistry DEFAULT = new FlagRegistry();

    private final Flags flags = new Flags();

    public Flags get() {
        return flags;
    }

    public static final class Flags {
        private long baseValue;
        private long severityValue;

        public long getBaseValue() {
            return baseValue;
        }

        public long getSeverityValue() {
            return severityValue;
        }
    }
}
