/*
 * Empty final class with no fields or methods.
 */
package live.vync.features.livestream.battle.away;

public final class AwayRoomStub {
}
