/*
 * Adapts a three-argument callback to FollowViewModel.toggleFollow, casting the first argument to
 * String and unboxing the other two as booleans.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.vync.features.profile.viewmodel.FollowViewModel;

/** Forwards follow toggles to the view model. */
public final class FollowStateLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;

    public FollowStateLambda(FollowViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final FollowViewModel viewModel;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Both branches make the identical call, so kind does not change the result.
        switch (this.kind) {
            case 0:
                // Unboxing p2 or p3 throws NullPointerException if either is null, and a
                // non-Boolean value throws ClassCastException.
                this.viewModel.toggleFollow((String) p1, ((Boolean) p2).booleanValue(), ((Boolean) p3).booleanValue());
                break;
            default:
                this.viewModel.toggleFollow((String) p1, ((Boolean) p2).booleanValue(), ((Boolean) p3).booleanValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
