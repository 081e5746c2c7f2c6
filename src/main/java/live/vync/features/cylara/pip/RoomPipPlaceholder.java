/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.cylara.pip;

public final class RoomPipPlaceholder {
}
