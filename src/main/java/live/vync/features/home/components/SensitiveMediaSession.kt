package live.vync.features.home.components

import androidx.compose.runtime.mutableStateSetOf
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Session-scoped store of which sensitive media have been revealed during this app process.
 *
 * Kept in memory only (not persisted).
 */
@Singleton
class SensitiveMediaSession @Inject constructor() {
    /**
     * A snapshot state set, so composables reading it recompose when an item is added or removed.
     */
    val revealedMedia = mutableStateSetOf<Any>()
}
