/*
 * Final class with no members beyond the implicit default constructor.
 */
package live.vync.features.rewards.v2.streak;

public final class StreakPlaceholder {
}
