/*
 * Turns NetworkResult emissions for a profile into updates of three ProfileViewModel state flows:
 * loadStatus, profileState and sectionState. A loading result sets LoadingState only when
 * showLoading is on and no LoadedState is current. A success records the user's id in
 * viewModel.userId and always sets a new LoadedState. An error is reported only while nothing is
 * loaded. It then also moves an idle profileState and a pending sectionState to error states with
 * the same message.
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

public final class ProfileStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final boolean showLoading;
    public final ProfileViewModel viewModel;

    public ProfileStateCollector(boolean showLoading, ProfileViewModel viewModel) {
        this.showLoading = showLoading;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult result = (NetworkResult) o;
        ProfileViewModel viewModel = this.viewModel;
        MutableStateFlow loadStatus = viewModel.loadStatus;
        if (result instanceof NetworkLoading) {
            // A refresh after a successful load keeps the LoadedState, so the loaded profile stays
            // shown.
            if (this.showLoading && !(loadStatus.getValue() instanceof LoadedState)) {
                loadStatus.setValue(LoadingState.INSTANCE);
            }
        } else if (result instanceof NetworkSuccess) {
            User user = (User) ((NetworkSuccess) result).data;
            // userId is updated before the new LoadedState is published on loadStatus.
            viewModel.userId = user.getId();
            LoadedState loaded = new LoadedState(user);
            loadStatus.setValue(loaded);
        } else {
            if (!(result instanceof NetworkError)) {
                // unexpected result type
                androidx.media3.muxer.a_2.n();
                // Any other result type makes emit return null in place of Unit after that call.
                return null;
            }
            MutableStateFlow sectionState = viewModel.sectionState;
            MutableStateFlow profileState = viewModel.profileState;
            // an error only surfaces while nothing has been loaded yet
            if (!(loadStatus.getValue() instanceof LoadedState)) {
                String message;
                // Example: a NetworkError whose message is null yields "Failed to load profile" in
                // all three states, while a message "timeout" passes through unchanged.
                LoadFailedState failed = new LoadFailedState((message = ((NetworkError) result).message) == null ? "Failed to load profile" : message);
                loadStatus.setValue(failed);
                // profileState and sectionState change only from IdleState and
                // SectionPendingState, so states already past those are kept.
                if (profileState.getValue() instanceof IdleState) {
                    ProfileErrorState profileError = new ProfileErrorState(message == null ? "Failed to load profile" : message);
                    profileState.setValue(profileError);
                }
                if (sectionState.getValue() instanceof SectionPendingState) {
                    SectionErrorState sectionError = new SectionErrorState(message == null ? "Failed to load profile" : message);
                    sectionState.setValue(sectionError);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
