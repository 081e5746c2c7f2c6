/*
 * Tracks one privacy export job: its id, status, download link, expiry, progress flags and error.
 * Fields start null or false.
 */
package live.vync.features.settings.viewmodel

data class PrivacyExportUiState(
    val jobId: String? = null,
    val status: String? = null,
    val downloadUrl: String? = null,
    val expiresAt: String? = null,
    val isCreating: Boolean = false,
    val isPolling: Boolean = false,
    val errorMessage: String? = null,
)
