/*
 * Save handler for the community overview editor. When invoked, it sets the saving state to true
 * and launches a coroutine block in the given scope. That block is built from the repository, the
 * community id, the view model, the done callback, the three draft states and the same saving
 * state.
 */
package live.vync.features.communities.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.communities.viewmodel.CommunityDetailViewModel;


public final class SaveOverviewAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState isSaving;
    public final CommunitiesRepository repository;
    public final String communityId;
    public final CommunityDetailViewModel viewModel;
    public final Function0 onDone;
    public final MutableState draftOverview;
    public final MutableState draftPurpose;
    public final MutableState draftLinks;

    public SaveOverviewAction(CoroutineScope scope, MutableState isSaving, CommunitiesRepository repository,
            String communityId, CommunityDetailViewModel viewModel, Function0 onDone, MutableState draftOverview,
            MutableState draftPurpose, MutableState draftLinks) {
        this.scope = scope;
        this.isSaving = isSaving;
        this.repository = repository;
        this.communityId = communityId;
        this.viewModel = viewModel;
        this.onDone = onDone;
        this.draftOverview = draftOverview;
        this.draftPurpose = draftPurpose;
        this.draftLinks = draftLinks;
    }

    @java.lang.Override()
    public final Object invoke() {
        Boolean saving = Boolean.TRUE;
        MutableState isSaving = this.isSaving;
        // The flag is set synchronously, before the coroutine is launched, so it is already true
        // when invoke returns.
        isSaving.setValue(saving);
        // The block receives the MutableState holders for the drafts and for isSaving, not their
        // current values.
        EditCommunityOverviewScreenKt$EditCommunityOverviewScreen$2$1$1 block = new EditCommunityOverviewScreenKt$EditCommunityOverviewScreen$2$1$1(
                repository, communityId, viewModel, onDone, draftOverview, draftPurpose, isSaving, draftLinks, null);
        // Runs the save in the given scope
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        // invoke returns without waiting for the save. With CoroutineStart.DEFAULT the block is
        // scheduled right away, and cancelling scope cancels it.
        return Unit.INSTANCE;
    }
}
