package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.features.notifications.NotificationChannelManager
import live.vync.features.notifications.NotificationSoundLookup
import live.vync.features.notifications.SoundChoice
import live.vync.features.notifications.models.NotificationPreference
import live.vync.features.notifications.repository.NotificationsRepository

@HiltViewModel
class NotificationPreferenceViewModel @Inject constructor(
    private val repository: NotificationsRepository,
    private val channelManager: NotificationChannelManager
) : ViewModel() {

    private val _preferenceState = MutableStateFlow<NotificationPreference?>(null)
    val preferenceState: StateFlow<NotificationPreference?> = _preferenceState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Read once from the stored "message_sound" key when the view model is created; true only when
     * that value maps to SoundChoice.VYNC. Nothing in this class updates it afterwards.
     */
    private val _messageSoundVync = MutableStateFlow(
        NotificationSoundLookup.fromKey(channelManager.preferences.getString("message_sound", null)) == SoundChoice.Vync
    )
    val messageSoundVync: StateFlow<Boolean> = _messageSoundVync.asStateFlow()

    init {
        viewModelScope.launch {
            _isLoading.value = true
            // Only a success sets the state. Any other result leaves it null, so null means both
            // "not loaded yet" and "load failed"; isLoading tells the two apart.
            when (val result = repository.getPreferences()) {
                is NetworkResult.Success -> _preferenceState.value = result.data
                else -> {}
            }
            _isLoading.value = false
        }
    }

    fun updatePreferences(updated: NotificationPreference) {
        viewModelScope.launch {
            // If nothing has loaded yet, because loading failed or is still running, the merge
            // starts from a default NotificationPreference. Fields left null in the update then
            // take those defaults instead of server values.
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
            // The state is replaced by the server's response, not by the merged value, so the UI
            // does not change until the update succeeds. On failure the previous state stays.
            when (val result = repository.updatePreferences(merged)) {
               is NetworkResult.Success -> _preferenceState.value = result.data
               else -> {}
           }
        }
    }
}
