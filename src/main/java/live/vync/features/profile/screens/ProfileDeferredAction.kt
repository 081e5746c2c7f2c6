/*
 * A deferred profile action stores its untyped arguments and casts them only when invoked. Stage 0
 * starts handleMessage in a coroutine, stage 1 looks up a feed by id in the view model's feed
 * state, and other stages copy the given values into UI states. In stages 1 and 2 a value is
 * written to the last state only after the id and name states are set.
 */
package live.vync.features.profile.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.functions.Function4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.auth.models.User
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.ProfileSuccess
import live.vync.features.profile.viewmodel.UserProfileViewModel

// `stage` picks the action: 0 launches the message handler, 1 opens the feed owner's details,
// anything else opens the given user's details.
internal class ProfileDeferredAction(
    private val primary: Any?,
    private val holder: State<*>,
    private val secondary: Any?,
    private val text: Any?,
    private val callback: Any?,
    private val stage: Int,
) : () -> Any? {
    /**
     * This constructor always uses stage 2. It maps the user to primary and the text to text.
     */
    constructor(text: String, primary: User, holder: MutableState<*>, secondary: MutableState<*>, callback: MutableState<*>) : this(
        primary,
        holder,
        secondary,
        text,
        callback,
        2
    )

    override fun invoke(): Any? {
        when (stage) {
            0 -> {
                // These casts smart-cast the fields. If a caller passed other types for stage 0, a
                // ClassCastException is thrown here, before anything is launched.
                primary as CoroutineScope
                secondary as Context
                text as String
                @Suppress("UNCHECKED_CAST")
                val callbackTypedForeign = callback as Function4<String, Int, String?, String?, Unit>
                // The user is null unless the holder currently holds a ProfileSuccess.
                val user = (holder.value as? ProfileSuccess)?.user
                // launch returns at once, so invoke finishes before the message is handled.
                primary.launch {
                    handleMessage(secondary, text, callbackTypedForeign, user)
                }
            }
            1 -> {
                primary as UserProfileViewModel
                secondary as MutableState<Any?>
                text as MutableState<Any?>
                callback as MutableState<Any?>
                val feedsState = primary.feedsStateFlow.value as? FeedsSuccess
                // The holder's value is compared with feed ids. If no feeds are loaded, no feed
                // matches, or the feed has no user, none of the states change.
                feedsState?.feeds?.find { it.id == holder.value }?.let { feed ->
                    feed.user?.let { feedUser ->
                        secondary.value = feedUser.id ?: ""
                        text.value = feedUser.username ?: ""
                        // The flag is set last, so any observer of it already sees the id and name
                        // filled in.
                        callback.value = true
                    }
                }
            }
            else -> {
                primary as User
                text as String
                @Suppress("UNCHECKED_CAST")
                val holderTyped = holder as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val secondaryTyped = secondary as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val callbackTyped = callback as MutableState<Any?>
                // The holder receives the text and the secondary state receives the username, for
                // example "" when the username is null, before the flag turns true.
                holderTyped.value = text
                secondaryTyped.value = primary.username ?: ""
                callbackTyped.value = true
            }
        }
        return Unit
    }
}
