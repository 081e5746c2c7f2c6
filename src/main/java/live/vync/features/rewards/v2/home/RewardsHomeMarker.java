package live.vync.features.rewards.v2.home;

/**
 * Adding a method here forces every implementer to supply it.
 */
public interface RewardsHomeMarker {
  // Marker interface — no methods.
}
