/*
 * Marker interface with no methods; ComboStartAction holds one alongside its cut.
 */
package live.vync.features.livestream.gift.combo;

public interface ComboSink {
}
