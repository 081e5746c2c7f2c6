/*
 * Empty final class that declares no fields or methods.
 */
package live.vync.core.storage;

public final class StorageMarker {
}
