/*
 * ViewState subclass whose shared instance, INSTANCE, is built once at class initialization.
 */
package live.vync.features.communities.viewmodel;

public final class EmptyState extends ViewState {
    public static final EmptyState INSTANCE;

    static {
        EmptyState emptyState = new EmptyState();
        INSTANCE = emptyState;
    }
}
