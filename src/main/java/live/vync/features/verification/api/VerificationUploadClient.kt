package live.vync.features.verification.api

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifies the OkHttp client used for verification document uploads.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VerificationUploadClient
