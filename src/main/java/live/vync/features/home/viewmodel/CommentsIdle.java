/*
 * A CommentsState variant that carries no data and is exposed as one shared instance.
 */
package live.vync.features.home.viewmodel;

public final class CommentsIdle extends CommentsState {
    public static final CommentsIdle instance = new CommentsIdle();
}
