/*
 * Empty interface for streak states; StreakInProgress is one implementation.
 */
package live.vync.features.rewards.v2.streak;

public interface StreakState {
}
