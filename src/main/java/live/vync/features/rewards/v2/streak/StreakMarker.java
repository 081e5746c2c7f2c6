/*
 * Empty interface with no members, for types to implement as a marker.
 */
package live.vync.features.rewards.v2.streak;

public interface StreakMarker {
}
