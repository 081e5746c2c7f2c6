/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package live.vync.features.rewards.v2.leaderboard;

public interface LeaderboardEntryMarker {
}
