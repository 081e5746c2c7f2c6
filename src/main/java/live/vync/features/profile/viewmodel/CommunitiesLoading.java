package live.vync.features.profile.viewmodel;

/**
 * Holds no state of its own, so one shared instance serves every caller.
 */
public final class CommunitiesLoading extends CommunitiesState {

    /** Shared singleton instance (stateless, safe to share). */
    public static final CommunitiesLoading INSTANCE = new CommunitiesLoading();

}
