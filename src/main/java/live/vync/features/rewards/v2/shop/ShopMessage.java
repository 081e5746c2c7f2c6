/*
 * Empty interface that gives shop messages, such as MessageRes, one common type.
 */
package live.vync.features.rewards.v2.shop;

public interface ShopMessage {
}
