package live.vync.core.links

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * DI module providing the OkHttpClient used for link preview fetches.
 * Installed in SingletonComponent.
 */
@Module
@InstallIn(SingletonComponent::class)
object LinkPreviewModule {
    /**
     * Dedicated OkHttpClient for link preview fetches.
     *
     * Configuration:
     * - followRedirects = true.
     * - callTimeout(3s): total wall-clock limit per request.
     * - No interceptors.
     */
    @Provides
    @Singleton
    fun provideLinkPreviewClient(): OkHttpClient = OkHttpClient.Builder()
        .followRedirects(true)
        .callTimeout(3, TimeUnit.SECONDS)
        .build()
}
