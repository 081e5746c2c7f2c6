package live.vync.core.mentions;

import live.vync.features.mentions.MentionFetcher;

import app.chat.support.h0_2;
import app.chat.support.l0_2;
import app.chat.support.p2_2;

import sh.k2_2;
import sh.q1;
import sh.v_2;

import app.common.util.CommonUtils;

/**
 * Tracks whether the cursor is inside a mention and the suggestions for it. Only the job for the
 * latest match is kept in pendingJob.
 */
public final class MentionFieldController {
    public final MentionFetcher mentionsFeature;
    public final h0_2 scope;

    public final k2_2 suggestionsState;
    public final q1 suggestions;
    public final k2_2 activeState;
    public final q1 isActive;

    public p2_2 pendingJob;

    public MentionFieldController(MentionFetcher mentionsFeature, h0_2 scope) {
        this.mentionsFeature = mentionsFeature;
        this.scope = scope;
        this.suggestionsState = v_2.c(kotlin.collections.CollectionsKt.emptyList());
        this.suggestions = v_2.f(this.suggestionsState);
        this.activeState = v_2.c(false);
        this.isActive = v_2.f(this.activeState);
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
            activeState.g(null, Boolean.FALSE);
            suggestionsState.setValue(kotlin.collections.CollectionsKt.emptyList());
            return;
        }
        activeState.g(null, Boolean.TRUE);
        // The previous job is cancelled before the new one is stored, so two matches never have
        // live jobs at once.
        if (pendingJob != null) pendingJob.cancel(null);
        pendingJob = l0_2.o(scope, null, null, new MentionFieldController$onTextChanged$1(this, match, null), 3);
    }
}
