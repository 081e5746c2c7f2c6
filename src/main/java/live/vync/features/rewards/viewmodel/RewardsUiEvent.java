/*
 * Marker interface with no methods, for rewards UI event types.
 */
package live.vync.features.rewards.viewmodel;

public interface RewardsUiEvent {}
