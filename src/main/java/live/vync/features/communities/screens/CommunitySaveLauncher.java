/*
 * Starts an asynchronous save for a community's purpose settings. invoke sets isSaving to true,
 * builds the EditCommunityPurposeScreen task from the repository, community id, view model, onDone
 * and the purpose, category, error, saving and success states, and launches it in scope. Because
 * the flag is set before launch, it is already true when the coroutine begins. invoke returns Unit
 * at once and does not wait for the save.
 */
package live.vync.features.communities.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.communities.viewmodel.CommunityDetailViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class CommunitySaveLauncher implements Function0 {
    public final CoroutineScope scope;
    /**
     * The same state object is passed on to the task, so the task sees and can change the flag
     * this launcher sets.
     */
    public final MutableState isSaving;
    public final CommunitiesRepository repository;
    public final String communityId;
    public final CommunityDetailViewModel viewModel;
    public final Function0 onDone;
    public final MutableState purposeState;
    public final MutableState categoryState;
    public final MutableState errorState;
    public final MutableState successState;

    public CommunitySaveLauncher(CoroutineScope scope, MutableState isSaving, CommunitiesRepository repository,
            String communityId, CommunityDetailViewModel viewModel, Function0 onDone, MutableState purposeState,
            MutableState categoryState, MutableState errorState, MutableState successState) {
        this.scope = scope;
        this.isSaving = isSaving;
        this.repository = repository;
        this.communityId = communityId;
        this.viewModel = viewModel;
        this.onDone = onDone;
        this.purposeState = purposeState;
        this.categoryState = categoryState;
        this.errorState = errorState;
        this.successState = successState;
    }

    @Override
    public final Object invoke() {
        Boolean saving = Boolean.TRUE;
        MutableState savingState = this.isSaving;
        // Sets the flag before the coroutine is created or launched.
        savingState.setValue(saving);
        // Every MutableState is passed by reference, so any writes the task makes land on the same
        // state objects this launcher holds. The last argument is null.
        EditCommunityPurposeScreenKt$EditCommunityPurposeScreen$2$1$1 task = new EditCommunityPurposeScreenKt$EditCommunityPurposeScreen$2$1$1(
                repository, communityId, viewModel, onDone, purposeState, categoryState, errorState, savingState,
                successState, null);
        // Launches the save coroutine in the given scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        // Returns right after scheduling. With CoroutineStart.DEFAULT the task runs on the scope's
        // dispatcher, so the save may still be running.
        return Unit.INSTANCE;
    }
}
