/*
 * One getter that returns an untyped component.
 */
package supplier;

public interface Hook {
    Object getComponent();
}
