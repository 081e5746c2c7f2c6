/*
 * Marker interface with no methods, implemented by each motion effect value type.
 */
package live.vync.features.cylara.game.motion;

public interface GameMotionEffect {}
