package live.vync.features.notifications.inapp

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the banner being shown and the conversation open on screen. The state is process-wide, so
 * the injected instance and the one a service gets through [from] see the same values.
 */
@Singleton
class InAppNotificationManager @Inject constructor() {
    val currentNotification: MutableStateFlow<InAppNotification?> get() = current

    var activeConversationId: String?
        get() = activeConversation
        set(value) { activeConversation = value }

    companion object {
        private val current = MutableStateFlow<InAppNotification?>(null)
        @Volatile private var activeConversation: String? = null

        fun from(context: Context): InAppNotificationManager = InAppNotificationManager()
    }
}
