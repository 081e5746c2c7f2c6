package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One-time backup codes, returned by confirm and by regenerate. */
@Serializable
data class TwoFactorBackupCodesResponse(
    @SerialName("backup_codes") val backupCodes: List<String>,
)
