package c9;

/**
 * Builds a component from the dependencies in the container.
 */
public interface e_2 {
    Object b(v_2 container);
}
