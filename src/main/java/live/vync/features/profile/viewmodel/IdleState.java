/*
 * Singleton ProfileState; ProfileStateCollector swaps it for ProfileErrorState when a load fails
 * before any success.
 */
package live.vync.features.profile.viewmodel;

public final class IdleState extends ProfileState {
    public static final IdleState INSTANCE = new IdleState();
}
