/*
 * Forwards resume to the app lock store, passing the activity.
 */
package live.social

/** Called from [MainActivity.onResume]. */
public suspend fun promptOnResumeIfArmed(activity: MainActivity) {
    activity.appLockStore.promptOnResumeIfArmed(activity)
}
