/*
 * Feeds emitted values into the edit-profile view model's contentState, and the mode fixed at
 * construction picks the handler. Mode 0 casts each value to User and shows it as loaded. Any
 * other mode casts values to NetworkResult. There, a success shows the user, an error shows a
 * message only while content is still empty, and a loading result leaves visible content alone.
 * Neither path ever replaces a ContentErrorState that is already in place.
 */
package live.vync.features.profile.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.vync.core.network.NetworkError;
import live.vync.core.network.NetworkLoading;
import live.vync.core.network.NetworkResult;
import live.vync.core.network.NetworkSuccess;
import live.vync.features.auth.models.User;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EditProfileUserCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Chosen once per collector; a value of the wrong type for the mode fails its cast.
     */
    public final int mode;
    public final EditProfileViewModel viewModel;

    public EditProfileUserCollector(EditProfileViewModel model, int mode) {
        this.mode = mode;
        this.viewModel = model;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // mode 0 receives a cached user, any other mode a network result
        switch (mode) {
            case 0:
                {
                    User user = (User) o;
                    MutableStateFlow contentState = this.viewModel.contentState;
                    // A null user is skipped and the content stays as it was. Content that is
                    // already loaded is overwritten by the newer user.
                    if (user != null && !(contentState.getValue() instanceof ContentErrorState)) {
                        ContentLoadedState loaded = new ContentLoadedState(user);
                        contentState.setValue(loaded);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    NetworkResult result = (NetworkResult) o;
                    MutableStateFlow contentState = this.viewModel.contentState;
                    if (result instanceof NetworkSuccess) {
                        if (!(contentState.getValue() instanceof ContentErrorState)) {
                            ContentLoadedState loaded = new ContentLoadedState((User) ((NetworkSuccess) result).data);
                            contentState.setValue(loaded);
                        }
                    } else if (result instanceof NetworkError) {
                        // Only the empty state turns into an error, so a failed refresh keeps
                        // showing a loaded user. Example: a null message gives the text "Failed to
                        // load profile".
                        if (contentState.getValue() instanceof EmptyState) {
                            String message = ((NetworkError) result).message;
                            ContentErrorState error = new ContentErrorState(message == null
                                    ? "Failed to load profile" : message);
                            contentState.setValue(error);
                        }
                    } else {
                        if (!(result instanceof NetworkLoading)) {
                            // unexpected result type
                            androidx.media3.muxer.a_2.n();
                            // Any other result type makes emit return null in place of Unit after
                            // that call.
                            return null;
                        }
                        // Loading only rewrites an empty state with the same shared instance, so
                        // loaded or error content is left untouched.
                        if (contentState.getValue() instanceof EmptyState) {
                            contentState.setValue(EmptyState.INSTANCE);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
