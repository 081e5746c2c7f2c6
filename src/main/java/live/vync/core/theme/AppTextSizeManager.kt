package live.vync.core.theme

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.storage.StorageManager

@Singleton
class AppTextSizeManager @Inject constructor(
    private val storageManager: StorageManager,
) {
    /**
     * Saved to both copies; getTextSize reads only the plain one, so skipping it loses the choice.
     */
    suspend fun setTextSize(size: AppTextSize) {
        storageManager.saveStringToStore("app_text_size", size.name)
        storageManager.saveString("app_text_size", size.name)
    }

    fun getTextSize(): AppTextSize =
        AppTextSize.fromName(storageManager.getPlainString("app_text_size"))

    private companion object
}
