/*
 * Declares no members, so implementing it only adds a type tag.
 */
package live.vync.features.home.components.organisms;

public interface FeedOrganismMarker {}
