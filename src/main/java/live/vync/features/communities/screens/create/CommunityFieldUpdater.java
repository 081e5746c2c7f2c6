/*
 * Handles edits to three text fields of the create-community form. It writes the new text into the
 * view model's formState flow, then clears the matching entry in the shared details-errors state.
 * The field number given at construction decides which field is written. The other eight values of
 * CreateCommunityUiState are copied unchanged from the current value, and formState is always
 * updated before the error state.
 */
package live.vync.features.communities.screens.create;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.features.communities.viewmodel.CreateCommunityUiState;
import live.vync.features.communities.viewmodel.CreateCommunityViewModel;
import live.vync.features.communities.viewmodel.DetailsErrors;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CommunityFieldUpdater implements Function1<Object, Unit> {
    /**
     * Picks the target field: 0 is the website, 1 is the email, and any other value is the
     * purpose.
     */
    public final int field;
    /**
     * Null means no errors are recorded, and a null value stays null after an update.
     */
    public final MutableState<DetailsErrors> fieldErrors;
    public final CreateCommunityViewModel viewModel;

    public CommunityFieldUpdater(CreateCommunityViewModel viewModel, MutableState<DetailsErrors> fieldErrors, int field) {
        this.field = field;
        this.viewModel = viewModel;
        this.fieldErrors = fieldErrors;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object text) {
        // Each case updates one form field and clears the matching entry of the details errors.
        switch (this.field) {
            case 0: {
                // The cast throws ClassCastException if the caller passes anything other than a
                // String.
                String website = (String) text;
                MutableStateFlow<CreateCommunityUiState> formState = this.viewModel.formState;
                CreateCommunityUiState s = formState.getValue();
                formState.setValue(new CreateCommunityUiState(s.getName(), s.getDescription(), website, s.getEmail(), s.getPurpose(), s.isLoading(), s.getErrorMessage(), s.getErrorMessageRes(), s.isNetworkError()));
                MutableState<DetailsErrors> mutableState = this.fieldErrors;
                DetailsErrors value = mutableState.getValue();
                // Only the website entry is reset to null. Email and purpose errors are kept, so
                // typing in one field leaves the other fields' messages visible.
                mutableState.setValue(value != null ? new DetailsErrors(null, value.getEmail(), value.getPurpose()) : null);
                break;
            }
            case 1: {
                String email = (String) text;
                MutableStateFlow<CreateCommunityUiState> formState2 = this.viewModel.formState;
                CreateCommunityUiState s = formState2.getValue();
                formState2.setValue(new CreateCommunityUiState(s.getName(), s.getDescription(), s.getWebsite(), email, s.getPurpose(), s.isLoading(), s.getErrorMessage(), s.getErrorMessageRes(), s.isNetworkError()));
                MutableState<DetailsErrors> mutableState2 = this.fieldErrors;
                DetailsErrors value2 = mutableState2.getValue();
                mutableState2.setValue(value2 != null ? new DetailsErrors(value2.getWebsite(), null, value2.getPurpose()) : null);
                break;
            }
            default: {
                String purpose = (String) text;
                MutableStateFlow<CreateCommunityUiState> formState3 = this.viewModel.formState;
                CreateCommunityUiState s = formState3.getValue();
                // The purpose is cut to its first 100 characters. A 130-character paste keeps
                // characters 0 to 99, and shorter text is stored as it is.
                formState3.setValue(new CreateCommunityUiState(s.getName(), s.getDescription(), s.getWebsite(), s.getEmail(), StringsKt.take(purpose, 100), s.isLoading(), s.getErrorMessage(), s.getErrorMessageRes(), s.isNetworkError()));
                MutableState<DetailsErrors> mutableState3 = this.fieldErrors;
                DetailsErrors value3 = mutableState3.getValue();
                mutableState3.setValue(value3 != null ? new DetailsErrors(value3.getWebsite(), value3.getEmail(), null) : null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
