/*
 * Abstract base with no members; RewardsLoadingState extends it.
 */
package live.vync.features.rewards.viewmodel;

public abstract class RewardsState {}
