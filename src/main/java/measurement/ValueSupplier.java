/*
 * Yields one untyped value; MemoSupplier wrappers cache the first answer.
 */
package measurement;

public interface ValueSupplier {
    Object get();
}
