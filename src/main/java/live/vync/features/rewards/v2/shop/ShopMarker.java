/*
 * Marker interface with no members, so implementing it requires nothing.
 */
package live.vync.features.rewards.v2.shop;

public interface ShopMarker {
}
