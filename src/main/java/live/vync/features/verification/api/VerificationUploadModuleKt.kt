@file:JvmName("VerificationUploadModuleKt")

package live.vync.features.verification.api

/**
 * Per-call timeout (seconds) for verification document uploads.
 */
internal const val VERIFICATION_UPLOAD_TIMEOUT_SECONDS: Long = 60L
