package c9;

import com.google.firebase.components.ComponentContainer;

/**
 * The container a component factory gets its dependencies from.
 */
public interface v_2 extends ComponentContainer {
}
