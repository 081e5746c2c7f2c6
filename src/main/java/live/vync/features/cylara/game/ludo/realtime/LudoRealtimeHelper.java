/*
 * Declares an empty final class with no members or behavior.
 */
package live.vync.features.cylara.game.ludo.realtime;

public final class LudoRealtimeHelper {}
