/*
 * Records the session-count key with the review prompt controller.
 */
package live.social

/** Called from [MainActivity.onResume]. */
public suspend fun recordSessionCount(activity: MainActivity) {
    activity.reviewPromptController.record("vync_review_session_count")
}
