/*
 * Marker interface with no methods, implemented by the combo start and cancel actions.
 */
package live.vync.features.livestream.gift.combo;

public interface ComboAction {
}
