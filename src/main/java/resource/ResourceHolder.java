package resource;

/**
 * A loaded resource.
 */
public interface ResourceHolder {
    Object get();
}
