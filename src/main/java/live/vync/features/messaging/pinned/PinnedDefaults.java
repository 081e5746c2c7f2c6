/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.messaging.pinned;

public final class PinnedDefaults {
}
