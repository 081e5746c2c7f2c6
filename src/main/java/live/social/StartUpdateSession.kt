/*
 * Starts an update-prompt session on the activity's controller.
 */
package live.social

/** Called from [MainActivity.onResume]. */
public suspend fun startUpdateSession(activity: MainActivity) {
    activity.updatePromptController.startSession()
}
