/*
 * Empty type with no members; RefusedByReason is the implementation shown here.
 */
package live.vync.features.rewards.v2;

public interface ShopRefusal {
}
