/*
 * Declares an empty final class, and ScopedStateStore keeps one private static instance of it.
 */
package live.vync.features.livestream.manager;

public final class ScopedStateStoreCompanion {
}
