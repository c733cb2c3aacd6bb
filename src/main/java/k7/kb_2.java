/*
 * One long getter, b; ua_2 answers it with its flagB.
 */
package k7;

public interface kb_2 {
    long b();
}
