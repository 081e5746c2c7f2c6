package live.vync.features.profile.viewmodel;

/**
 * Single shared instance of ErrorState2.
 */
public final class RetryState extends ErrorState2 {
    public static final RetryState INSTANCE = new RetryState();
}
