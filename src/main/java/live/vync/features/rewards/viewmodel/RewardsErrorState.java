/*
 * Single shared error value in the RewardsViewState hierarchy, reached through the instance field.
 */
package live.vync.features.rewards.viewmodel;

public final class RewardsErrorState extends RewardsViewState {

    public static final RewardsErrorState instance = new RewardsErrorState();
}
