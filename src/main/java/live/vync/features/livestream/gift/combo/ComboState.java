/*
 * Marker interface for combo states; ChargedState implements it with a coin balance.
 */
package live.vync.features.livestream.gift.combo;

public interface ComboState {
}
