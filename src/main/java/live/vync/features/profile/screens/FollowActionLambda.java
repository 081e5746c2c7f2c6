/*
 * Maps a numeric kind to one of four follow-list actions on the shared FollowViewModel. The
 * actions load the next page or reload from the current search query, for followers or for
 * following. invoke runs the chosen action and returns Unit.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.viewmodel.FollowViewModel;

/** Paging and refresh callbacks of the follow lists; {@code kind} selects the action. */
public final class FollowActionLambda implements Function0<Object> {
    public final int kind;

    public FollowActionLambda(FollowViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final FollowViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.loadMoreFollowers();
                break;
            case 1:
                // Reloads using the current value of searchQueryState, which must be a String or
                // null or the cast throws; the flag passed here is always true.
                this.viewModel.loadFollowers((String) this.viewModel.searchQueryState.getValue(), true);
                break;
            case 2:
                this.viewModel.loadMoreFollowing();
                break;
            // Any kind other than 0, 1 or 2 lands here, so kind 3 and any out-of-range value both
            // reload the following list.
            default:
                this.viewModel.loadFollowing((String) this.viewModel.searchQueryState.getValue(), true);
                break;
        }
        return Unit.INSTANCE;
    }
}
