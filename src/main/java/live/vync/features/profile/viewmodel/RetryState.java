package live.vync.features.profile.viewmodel;

/**
 * Single shared instance of UserListState.
 */
public final class RetryState extends UserListState {
    public static final RetryState INSTANCE = new RetryState();
}
