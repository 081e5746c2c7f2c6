/*
 * Tracks the mention under the cursor in a text field and publishes two read-only StateFlows:
 * whether a mention is active, and the suggested users. onTextChanged stores the latest text and
 * match. It then either clears both flows, or marks the mention active and launches a coroutine
 * job for that match in the given scope, cancelling the previous job first. onSuggestionSelected
 * builds its result from the text and match stored by the last onTextChanged, so calls must come
 * in that order for a replacement to happen.
 */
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

public final class MentionFieldController {
    public final MentionFetcher mentionsFeature;
    public final CoroutineScope scope;

    public final MutableStateFlow suggestionsState;
    public final StateFlow<java.util.List<MentionUser>> suggestions;
    public final MutableStateFlow activeState;
    public final StateFlow<Boolean> isActive;

    public Job pendingJob;
    public String currentText = "";
    public MentionMatch currentMatch;

    public MentionFieldController(MentionFetcher mentionsFeature, CoroutineScope scope) {
        this.mentionsFeature = mentionsFeature;
        this.scope = scope;
        // Suggestions start as an empty list. suggestions is a read-only view of this same state,
        // so values set here are what collectors see.
        this.suggestionsState = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        this.suggestions = FlowKt.asStateFlow(this.suggestionsState);
        this.activeState = StateFlowKt.MutableStateFlow(false);
        this.isActive = FlowKt.asStateFlow(this.activeState);
    }

    public void onTextChanged(int cursorOffset, String text) {
        MentionMatch match = CommonUtils.findMentionAt(cursorOffset, text);
        // Text and match are stored before the branch, so the no-match path still leaves
        // onSuggestionSelected the latest text.
        currentText = text;
        currentMatch = match;
        if (match == null) {
            if (pendingJob != null) pendingJob.cancel(null);
            activeState.setValue(Boolean.FALSE);
            suggestionsState.setValue(kotlin.collections.CollectionsKt.emptyList());
            return;
        }
        activeState.setValue(Boolean.TRUE);
        // The previous job is cancelled before the new one is stored in pendingJob, so only the
        // job for the newest match is left running.
        if (pendingJob != null) pendingJob.cancel(null);
        pendingJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MentionFieldController$onTextChanged$1(this, match, null));
    }

    /**
     * Puts "@username " in place of the mention at the cursor and closes the suggestions. The
     * cursor goes after the inserted space.
     */
    public MentionReplacement onSuggestionSelected(MentionUser user) {
        MentionMatch match = currentMatch;
        if (pendingJob != null) pendingJob.cancel(null);
        activeState.setValue(Boolean.FALSE);
        suggestionsState.setValue(kotlin.collections.CollectionsKt.emptyList());
        // With no stored match, the text comes back unchanged and the cursor is placed at its end.
        if (match == null) return new MentionReplacement(currentText, currentText.length());
        String mention = "@" + user.getUsername() + " ";
        // Example: currentText "hi @jo there" with a match from 3 to 6 and username "john" gives
        // "hi " + "@john " + " there". The cursor lands at 3 + 6 = 9.
        String text = currentText.substring(0, match.getStartIndex()) + mention + currentText.substring(match.getEndIndex());
        return new MentionReplacement(text, match.getStartIndex() + mention.length());
    }
}
