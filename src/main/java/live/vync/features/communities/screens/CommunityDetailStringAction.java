/*
 * Text-change callback: invoke casts its argument to String and passes it to updateName for
 * variant 0, updateDescription for 1, or updateRules for any other value, on the view model it
 * holds.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.communities.viewmodel.CommunityDetailViewModel;

public final class CommunityDetailStringAction implements Function1 {
    public final int variant;
    public final CommunityDetailViewModel viewModel;

    public CommunityDetailStringAction(CommunityDetailViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                // A non-String argument throws ClassCastException here, before the view model is
                // called.
                viewModel.updateName((String) value);
                return Unit.INSTANCE;
            case 1:
                viewModel.updateDescription((String) value);
                return Unit.INSTANCE;
            default:
                // Every variant above 1 selects the rules field, not just 2.
                viewModel.updateRules((String) value);
                return Unit.INSTANCE;
        }
    }
}
