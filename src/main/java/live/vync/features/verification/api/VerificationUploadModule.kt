/*
 * Supplies the OkHttp client for verification document uploads: one app-wide instance, bound under
 * the VerificationUploadClient qualifier, with a 60-second limit on each whole call and retry
 * after connection failures.
 */
package live.vync.features.verification.api

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object VerificationUploadModule {

    /**
     * Build a fresh OkHttp client tuned for verification document uploads.
     */
    fun buildClient(): OkHttpClient = OkHttpClient.Builder()
        .callTimeout(VERIFICATION_UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * Each buildClient call makes a new client, so the Singleton scope is what keeps injection to
     * one instance.
     */
    @Provides
    @Singleton
    @VerificationUploadClient
    fun provideVerificationUploadClient(): OkHttpClient = buildClient()
}
