package f3;

/**
 * Identifies a cached item.
 */
public interface e_2 {
}
