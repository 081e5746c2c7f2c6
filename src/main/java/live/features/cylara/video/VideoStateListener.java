/*
 * Empty interface for video state; implementing it requires no methods.
 */
package live.features.cylara.video;

public interface VideoStateListener {
}
