/*
 * Abstract base with no members; RewardsErrorState extends it.
 */
package live.vync.features.rewards.viewmodel;

public abstract class RewardsViewState {}
