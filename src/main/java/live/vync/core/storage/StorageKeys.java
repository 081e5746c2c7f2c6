/*
 * Empty final class that declares no keys or other members.
 */
package live.vync.core.storage;

public final class StorageKeys {
}
