package live.vync.features.profile.viewmodel;

/**
 * Holds no state of its own, so one shared instance serves every caller.
 */
public final class ProfileViewModelDefault extends ProfileViewModelBase {

    /** Shared singleton instance (stateless, safe to share). */
    public static final ProfileViewModelDefault INSTANCE = new ProfileViewModelDefault();

}
