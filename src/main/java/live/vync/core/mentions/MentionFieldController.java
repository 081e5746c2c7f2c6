package live.vync.core.mentions;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import live.vync.features.mentions.MentionFetcher;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

import app.common.util.CommonUtils;

/**
 * Tracks whether the cursor is inside a mention and the suggestions for it. Only the job for the
 * latest match is kept in pendingJob.
 */
public final class MentionFieldController {
    public final MentionFetcher mentionsFeature;
    public final CoroutineScope scope;

    public final MutableStateFlow suggestionsState;
    public final StateFlow suggestions;
    public final MutableStateFlow activeState;
    public final StateFlow isActive;

    public Job pendingJob;

    public MentionFieldController(MentionFetcher mentionsFeature, CoroutineScope scope) {
        this.mentionsFeature = mentionsFeature;
        this.scope = scope;
        this.suggestionsState = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        this.suggestions = FlowKt.asStateFlow(this.suggestionsState);
        this.activeState = StateFlowKt.MutableStateFlow(false);
        this.isActive = FlowKt.asStateFlow(this.activeState);
    }

    /**
     * If there is no mention at the cursor, any pending job is cancelled and the suggestions are
     * emptied. Otherwise the pending job is replaced by one for the new match.
     */
    public void onTextChanged(int cursorOffset, String text) {
        MentionMatch match = CommonUtils.findMentionAt(cursorOffset, text);
        if (match == null) {
            // Cancelled first so that a job started for an earlier match does not outlive the
            // mention it was started for.
            if (pendingJob != null) pendingJob.cancel(null);
            activeState.setValue(Boolean.FALSE);
            suggestionsState.setValue(kotlin.collections.CollectionsKt.emptyList());
            return;
        }
        activeState.setValue(Boolean.TRUE);
        // The previous job is cancelled before the new one is stored, so two matches never have
        // live jobs at once.
        if (pendingJob != null) pendingJob.cancel(null);
        pendingJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MentionFieldController$onTextChanged$1(this, match, null));
    }
}
