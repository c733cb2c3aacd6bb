package o7;

/**
 * Supplies the current value of one measurement flag.
 */
public interface q1_2 {
    /**
     * Returns Object, so the caller casts it to the flag's type.
     */
    Object a_8();
}
