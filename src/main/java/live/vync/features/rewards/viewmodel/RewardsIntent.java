/*
 * Marker interface with no methods, for rewards intent types to implement.
 */
package live.vync.features.rewards.viewmodel;

public interface RewardsIntent {}
