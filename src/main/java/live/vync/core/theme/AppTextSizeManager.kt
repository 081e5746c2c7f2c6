/*
 * Mirrors the font manager for text size: setTextSize stores the enum name under app_text_size,
 * and both textSizeFlow and getTextSize decode it through AppTextSize.fromName.
 */
package live.vync.core.theme

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import live.vync.core.storage.StorageManager

@Singleton
class AppTextSizeManager @Inject constructor(
    private val storageManager: StorageManager,
) {
    suspend fun setTextSize(size: AppTextSize) {
        storageManager.saveStringToStore("app_text_size", size.name)
        storageManager.saveString("app_text_size", size.name)
    }

    /** The stored text size, read again on every change of the store. */
    val textSizeFlow: Flow<AppTextSize>
        get() = storageManager.getString("app_text_size").map(AppTextSize::fromName)

    /**
     * Reads without suspending, so callers outside coroutines can use it.
     */
    fun getTextSize(): AppTextSize =
        AppTextSize.fromName(storageManager.getPlainString("app_text_size"))

    private companion object
}
