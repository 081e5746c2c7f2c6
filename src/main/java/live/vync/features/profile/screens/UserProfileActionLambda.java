/*
 * Adapts a one-argument callback to a UserProfileViewModel action on a feed id: kind 0 toggles a
 * like, kind 1 toggles a save, and any other kind unhides the feed.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.profile.viewmodel.UserProfileViewModel;

/** Feed actions forwarded to the view model; {@code kind} selects the action. */
public final class UserProfileActionLambda implements Function1<Object, Object> {
    public final int kind;

    public UserProfileActionLambda(UserProfileViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final UserProfileViewModel viewModel;

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // p1 is cast to String, so the callback must pass the feed id; a null id passes
                // through to the view model.
                viewModel.toggleLike((String) p1);
                break;
            case 1:
                viewModel.toggleSave((String) p1);
                break;
            default:
                viewModel.unhideFeed((String) p1);
                break;
        }
        return Unit.INSTANCE;
    }
}
