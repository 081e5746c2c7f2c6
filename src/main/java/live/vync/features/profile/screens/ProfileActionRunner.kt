/*
 * Bundles click handlers from several screens into one () -> Unit. A constructor records a kind
 * code and four untyped slots, and invoke casts the slots back according to kind and runs that
 * handler. Kinds 0 to 4 come only through the generic constructor, whose kind is not checked; the
 * four typed constructors fix kinds 5 to 8 and may reorder their arguments into the slots. Any
 * kind outside 0 to 7 runs the last branch, and slots whose types do not match their kind throw
 * ClassCastException only when invoked.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.core.utils.ShareHelper
import live.social.features.home.models.Feed
import live.vync.features.home.components.organisms.UserKey
import live.vync.features.home.viewmodel.FeedEvent
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.SuccessState
import live.vync.features.profile.viewmodel.UserProfileViewModel
import live.vync.features.search.screens.MenuAction
import live.vync.features.search.screens.ReportAction
import live.vync.features.settings.viewmodel.DeleteAccountViewModel
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel

/** Click handlers of several screens; [kind] selects which one runs. */
class ProfileActionRunner private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val payload: Any?,
) : (() -> Unit) {

    /**
     * Kind 5: the link state goes to first, the dialog flag to second, the context to third and
     * the toast text to payload.
     */
    constructor(
        first: MutableState<String?>,
        third: Context,
        payload: String,
        second: MutableState<Boolean>,
    ) : this(5, first, second, third, payload)

    /**
     * Generic form for kinds 0 to 4: each case in invoke expects specific types in each slot.
     */
    constructor(
        payload: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        kind: Int,
    ) : this(kind, first, second, third, payload)

    /**
     * Kind 7: third is a callback that runs after the link is copied and the toast is shown.
     */
    constructor(
        first: Context,
        second: Feed,
        payload: String,
        third: () -> Unit,
    ) : this(7, first, second, third, payload)

    /**
     * Kind 6: the feed event is captured here, so invoke searches the feeds of this event, not a
     * later one.
     */
    constructor(
        payload: FeedEvent,
        first: MutableState<String?>,
        third: FeedViewModel,
        second: MutableState<Boolean>,
    ) : this(6, first, second, third, payload)

    /**
     * Kind 8: second is a State, so the visibility callback is read when clicked, not when built.
     */
    constructor(
        payload: (Float) -> Unit,
        second: State<(Boolean) -> Unit>,
        third: MutableFloatState,
        first: MutableState<Boolean>,
    ) : this(8, first, second, third, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Hides the first flag, stores payload wrapped in UserKey, then opens the third flag,
            // in that order.
            0 -> {
                val key = payload as String
                val showState = first as MutableState<Boolean>
                val keyState = second as MutableState<Any?>
                val openState = third as MutableState<Boolean>
                showState.value = false
                keyState.value = UserKey(key)
                openState.value = true
            }
            1 -> {
                val vm = payload as UserProfileViewModel
                val targetState = first as MutableState<String>
                val showState = second as MutableState<Boolean>
                val reasonState = third as MutableState<String>
                // Only a non-blank target is blocked, but the dialog and both texts are reset
                // either way; a target of "  " just closes the dialog.
                if (targetState.value.isNotBlank()) {
                    vm.blockUser(targetState.value)
                }
                showState.value = false
                targetState.value = ""
                reasonState.value = ""
            }
            // Clears both texts and sets the target to a ReportAction built from the menu action's
            // id.
            2 -> {
                val action = payload as MenuAction
                val queryState = first as MutableState<String>
                val textState = second as MutableState<String>
                val targetState = third as MutableState<Any?>
                queryState.value = ""
                textState.value = ""
                targetState.value = ReportAction(action.id)
            }
            3 -> {
                val vm = payload as PasswordSecurityViewModel
                val currentPassword = first as State<String>
                val newPassword = second as State<String>
                val confirmPassword = third as State<String>
                // Passes the three current password texts to changePassword unchanged.
                vm.changePassword(currentPassword.value, newPassword.value, confirmPassword.value)
            }
            4 -> {
                val vm = payload as DeleteAccountViewModel
                val dialogState = first as MutableState<Boolean>
                val reasonState = second as State<String>
                val passwordState = third as State<String>
                // The dialog closes before the delete call is made.
                dialogState.value = false
                val reason = reasonState.value
                // A blank reason is sent as null, so "" or "  " becomes null, while the password
                // is passed as is.
                vm.deleteAccount(if (reason.isNotBlank()) reason else null, passwordState.value)
            }
            5 -> {
                val linkState = first as State<String?>
                val ctx = third as Context
                val message = payload as String
                val dialogState = second as MutableState<Boolean>
                val link = linkState.value
                // With no link, nothing is copied and no toast is shown, but the dialog still
                // closes.
                if (link != null) {
                    ShareHelper.copyShareLink(ctx, link)
                    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                }
                dialogState.value = false
            }
            6 -> {
                val uiState = payload as FeedEvent
                val feedIdState = first as State<String?>
                val vm = third as FeedViewModel
                val dialogState = second as MutableState<Boolean>
                // Only a SuccessState can give a user to block; no matching feed, a null user or a
                // null id blocks nothing.
                if (uiState is SuccessState) {
                    val matchedFeed = uiState.feeds.firstOrNull { it.id == feedIdState.value }
                    matchedFeed?.user?.id?.let { userId ->
                        vm.blockUser(userId)
                    }
                }
                dialogState.value = false
            }
            7 -> {
                val ctx = first as Context
                val feed = second as Feed
                val message = payload as String
                val onCopied = third as () -> Unit
                // Copies the feed's share link without opening a browser, shows the toast, then
                // notifies the caller.
                ShareHelper.copyLink(ctx, ShareHelper.toShareLink(feed.id), openInBrowser = false)
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                onCopied.invoke()
            }
            else -> {
                // Reports the current float value first, then hides the flag and calls the
                // visibility callback with false.
                val onValueChange = payload as (Float) -> Unit
                val onVisibilityChange = second as State<(Boolean) -> Unit>
                val valueState = third as MutableFloatState
                val showState = first as MutableState<Boolean>
                onValueChange(valueState.floatValue)
                showState.value = false
                onVisibilityChange.value.invoke(false)
            }
        }
    }
}
