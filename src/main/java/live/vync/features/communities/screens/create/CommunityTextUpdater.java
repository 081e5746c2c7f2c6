/*
 * Handles edits to the name and description fields. It replaces one field of the view model's
 * formState with the new text, cut to a length limit, and copies every other value of
 * CreateCommunityUiState from the current state. Unlike the details-field handler, it leaves all
 * error state alone.
 */
package live.vync.features.communities.screens.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.features.communities.viewmodel.CreateCommunityUiState;
import live.vync.features.communities.viewmodel.CreateCommunityViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CommunityTextUpdater implements Function1<Object, Unit> {
    /**
     * 0 selects the name, limited to 50 characters. Any other value selects the description,
     * limited to 500 characters.
     */
    public final int $id;
    public final CreateCommunityViewModel $viewModel;

    public CommunityTextUpdater(CreateCommunityViewModel createCommunityViewModel, int i) {
        this.$id = i;
        this.$viewModel = createCommunityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // The cast throws ClassCastException for input that is not a String.
        String str = (String) obj;
        // The last argument of copy is the mask of fields kept from the current state.
        switch (this.$id) {
            case 0: {
                MutableStateFlow<CreateCommunityUiState> formState = this.$viewModel.formState;
                CreateCommunityUiState s = formState.getValue();
                // Example: a 60-character name keeps its first 50 characters, and an empty string
                // is stored as empty.
                formState.setValue(new CreateCommunityUiState(StringsKt.take(str, 50), s.getDescription(), s.getWebsite(), s.getEmail(), s.getPurpose(), s.isLoading(), s.getErrorMessage(), s.getErrorMessageRes(), s.isNetworkError()));
                return Unit.INSTANCE;
            }
            default: {
                MutableStateFlow<CreateCommunityUiState> formState = this.$viewModel.formState;
                CreateCommunityUiState s = formState.getValue();
                formState.setValue(new CreateCommunityUiState(s.getName(), StringsKt.take(str, 500), s.getWebsite(), s.getEmail(), s.getPurpose(), s.isLoading(), s.getErrorMessage(), s.getErrorMessageRes(), s.isNetworkError()));
                return Unit.INSTANCE;
            }
        }
    }
}
