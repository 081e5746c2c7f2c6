/*
 * Holds the notification settings screen's state. On creation it fetches the server's preferences
 * into preferenceFlow. Each toggle sends a one-field NotificationPreference through
 * updatePreferences, which merges it onto the last known copy under a mutex and publishes the
 * server's reply; a failed fetch or update leaves the previous value in place. The message sound
 * is kept apart from the server: it is stored in the channel manager's preferences under
 * "message_sound", and changing it rebuilds the notification channels before messageSoundState is
 * updated.
 */
package live.vync.features.settings.viewmodel

import android.content.Context
import android.media.RingtoneManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import live.vync.core.network.NetworkResult
import live.vync.features.notifications.NotificationChannelManager
import live.vync.features.notifications.NotificationSoundLookup
import live.vync.features.notifications.SoundChoice
import live.vync.features.notifications.models.NotificationPreference
import live.vync.features.notifications.repository.NotificationsRepository

@HiltViewModel
class NotificationPreferenceViewModel @Inject constructor(
    private val repository: NotificationsRepository,
    val channelManager: NotificationChannelManager
) : ViewModel() {

    /**
     * Null until a fetch or update succeeds; while it is null, updatePreferences merges onto a
     * default NotificationPreference() instead.
     */
    private val _preferenceState = MutableStateFlow<NotificationPreference?>(null)
    val preferenceFlow: StateFlow<NotificationPreference?> = _preferenceState.asStateFlow()

    // Runs preference updates one at a time, so each merge starts from the previous response.
    private val updateMutex = Mutex()

    /**
     * Tracks only the initial fetch in init; updates never set it.
     */
    private val _isLoading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Read from the stored "message_sound" key when the view model is created; true only when
     * that value maps to SoundChoice.Vync. [updateMessageSound] keeps it in step.
     */
    val messageSoundState = MutableStateFlow(
        NotificationSoundLookup.fromKey(channelManager.preferences.getString("message_sound", null)) == SoundChoice.Vync
    )
    val messageSoundFlow: StateFlow<Boolean> = messageSoundState.asStateFlow()

    init {
        viewModelScope.launch {
            _isLoading.value = true
            // Only Success replaces the state; any other result is dropped without exposing an
            // error, so preferenceFlow keeps its previous value (null on first load).
            when (val result = repository.getPreferences()) {
                is NetworkResult.Success -> _preferenceState.value = result.data
                else -> {}
            }
            // Reached after any returned result, success or not, so the spinner clears even when
            // the fetch fails.
            _isLoading.value = false
        }
    }

    /**
     * Merges per field. Example: current has pushSoundEnabled = true and notifyOnLike = false; an
     * update carrying only notifyOnLike = true gives merged pushSoundEnabled = true, notifyOnLike
     * = true. The full merged object is sent, not just the changed field.
     */
    fun updatePreferences(updated: NotificationPreference) {
        // The lock is held across the network call, so a second toggle waits and then reads the
        // state the first reply wrote. Without it, two quick toggles could both merge from the
        // same old state, and the later request would undo the earlier change.
        viewModelScope.launch { updateMutex.withLock {
            val current = _preferenceState.value ?: NotificationPreference()
            // Fields left null in the update keep their current values
            val merged = NotificationPreference(
                emailNotificationsEnabled = updated.emailNotificationsEnabled ?: current.emailNotificationsEnabled,
                emailDigestEnabled = updated.emailDigestEnabled ?: current.emailDigestEnabled,
                pushNotificationsEnabled = updated.pushNotificationsEnabled ?: current.pushNotificationsEnabled,
                pushSoundEnabled = updated.pushSoundEnabled ?: current.pushSoundEnabled,
                pushVibrationEnabled = updated.pushVibrationEnabled ?: current.pushVibrationEnabled,
                notifyOnFollow = updated.notifyOnFollow ?: current.notifyOnFollow,
                notifyOnLike = updated.notifyOnLike ?: current.notifyOnLike,
                notifyOnComment = updated.notifyOnComment ?: current.notifyOnComment,
                notifyOnMention = updated.notifyOnMention ?: current.notifyOnMention,
                notifyOnShare = updated.notifyOnShare ?: current.notifyOnShare,
                notifyOnMessage = updated.notifyOnMessage ?: current.notifyOnMessage,
                notifyOnTaggedReply = updated.notifyOnTaggedReply ?: current.notifyOnTaggedReply,
                notifyOnCommentLike = updated.notifyOnCommentLike ?: current.notifyOnCommentLike
            )
            // The server's reply, not the merged value, becomes the new state. On failure the
            // state keeps its pre-toggle value, so the screen falls back to the last confirmed
            // settings.
            when (val result = repository.updatePreferences(merged)) {
               is NetworkResult.Success -> _preferenceState.value = result.data
               else -> {}
           }
        } }
    }

    /**
     * Each wrapper sets one field and leaves the rest at the constructor defaults; any field still
     * null is kept from the current state by the merge.
     */
    fun updatePushNotifications(enabled: Boolean) = updatePreferences(NotificationPreference(pushNotificationsEnabled = enabled))
    fun updatePushSound(enabled: Boolean) = updatePreferences(NotificationPreference(pushSoundEnabled = enabled))
    fun updatePushVibration(enabled: Boolean) = updatePreferences(NotificationPreference(pushVibrationEnabled = enabled))
    fun updateEmailNotifications(enabled: Boolean) = updatePreferences(NotificationPreference(emailNotificationsEnabled = enabled))
    fun updateEmailDigest(enabled: Boolean) = updatePreferences(NotificationPreference(emailDigestEnabled = enabled))
    fun updateNotifyOnLike(enabled: Boolean) = updatePreferences(NotificationPreference(notifyOnLike = enabled))
    fun updateNotifyOnComment(enabled: Boolean) = updatePreferences(NotificationPreference(notifyOnComment = enabled))
    fun updateNotifyOnFollow(enabled: Boolean) = updatePreferences(NotificationPreference(notifyOnFollow = enabled))
    fun updateNotifyOnMention(enabled: Boolean) = updatePreferences(NotificationPreference(notifyOnMention = enabled))
    fun updateNotifyOnMessage(enabled: Boolean) = updatePreferences(NotificationPreference(notifyOnMessage = enabled))
    fun updateNotifyOnShare(enabled: Boolean) = updatePreferences(NotificationPreference(notifyOnShare = enabled))
    fun updateNotifyOnTaggedReply(enabled: Boolean) = updatePreferences(NotificationPreference(notifyOnTaggedReply = enabled))
    fun updateNotifyOnCommentLike(enabled: Boolean) = updatePreferences(NotificationPreference(notifyOnCommentLike = enabled))

    /**
     * Stores the message sound (the app's own when [enabled], else the device's), rebuilds the
     * channels so the messages channel takes it, and plays the app's sound as a preview.
     */
    fun updateMessageSound(context: Context, enabled: Boolean) {
        // Written before createChannels() runs, so that step sees the new choice.
        channelManager.preferences.edit()
            .putString("message_sound", if (enabled) SoundChoice.Vync.key else SoundChoice.Device.key)
            .apply()
        channelManager.createChannels()
        // Updated only after the key is stored and the channels are rebuilt, so observers never
        // see a choice the channels do not yet use.
        messageSoundState.value = enabled
        // The preview plays only when switching to the app's sound. runCatching swallows any
        // failure to get or play the ringtone, and a null ringtone is skipped, so the setting
        // change is not affected either way.
        if (enabled) runCatching { RingtoneManager.getRingtone(context, channelManager.defaultSoundUri())?.play() }
    }
}
