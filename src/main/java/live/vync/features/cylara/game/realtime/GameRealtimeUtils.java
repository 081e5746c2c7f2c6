/*
 * Final class with no members; it declares nothing callable and holds no state.
 */
package live.vync.features.cylara.game.realtime;

public final class GameRealtimeUtils {

}
