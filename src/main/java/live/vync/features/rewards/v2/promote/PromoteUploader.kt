package live.vync.features.rewards.v2.promote

import android.net.Uri
import app.rewards.model.UploadUrl

/**
 * Stages and uploads the promote screenshot. PromoteViewModel_Factory passes the bound instance
 * (MediaPromotionImageUploader) into PromoteViewModel.
 */
interface PromoteUploader {
    /** Copies the picked image into a temp file, named by its content type. */
    suspend fun prepare(uri: Uri): FileTarget

    /** Posts the staged file to the presigned [upload]; true when it was stored. */
    suspend fun upload(upload: UploadUrl, target: FileTarget): Boolean
}
