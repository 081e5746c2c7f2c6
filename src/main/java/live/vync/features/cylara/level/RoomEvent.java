/*
 * Marker interface with no members; room event types such as CohostsLimitEvent implement it.
 */
package live.vync.features.cylara.level;

public interface RoomEvent {}
