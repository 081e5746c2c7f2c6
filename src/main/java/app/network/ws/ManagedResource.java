package app.network.ws;

import java.io.Closeable;

/**
 * Extending Closeable lets implementations be used in try-with-resources.
 */
public interface ManagedResource extends Closeable {
    // No methods — only inherits close()
}
