/*
 * Field-less UiState subclass whose shared instance, INSTANCE, is created once during class
 * initialization.
 */
package live.vync.features.communities.viewmodel;

public final class LoadingState extends UiState {
    public static final LoadingState INSTANCE;

    static {
        LoadingState loadingState = new LoadingState();
        INSTANCE = loadingState;
    }
}
