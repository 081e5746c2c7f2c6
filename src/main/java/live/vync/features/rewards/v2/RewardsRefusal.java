/*
 * Empty type with no members; RefusedByCode is the implementation shown here.
 */
package live.vync.features.rewards.v2;

public interface RewardsRefusal {
}
