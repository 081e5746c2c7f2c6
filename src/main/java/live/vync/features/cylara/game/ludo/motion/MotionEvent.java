package live.vync.features.cylara.game.ludo.motion;

/**
 * Marker for the events that make up a Ludo move animation.
 */
public interface MotionEvent {
}
