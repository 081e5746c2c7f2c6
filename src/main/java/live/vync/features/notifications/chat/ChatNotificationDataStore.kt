package live.vync.features.notifications.chat

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore extension for chat notification preferences.
 */
val Context.chatNotificationDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "vync_chat_notifications",
)
