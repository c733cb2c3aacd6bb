package transcode;

import options.LoadOptions;
import resource.ResourceHolder;

/**
 * Turns a loaded resource into a resource of another type.
 */
public interface ComponentProvider {
    ResourceHolder transform(ResourceHolder resource, LoadOptions options);
}
