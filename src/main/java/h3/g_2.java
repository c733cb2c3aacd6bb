package h3;

/**
 * Writes an item into a cache file.
 */
public interface g_2 {
}
