/*
 * A single no-argument hook, onInitialized, that returns nothing.
 */
package startup;

public interface Initializable {
    void onInitialized();
}
