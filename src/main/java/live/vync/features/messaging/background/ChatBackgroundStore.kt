package live.vync.features.messaging.background

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import live.vync.core.database.OwnerScope

/**
 * The background each conversation shows, kept per account: a preset colour ([Solid]) or a photo
 * the user picked ([Photo]), whose copy lives in [backgroundDir]. [revisions] moves on every change,
 * so screens read [getBackground] again.
 */
@Singleton
class ChatBackgroundStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ownerScope: OwnerScope,
) {
    /** Where picked photos are copied; a [Photo]'s file name is relative to it. */
    val backgroundDir: File = File(context.filesDir, "chat_backgrounds")

    private val revisionState = MutableStateFlow(0)
    val revisions: StateFlow<Int> = revisionState.asStateFlow()

    private fun prefs() =
        context.getSharedPreferences("chat_backgrounds_${ownerScope.activeAccountId()}", Context.MODE_PRIVATE)

    /** The background chosen for [conversationId], or null when it shows the theme's own. */
    fun getBackground(conversationId: String): ChatBackground? {
        val stored = prefs().getString(conversationId, null) ?: return null
        val kind = stored.substringBefore(':')
        val value = stored.substringAfter(':', "")
        if (value.isEmpty()) return null
        return when (kind) {
            SOLID -> Solid(value)
            PHOTO -> Photo(value)
            else -> null
        }
    }

    /** Shows [choice] behind [conversationId]; a photo chosen before is deleted once no longer used. */
    suspend fun set(conversationId: String, choice: ChatBackground?) = withContext(Dispatchers.IO) {
        val previous = getBackground(conversationId)
        val encoded = when (choice) {
            is Solid -> "$SOLID:${choice.id}"
            is Photo -> "$PHOTO:${choice.fileName}"
            else -> null
        }
        prefs().edit().apply { if (encoded == null) remove(conversationId) else putString(conversationId, encoded) }.apply()
        if (previous is Photo && previous != choice) File(backgroundDir, previous.fileName).delete()
        revisionState.update { it + 1 }
    }

    /** Shows the preset colour [presetId] behind [conversationId]. */
    suspend fun setSolid(conversationId: String, presetId: String) = set(conversationId, Solid(presetId))

    /**
     * Copies the picked image [uri] into [backgroundDir] and shows it behind [conversationId].
     * False when the image can't be read; the background stays as it was.
     */
    suspend fun usePhoto(conversationId: String, uri: Uri): Boolean {
        val fileName = withContext(Dispatchers.IO) {
            runCatching {
                backgroundDir.mkdirs()
                val name = "bg_${conversationId.hashCode().toUInt()}_${System.currentTimeMillis()}.jpg"
                val target = File(backgroundDir, name)
                val input = context.contentResolver.openInputStream(uri) ?: return@runCatching null
                input.use { source -> target.outputStream().use { source.copyTo(it) } }
                if (target.length() > 0) name else null.also { target.delete() }
            }.getOrNull()
        } ?: return false
        set(conversationId, Photo(fileName))
        return true
    }

    private companion object {
        const val SOLID = "solid"
        const val PHOTO = "photo"
    }
}
