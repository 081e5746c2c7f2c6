package live.vync.core.translation

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.storage.StorageManager

/**
 * The injector shares one instance, which only holds storageManager.
 */
@Singleton
class AutoTranslateChats @Inject constructor(
    val storageManager: StorageManager
)
