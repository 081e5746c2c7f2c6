/*
 * Interface with no methods; implementing it adds no behavior.
 */
package live.vync.core.media;

public interface MediaPlaybackHook {
}
