/*
 * Empty abstract base type for video UI states; IdleVideoState extends it.
 */
package live.vync.features.video.viewmodel;

public abstract class VideoUiState {
}
