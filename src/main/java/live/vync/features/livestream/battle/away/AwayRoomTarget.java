package live.vync.features.livestream.battle.away;

/** Room connection held by AwayRoomHolder. */
public interface AwayRoomTarget {
}
