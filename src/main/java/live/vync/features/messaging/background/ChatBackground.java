/*
 * Marker interface with no members; ArtBackground is one implementation of it.
 */
package live.vync.features.messaging.background;

public interface ChatBackground {
}
