/*
 * Declares an empty marker interface; implementing it adds no methods or state.
 */
package live.vync.features.rewards.v2.shop;

public interface IdleState {
}
