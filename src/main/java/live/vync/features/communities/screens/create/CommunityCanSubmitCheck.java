/*
 * Wraps CreateCommunityViewModel.hasAnyInput as a Kotlin function that takes no arguments, and
 * boxes the result as a Boolean. The $id chosen at construction picks a switch branch. Every
 * branch shown makes the same call, so the answer depends only on the view model's current form
 * state.
 */
package live.vync.features.communities.screens.create;

import kotlin.jvm.functions.Function0;

import live.vync.features.communities.viewmodel.CreateCommunityViewModel;

public final class CommunityCanSubmitCheck implements Function0 {
    public final int $id;
    public final CreateCommunityViewModel $viewModel;

    public CommunityCanSubmitCheck(CreateCommunityViewModel createCommunityViewModel, int i) {
        this.$id = i;
        this.$viewModel = createCommunityViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return Boolean.valueOf(this.$viewModel.hasAnyInput());
            case 1:
                return Boolean.valueOf(this.$viewModel.hasAnyInput());
            default:
                return Boolean.valueOf(this.$viewModel.hasAnyInput());
        }
    }
}
