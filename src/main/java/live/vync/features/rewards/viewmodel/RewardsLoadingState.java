/*
 * Single shared loading value, reached through instance; it extends RewardsState, not
 * RewardsViewState.
 */
package live.vync.features.rewards.viewmodel;

public final class RewardsLoadingState extends RewardsState {

    public static final RewardsLoadingState instance = new RewardsLoadingState();
}
