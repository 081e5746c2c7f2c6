/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.rewards.v2.leaderboard;

public final class LeaderboardPlaceholder {
}
