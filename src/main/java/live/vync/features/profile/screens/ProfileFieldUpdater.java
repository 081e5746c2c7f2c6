/*
 * Takes a new text value for one profile field, writes it into the field's state, and then sends a
 * profile update that contains only that value. fieldKey decides where in the UpdateProfileRequest
 * the value lands; for example, "bio" puts it in the third constructor argument with all other
 * fields null. An unknown key sends nothing and sets the state back to null, which undoes the
 * write made just before.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.profile.api.UpdateProfileRequest;
import live.vync.features.profile.viewmodel.EditProfileViewModel;

public final class ProfileFieldUpdater implements Function1 {
    public final String fieldKey;
    public final EditProfileViewModel viewModel;
    public final MutableState state;

    public ProfileFieldUpdater(String fieldKey, EditProfileViewModel viewModel, MutableState state) {
        this.fieldKey = fieldKey;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        String value = (String) o;
        MutableState state = this.state;
        // This write happens before the key is checked, and the default branch below relies on
        // that order to clear it again.
        state.setValue(value);
        String key = this.fieldKey;
        UpdateProfileRequest request;
        // Switching on a String throws NullPointerException when fieldKey is null.
        switch (key) {
            case "gender":
                request = new UpdateProfileRequest(null, null, null, null, value, null, null, null, null, null, 1007, null);
                break;
            case "date_of_birth":
                request = new UpdateProfileRequest(null, null, null, value, null, null, null, null, null, null, 1015, null);
                break;
            case "username":
                request = new UpdateProfileRequest(null, value, null, null, null, null, null, null, null, null, 1021, null);
                break;
            case "bio":
                request = new UpdateProfileRequest(null, null, value, null, null, null, null, null, null, null, 1019, null);
                break;
            case "name":
                request = new UpdateProfileRequest(value, null, null, null, null, null, null, null, null, null, 1022, null);
                break;
            default:
                request = null;
                break;
        }
        if (request != null) {
            viewModel.updateProfile(request);
        } else {
            state.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
