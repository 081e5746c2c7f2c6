/*
 * Empty final class declaring no fields or methods.
 */
package live.vync.features.livestream.battle.away;

public final class AwayRoomMarker {
}
