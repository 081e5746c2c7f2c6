/*
 * Empty interface with no members, so implementing it requires nothing.
 */
package live.vync.features.cylara.watch;

public interface WatchMarker {}
