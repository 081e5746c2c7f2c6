/*
 * Declares an interface with no members, usable only as a type marker.
 */
package live.vync.features.search.screens;

public interface SearchFeedOverlay {
}
