/*
 * Field-less VideoUiState subtype whose shared INSTANCE can stand for every use.
 */
package live.vync.features.video.viewmodel;

public final class IdleVideoState extends VideoUiState {

    public static final IdleVideoState INSTANCE = new IdleVideoState();
}
