/*
 * Serves as a no-argument click action for four different screens: opening app settings or
 * requesting permissions, deleting a comment, logging out an account, and opening a profile share
 * sheet. Each constructor fixes `variant` and places its arguments into the same five untyped
 * slots plus `state`. `invoke` branches on `variant` and casts each slot back to the type that
 * constructor stored there. The same slot holds different things in different variants, so a
 * constructor's assignments and its branch's casts must be changed together. Every branch returns
 * `Unit` except the logout branch, which returns whatever `logoutAccountAction` returns.
 */
package live.vync.features.home.components.mediapicker

import app.compose.ActivityCallback
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import live.vync.core.account.AddAccountCoordinator
import live.vync.features.account.AccountSwitcherViewModel
import live.vync.features.auth.models.User
import live.social.features.home.models.Comment
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.main.navigation.logoutAccountAction
import settings.SettingsNavigator

/**
 * Click action shared by several screens; [variant] selects which of the actions runs.
 */
@Suppress("UNCHECKED_CAST")
class MediaPickerActionHandler : () -> Any? {
    /**
     * Set to 0–3 by the constructors; in `invoke`, any value other than 0, 1 or 2 falls through to
     * the share branch.
     */
    val variant: Int
    /**
     * Holds a different state per variant (a Boolean flag or the pending `Comment?`), stored
     * through an unchecked cast and read back with the matching type.
     */
    val state: MutableState<Any?>
    /**
     * The remaining slots have no fixed meaning; for example, `primary` is the coordinator in
     * variant 2 but the username state in variant 3.
     */
    val subject: Any?
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val extra: Any?

    constructor(
        viewModel: AccountSwitcherViewModel,
        coordinator: AddAccountCoordinator,
        context: Context,
        accountId: String,
        onComplete: () -> Unit,
        state: MutableState<Boolean>
    ) {
        // Logout variant: `secondary` is the account id and `tertiary` the completion callback,
        // matching the argument order in the `invoke` branch for 2.
        variant = 2
        subject = viewModel
        primary = coordinator
        extra = context
        secondary = accountId
        tertiary = onComplete
        this.state = state as MutableState<Any?>
    }

    /**
     * Share-profile variant: the menu flag goes into `state` so that `invoke` can close the menu
     * before opening the sheet.
     */
    constructor(
        user: User,
        menuExpanded: MutableState<Boolean>,
        shareTargetId: MutableState<String>,
        shareUsername: MutableState<String>,
        shareDisplayName: MutableState<String>,
        showShareSheet: MutableState<Boolean>
    ) {
        variant = 3
        subject = user
        state = menuExpanded as MutableState<Any?>
        tertiary = shareTargetId
        primary = shareUsername
        secondary = shareDisplayName
        extra = showShareSheet
    }

    /**
     * Comment-delete variant: `state` holds the comment awaiting delete confirmation, which
     * `invoke` clears after deleting.
     */
    constructor(
        viewModel: FeedViewViewModel,
        postId: String,
        comment: Comment,
        activeCommentId: String?,
        navigator: SettingsNavigator,
        pendingDeleteComment: MutableState<Comment?>
    ) {
        variant = 1
        subject = viewModel
        primary = postId
        secondary = comment
        tertiary = activeCommentId
        extra = navigator
        state = pendingDeleteComment as MutableState<Any?>
    }

    /**
     * Permission variant: `state` is the flag that chooses between opening settings and launching
     * the permission request.
     */
    constructor(
        scope: ColumnScope,
        launcher: ActivityCallback,
        permissions: Array<String>,
        openSettings: MutableState<Boolean>,
        context: Context,
        permissionRequested: MutableState<Boolean>
    ) {
        variant = 0
        subject = scope
        primary = launcher
        secondary = permissions
        state = openSettings as MutableState<Any?>
        extra = context
        tertiary = permissionRequested
    }

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val launcher = primary as ActivityCallback
                val permissions = secondary as Array<String>
                val context = extra as Context
                val permissionRequested = tertiary as MutableState<Boolean>
                if (state.value as Boolean) {
                    // Permission can no longer be requested: open the app's system settings instead
                    runCatching {
                        val packageName = context.packageName
                        // `runCatching` discards any exception from `startActivity`, so a failed
                        // launch leaves the click with no effect; the new-task flag is required
                        // when the context is not an Activity.
                        context.startActivity(
                            Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", packageName, null)
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                } else {
                    // The flag is set before launching, so it is already true when the permission
                    // result comes back.
                    permissionRequested.value = true
                    launcher.launch(permissions)
                }
                return Unit
            }
            1 -> {
                val viewModel = subject as FeedViewViewModel
                val postId = primary as String
                val comment = secondary as Comment
                val activeCommentId = tertiary as String?
                val navigator = extra as SettingsNavigator
                // The delete is requested first, then the pending-delete state is cleared; the
                // open view is dismissed only when the deleted comment is the active one.
                viewModel.deleteComment(postId, comment.id)
                state.value = null
                if (comment.id == activeCommentId) {
                    navigator.dismiss()
                }
                return Unit
            }
            2 -> return logoutAccountAction(
                subject as AccountSwitcherViewModel,
                primary as AddAccountCoordinator,
                extra as Context,
                secondary as String,
                tertiary as () -> Unit,
                state as MutableState<Boolean>
            )
            else -> {
                val user = subject as User
                val shareTargetId = tertiary as MutableState<String>
                val shareUsername = primary as MutableState<String>
                val shareDisplayName = secondary as MutableState<String>
                val showShareSheet = extra as MutableState<Boolean>
                // The menu closes first, then the share fields are filled, and the sheet flag is
                // set last so the sheet reads complete values; for user id 42 the target becomes
                // "profile_share_42".
                state.value = false
                shareTargetId.value = "profile_share_" + user.id
                shareUsername.value = user.username ?: ""
                // The display name falls back to the username, then to an empty string.
                shareDisplayName.value = user.full_name ?: user.username ?: ""
                showShareSheet.value = true
                return Unit
            }
        }
    }
}
