package live.vync.features.home.viewmodel;

/**
 * Base type of the comments list state.
 */
public abstract class CommentsState {
}
