/*
 * Empty type; FanfareTicker keeps one instance in its static Companion field.
 */
package live.vync.features.livestream.ticker;

public final class TickerCompanion {
}
