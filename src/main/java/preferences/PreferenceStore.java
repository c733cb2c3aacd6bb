/*
 * Typed preference keys whose identity is their name alone.
 */
package preferences;

public final class PreferenceStore {
    /**
     * The name of a stored preference, typed by its value.
     */
    public static final class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            // Compares names only and ignores T, so Key<String>("a") equals Key<Integer>("a"); a
            // null name throws NullPointerException here and in hashCode.
            return other instanceof Key && name.equals(((Key<?>) other).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
