/*
 * Declares no members; it is an empty final holder class.
 */
package live.vync.features.cylara.game.ludo.motion;

public final class MotionUtils {
}
