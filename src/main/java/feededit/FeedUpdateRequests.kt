package feededit

import live.vync.features.home.api.UpdateFeedRequest
import live.vync.features.home.edit.FeedEditDraft

/**
 * Diffs [draft] against [baseline] and produces a patch containing only the
 * changed fields. Returns `null` when no editable field differs.
 */
fun buildFeedUpdateRequest(
    draft: FeedEditDraft,
    baseline: FeedEditDraft
): UpdateFeedRequest? {
    // Both sides are compared after trimming, so whitespace-only edits do not count as changes.
    // The trimmed text is what gets sent.
    val content = draft.content.trim().takeIf { it != baseline.content.trim() }
    val title = draft.title.trim().takeIf { it != baseline.title.trim() }
    val allowComments = draft.allowComments.takeIf { it != baseline.allowComments }
    val nsfw = draft.nsfw.takeIf { it != baseline.nsfw }
    val isUserAnonymous = draft.isUserAnonymous.takeIf { it != baseline.isUserAnonymous }
    // Null means unchanged, so a request always carries at least one field.
    if (content == null && title == null && allowComments == null && nsfw == null && isUserAnonymous == null) return null
    return UpdateFeedRequest(
        content = content,
        title = title,
        allowComments = allowComments,
        nsfw = nsfw,
        isUserAnonymous = isUserAnonymous
    )
}
