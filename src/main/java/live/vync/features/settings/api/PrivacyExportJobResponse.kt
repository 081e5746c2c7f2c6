/*
 * Models a privacy export job reply with all fields nullable, choosing between alternative keys
 * for the job id and download link.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivacyExportJobResponse(
    val id: String? = null,
    @SerialName("job_id")
    val jobId: String? = null,
    val status: String? = null,
    @SerialName("download_url")
    val downloadUrl: String? = null,
    @SerialName("signed_download_url")
    val signedDownloadUrl: String? = null,
    @SerialName("expires_at")
    val expiresAt: String? = null,
    val detail: String? = null,
) {
    /**
     * Signed link wins; null only when both links are absent.
     */
    val resolvedDownloadUrl: String?
        get() = signedDownloadUrl ?: downloadUrl

    val resolvedJobId: String?
        get() = jobId ?: id
}
