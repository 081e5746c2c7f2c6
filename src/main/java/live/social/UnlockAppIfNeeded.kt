/*
 * Delegates to the app lock store's unlockIfNeeded, passing the activity.
 */
package live.social

public suspend fun unlockAppIfNeeded(activity: MainActivity) {
    activity.appLockStore.unlockIfNeeded(activity)
}
