/*
 * Implements a one-argument callback whose body is picked by kind. Kind 0 starts a language
 * change, 1 fills a lazy list with a header and keyed scheduled-post rows, 2 switches the message
 * sound and rebuilds notification channels, and any other value adds an account-deletion panel.
 * The constructor slots hold captured values whose types depend on kind and are cast unchecked, so
 * a wrong combination fails with ClassCastException only when invoked.
 */
package live.vync.features.settings.screens

import android.app.Activity
import android.content.Context
import android.media.RingtoneManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.notifications.SoundChoice
import live.vync.features.scheduled.screens.ScheduledPostsLambdaDispatch
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel
import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel

/**
 * Several settings-screen lambdas sharing one class; [kind] selects which body runs.
 */
class SettingsScreenLambda4(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // The input cast sits inside launch, so a non-String input fails inside the
                // coroutine rather than in the caller of invoke.
                val scope = first as CoroutineScope
                val vm = second as LanguageSettingsViewModel
                val activity = third as Activity
                scope.launch {
                    vm.setLanguage(input as String, activity)
                }
            }
            1 -> {
                val posts = first as List<Post>
                val profileId = second as String
                val onClick = third as (ScheduledPostUiModel) -> Unit
                val scope = input as LazyListScope
                scope.item {
                    ScheduledPostsHeader()
                }
                // Lazy list keys must be unique per item, so each post's key from this lambda must
                // differ from every other post's.
                val postKey = ScheduledPostsLambdaDispatch(11) as (Post) -> Any
                scope.items(posts, key = postKey) { post ->
                    ScheduledPostRow(post, profileId, onClick)
                }
            }
            2 -> {
                val vm = first as NotificationPreferenceViewModel
                val context = third as Context
                val enabled = input as Boolean
                val manager = vm.channelManager
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process see the new choice.
                manager.preferences.edit()
                    .putString("message_sound", if (enabled) SoundChoice.VYNC.storageValue else SoundChoice.PHONE.storageValue)
                    .apply()
                manager.createChannels()
                // The UI state is set only after the preference and channels are updated.
                vm.messageSoundState.value = enabled
                // The preview plays only when the switch is turned on.
                if (enabled) {
                    // Preview the newly chosen sound; failures are ignored.
                    runCatching {
                        RingtoneManager.getRingtone(context, manager.getDefaultSoundUri())?.play()
                    }
                }
            }
            else -> {
                val wording = first as () -> Unit
                val submit = second as () -> Unit
                val inFlight = third as State<Boolean>
                (input as LazyListScope).item {
                    // inFlight.value is read inside the item content, so that item recomposes when
                    // the deletion state changes.
                    AccountDeletionPanel(onWordingChanged = wording, onDelete = submit, isDeleting = inFlight.value)
                }
            }
        }
    }
}
