/*
 * Singleton ProfileContentState; EditProfileUserCollector replaces it with an error only while it
 * is current.
 */
package live.vync.features.profile.viewmodel;

public final class EmptyState extends ProfileContentState {
    public static final EmptyState INSTANCE = new EmptyState();
}
