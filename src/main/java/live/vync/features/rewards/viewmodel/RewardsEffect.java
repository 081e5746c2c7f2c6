package live.vync.features.rewards.viewmodel;

/**
 * Marker type for rewards effects; it declares no members of its own.
 */
public interface RewardsEffect {}
