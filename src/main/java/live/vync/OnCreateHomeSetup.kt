/*
 * Runs startup work after a destination is chosen. It always refreshes the signed-in state. On
 * Home it prefetches feed content, schedules widget sync, and then asks for notification
 * permission unless pendingStateFlag is already set.
 */
package live.vync

import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import live.social.MainActivity
import live.social.Screen
import live.vync.features.main.viewmodel.MainViewModel
import live.vync.features.widget.QuickActionsWidgetSyncWorker

internal suspend fun onCreateHomeSetup(activity: MainActivity, viewModel: MainViewModel, destinationState: MutableState<Screen>) {
    activity.appLockStore.refreshSignedInState()

    if (destinationState.value == Screen.Home) {

        viewModel.prefetchVideoFeed()
        viewModel.prefetchCommunityDiscovery()
        viewModel.prefetchExplore()
        viewModel.prefetchNews()
        viewModel.prefetchFirstShort()
        // The quick-actions widget shows the signed-in user's unread messages and live rooms.
        QuickActionsWidgetSyncWorker.schedule(activity)

        // Once pendingStateFlag is true, later runs skip both the wait and the permission request.
        if (activity.pendingStateFlag) return
        // Wait a moment before asking for the notification permission.
        delay(4000)
        // The flag is set only after the delay, so cancelling the coroutine during the wait leaves
        // it false and a later run tries again.
        activity.pendingStateFlag = true

        // POST_NOTIFICATIONS is a runtime permission from Android 13 (TIRAMISU); older versions
        // never ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }
}
