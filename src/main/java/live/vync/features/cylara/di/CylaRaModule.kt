/*
 * Hilt module that creates the CylaRaApi and WatchApi Retrofit services from the injected
 * Retrofit, scoped @Singleton in SingletonComponent so every injection point shares one instance
 * of each.
 */
package live.vync.features.cylara.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.social.features.cylara.api.CylaRaApi
import live.vync.features.cylara.watch.WatchApi
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CylaRaModule {
    @Provides @Singleton
    fun provideCylaRaApi(retrofit: Retrofit): CylaRaApi =
        retrofit.create(CylaRaApi::class.java)

    @Provides @Singleton
    fun provideWatchApi(retrofit: Retrofit): WatchApi =
        retrofit.create(WatchApi::class.java)
}
